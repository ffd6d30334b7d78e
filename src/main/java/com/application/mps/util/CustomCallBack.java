/*
 * Holds one optional ApiCallback and one NetworkCallback, which other code fetches through the
 * getters to report results. removeApiCallback sets the API listener to null, after which
 * getApiCallback returns null, so callers must check for null before calling it.
 */
package com.application.mps.util;

import com.application.mps.object.ApiResult;

public class CustomCallBack {

    private ApiCallback apiCallback;
    private NetworkCallback networkCallback;

    public NetworkCallback getNetworkCallback() {
        return networkCallback;
    }

    public void setNetworkCallback(NetworkCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public ApiCallback getApiCallback() {
        return apiCallback;
    }

    public void setApiCallback(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    public void removeApiCallback() {
        apiCallback = null;
    }

    public interface NetworkCallback {
        void onNetworkResult(ApiResult apiResult);
    }


    public interface ApiCallback {
        /**
         * KeepSessionService matches apiName against ConstantValue names and reads result as a
         * status text such as "200" or "0".
         */
        void onApiResult(boolean isSuccess, String apiName, String result);
    }

    public interface PushyCallback {
        void onPushyCallback(boolean isSuccess);
    }
}
