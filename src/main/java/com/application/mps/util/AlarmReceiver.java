/*
 * Handles broadcasts whose action is "keep_session" by sending one heartbeat request to the stored
 * API server. Other actions are ignored, and the result passed back to onApiResult is discarded.
 */
package com.application.mps.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver implements CustomCallBack.ApiCallback {

    /*----------------------------------------*/
    /*  Override Method*/
    /*----------------------------------------*/
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("keep_session")) {
            CustomCallBack customCallBack = new CustomCallBack();
            customCallBack.setApiCallback(this);
            ApiManager apiManager = new ApiManager(context, customCallBack);
            // An empty domain makes keepSession build its URL from Utility.getApiServer.
            apiManager.keepSession("");
        }
    }

    @Override
    public void onApiResult(boolean isSuccess, String apiName, String result) {
    }
}
