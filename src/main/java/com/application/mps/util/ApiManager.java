/*
 * Builds requests to the app's mobile API and interprets their results. Each request method forms
 * a URL from a server base, API_URL_PATH and an endpoint, then posts it through NetworkManager
 * with a tag naming the API. NetworkManager reports back through the shared CustomCallBack into
 * onNetworkResult. That method branches on the HTTP code, the tag and the body's "status" field,
 * updates stored server and version state through Utility, and then notifies the caller's
 * ApiCallback. The fields isCreate and isLoginAgain carry state from a request to its result, so
 * they are shared by every request made through one instance.
 */
package com.application.mps.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.application.mps.BuildConfig;
import com.application.mps.R;
import com.application.mps.object.ApiResult;
import com.application.mps.object.VersionInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager implements CustomCallBack.NetworkCallback {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private Handler mHandler;
    private CustomCallBack mCustomCallBack;

    private NetworkManager mNetworkManager;

    /**
     * Each endpoint constant is appended to a server base followed by this path, e.g. API_SERVER_1
     * + "/mobile/api" + "/getVersion".
     */
    private final String API_URL_PATH = "/mobile/api";
    private final String GET_VERSION = "/getVersion";
    private final String KEEP_SESSION = "/keepSession";
    private final String GET_QUICK_LOGIN_TOKEN = "/getQuickLoginToken";
    private final String QUICK_LOGIN = "/quickLogin";

    private final String GOOGLE_LOGIN = "/googleLogin";
    private final String FACEBOOK_LOGIN = "/facebookLogin";

    /**
     * Marks that get_version is being retried against API_SERVER_2 after a failure on
     * API_SERVER_1. It is cleared when a result arrives, so the next call starts again from the
     * first server.
     */
    private boolean isLoginAgain = false;
    private boolean isSendLogAgain = false;
    /**
     * Remembers the argument of the last getVersion call, so onNetworkResult can decide whether to
     * start testing server domains after the version data is stored.
     */
    private boolean isCreate = false;

    /*----------------------------------------*/
    /*  初始化*/
    /*----------------------------------------*/
    public ApiManager(Context context, CustomCallBack customCallBack) {
        this.mContext = context;
        this.mCustomCallBack = customCallBack;
        // Registering this instance as the network callback routes every request result into
        // onNetworkResult. The given CustomCallBack must not be null, since it is dereferenced
        // here.
        mCustomCallBack.setNetworkCallback(this);
        mNetworkManager = new NetworkManager(mCustomCallBack);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /*----------------------------------------*/
    /*  App版本控制Api*/
    /*----------------------------------------*/
    public void getVersion(boolean isCreate) {
        this.isCreate = isCreate;

        try {
            // The first call, with isLoginAgain false, posts to API_SERVER_1. After a failing
            // status or a non-200 code, the retry from onNetworkResult uses API_SERVER_2.
            String urlStr = (isLoginAgain) ?
                    BuildConfig.API_SERVER_2 + API_URL_PATH + GET_VERSION
                    : BuildConfig.API_SERVER_1 + API_URL_PATH + GET_VERSION;

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("brand", BuildConfig.BRAND_NAME);
            // The version sent is VERSION_NAME with the string resource R.string.a appended.
            jsonObj.put("version", BuildConfig.VERSION_NAME + mContext.getResources().getString(R.string.a));

            URL url = new URL(urlStr);
            mNetworkManager.postRestfulWithDataHeader("get_version", url, true, jsonObj.toString(), mContext);
        } catch (MalformedURLException e) {
            // If the URL or the JSON cannot be built, the error is only printed: no request is
            // sent and the ApiCallback receives nothing for this call.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void testCacheDomain() {
        try {
            // Probes the stored server through its keepSession endpoint under the tag
            // "test_cache_domain", so its result goes through the same domain-probing branches as
            // a heartbeat.
            String urlStr = Utility.getApiServer(mContext) + API_URL_PATH + KEEP_SESSION;
            URL url = new URL(urlStr);
            mNetworkManager.postRestfulWithHeader("test_cache_domain", url, mContext);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------------*/
    /*  Keep Session心跳包API*/
    /*----------------------------------------*/
    public void keepSession(String domain) {
        try {
            // The domain must not be null. An empty domain selects the stored server; any other
            // value B is used as the base, giving B + "/mobile/api/keepSession".
            String urlStr = (domain.equals(""))
                    ? Utility.getApiServer(mContext) + API_URL_PATH + KEEP_SESSION
                    : domain + API_URL_PATH + KEEP_SESSION;
            URL url = new URL(urlStr);
            mNetworkManager.postRestfulWithHeader("keep_session", url, mContext);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------------*/
    /*  取得QuickToken API*/
    /*----------------------------------------*/
    public void getQuickLoginToken() {
        try {
            String urlStr = Utility.getApiServer(mContext) + API_URL_PATH + GET_QUICK_LOGIN_TOKEN;

            JSONObject jsonObj = new JSONObject();
            // loginName is read from storage through Utility. The token that comes back is saved
            // in onNetworkResult so quickLogin can read it later.
            jsonObj.put("loginName", Utility.getLoginName(mContext));
            jsonObj.put("brand", BuildConfig.BRAND_NAME);

            URL url = new URL(urlStr);
            mNetworkManager.postRestfulWithDataHeader("get_quick_login_token", url,
                    true, jsonObj.toString(), mContext);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------------*/
    /*  Quick Login*/
    /*----------------------------------------*/
    public void quickLogin() {
        try {
            String urlStr = Utility.getApiServer(mContext) + API_URL_PATH + QUICK_LOGIN;

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("loginName", Utility.getLoginName(mContext));
            jsonObj.put("brand", BuildConfig.BRAND_NAME);
            jsonObj.put("lang", Utility.getLanguage(mContext));

            // 以SHA1雜湊QuickToken與SessionKey
            String encodeStr = Utility.hashToString("SHA1", Utility.getQuickLoginToken(mContext) + Utility.getSessionKey());
            jsonObj.put("token", encodeStr);

            URL url = new URL(urlStr);
            mNetworkManager.postRestfulWithDataHeader("quick_login", url,
                    true, jsonObj.toString(), mContext);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendPlatformToken(String platform, String token, JSONObject params) {
        try {
            String urlPath = "";

            // Only "google" and "facebook" select an endpoint. Any other platform leaves urlPath
            // empty, so the request goes to the bare "/mobile/api" path.
            switch (platform) {
                case "google":
                    urlPath = GOOGLE_LOGIN;
                    break;
                case "facebook":
                    urlPath = FACEBOOK_LOGIN;
                    break;
            }

            String urlStr = Utility.getApiServer(mContext) + API_URL_PATH + urlPath;

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", token);
            // params is embedded as a nested JSON object rather than as a string.
            jsonObj.put("params", params);

            URL url = new URL(urlStr);
            mNetworkManager.postRestfulWithDataHeader("send_platform_token", url,
                    true, jsonObj.toString(), mContext);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------------*/
    /*  Override Method*/
    /*----------------------------------------*/
    @Override
    public void onNetworkResult(ApiResult apiResult) {

        // If no ApiCallback is registered, the result is dropped entirely, including all the state
        // updates below.
        CustomCallBack.ApiCallback apiCallback = mCustomCallBack.getApiCallback();

        if (apiCallback != null) {

            int responseCode = apiResult.getResponseCode();

            String apiName = apiResult.getApiName();

            JSONObject jsonObj = apiResult.getJsonObj();

            try {
                switch (responseCode) {

                    case 200:

                        // A 200 response without a parsed body returns without notifying the
                        // callback.
                        if (jsonObj == null)
                            return;

                        if (jsonObj.has("status")) {

                            String status = jsonObj.getString("status");

                            // The HTTP code and the body's "status" string are checked separately,
                            // so a 200 response can still carry a failing status.
                            if (status.equals("200")) {
                                if (apiName.equals("get_version")) {
                                    JSONObject androidObj = jsonObj.getJSONObject("android");
                                    JSONArray domainArray = jsonObj.getJSONArray("domains");
                                    // The version data must be stored before domain testing
                                    // starts, because the keep_session failure path reads the
                                    // domain list back through Utility.getVersionInfo.
                                    JsonParser.setVersionData(androidObj, domainArray);

                                    if (isCreate) {
                                        String urlStr = Utility.getApiServer(mContext);

                                        // An empty stored server means none has been chosen yet,
                                        // so the domain list is tested. Otherwise the cached
                                        // server is probed first.
                                        if (urlStr.equals(""))
                                            Utility.testApiServer(this, true);
                                        else
                                            testCacheDomain();
                                    }

                                    if (isLoginAgain)
                                        isLoginAgain = false;
                                } else if (apiName.equals("get_quick_login_token")) {
                                    String token = jsonObj.getString("token");
                                    Utility.setQuickToken(mContext, token);
                                } else if (apiName.equals("quick_login")) {
                                } else if (apiName.equals("send_platform_token")) {
                                }
                                // Every successful status reaches the callback with an empty
                                // result string, after any API-specific storage above.
                                apiCallback.onApiResult(true, apiName, "");
                            } else {
                                if (apiName.equals("get_version")) {

                                    // get_version failures get one retry. The first failure sets
                                    // isLoginAgain and repeats the request on API_SERVER_2; only
                                    // the second failure is reported, with the server's status
                                    // string.
                                    if (isLoginAgain) {
                                        isLoginAgain = false;
                                        apiCallback.onApiResult(false, apiName, status);
                                    } else {
                                        isLoginAgain = true;
                                        isSendLogAgain = true;
                                        getVersion(isCreate);
                                    }
                                } else if (apiName.equals("quick_login")) {
                                    // For quick_login, the body's "error" text is shown to the
                                    // user before the failure is reported. If the "error" key is
                                    // missing, a JSONException is thrown and the callback is
                                    // skipped.
                                    String error = jsonObj.getString("error");
                                    Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();

                                    apiCallback.onApiResult(false, apiName, status);
                                } else {
                                    apiCallback.onApiResult(false, apiName, status);
                                }
                            }
                        } else {
                            // Bodies without "status" count as success. For the two domain-probing
                            // tags, they also count one tested domain and, while domain testing is
                            // on, adopt the responding domain as the API server.
                            if (apiName.equals("test_cache_domain") || apiName.equals("keep_session")) {

                                Utility.mApiNumber += 1;
                                if (isLoginAgain)
                                    isLoginAgain = false;

                                String result = "";

                                if (jsonObj.has("result"))
                                    result = jsonObj.getString("result");

                                if (Utility.getTestApiState()) {
                                    // The APP_DESIGNER flavor stores a fixed address instead of
                                    // the domain that responded.
                                    if (BuildConfig.FLAVOR.equals(ConstantValue.APP_DESIGNER))
                                        Utility.setApiServer(mContext, "http://203.0.113.10/designer/");
                                    else
                                        Utility.setApiServer(mContext, apiResult.getDomain());
                                }

                                apiCallback.onApiResult(true, apiName, result);
                            } else
                                apiCallback.onApiResult(true, apiName, "");
                        }
                        break;
                    case 301:
                    case 302:

                        // Redirects count as a reachable server for the two probing tags.
                        // Redirects for any other tag end here without a callback.
                        if (apiName.equals("test_cache_domain") || apiName.equals("keep_session")) {
                            Utility.mApiNumber += 1;
                            if (isLoginAgain)
                                isLoginAgain = false;

                            if (Utility.getTestApiState()) {
                                if (BuildConfig.FLAVOR.equals(ConstantValue.APP_DESIGNER))
                                    Utility.setApiServer(mContext, "http://203.0.113.10/designer/");
                                else
                                    Utility.setApiServer(mContext, apiResult.getDomain());
                            }

                            apiCallback.onApiResult(true, apiName, String.valueOf(responseCode));
                        }
                        break;
                    default:
                        // Both get_version branches break, so they never reach the shared failure
                        // callback below. test_cache_domain falls back to testing the domain list
                        // and then still reports failure.
                        if (apiName.equals("get_version"))

                            if (isLoginAgain) {
                                isLoginAgain = false;
                                apiCallback.onApiResult(false, apiName, String.valueOf(responseCode));
                                break;
                            } else {
                                isLoginAgain = true;
                                isSendLogAgain = true;
                                getVersion(isCreate);
                                break;
                            }
                        else if (apiName.equals("test_cache_domain"))
                            Utility.testApiServer(this, true);
                        else if (apiName.equals("keep_session")) {
                            // During domain testing, each failed heartbeat counts as one tested
                            // domain in the shared Utility.mApiNumber.
                            Utility.mApiNumber += 1;

                            VersionInfo versionInfo = Utility.getVersionInfo();
                            List<String> domainsList = versionInfo.getDomainsList();

                            // Domains are tried in batches of three. With 7 domains, 7 / 3 is 2 in
                            // integer arithmetic, so runCount is 2.
                            int runCount = (int) Math.ceil(domainsList.size() / 3);

                            if (Utility.getTestApiState()) {
                                if (Utility.mRunIndex <= runCount) {
                                    // With 7 domains and mRunIndex 1: once mApiNumber reaches 3,
                                    // the next batch is requested through Utility.testApiServer.
                                    // When mApiNumber equals the list size, every domain has
                                    // failed and a maintenance message is shown instead.
                                    if (Utility.mApiNumber >= (Utility.mRunIndex * 3)) {

                                        if (Utility.mApiNumber == domainsList.size()) {
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.server_maintenance), Toast.LENGTH_SHORT).show();
                                        } else
                                            Utility.testApiServer(this, false);
                                    }
                                } else if (Utility.mApiNumber >= domainsList.size())
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.server_maintenance), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Every other non-200, non-redirect result, including those for
                        // test_cache_domain and keep_session, is reported as a failure with the
                        // HTTP code as text.
                        apiCallback.onApiResult(false, apiName, String.valueOf(responseCode));
                        break;
                }
            } catch (JSONException e) {
                // A missing expected key, such as "android", "domains" or "token", ends handling
                // here with no callback.
                e.printStackTrace();
            }
        }
    }
}
