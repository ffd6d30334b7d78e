/*
 * Performs ApiManager's HTTP POSTs. The JSESSIONID cookie is shared through Utility's static key:
 * every request sends the stored key, and a JSESSIONID in Set-Cookie replaces it. Redirects are
 * left to the caller. Network exceptions become ConstantValue codes inside an ApiResult instead of
 * propagating.
 */
package com.application.mps.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.application.mps.BuildConfig;
import com.application.mps.object.ApiResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each API request as a POST on its own thread and hands the ApiResult to the
 * NetworkCallback on the main thread.
 */
public class NetworkManager {

    /**
     * getNetworkCallback() is called when a result is delivered, not at construction, so the
     * callback in place at that moment receives it.
     */
    private CustomCallBack mCustomCallBack;
    /**
     * Tied to the main looper, so results reach the UI thread whichever thread created the
     * manager.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public NetworkManager(CustomCallBack customCallBack) {
        this.mCustomCallBack = customCallBack;
    }

    public void postRestfulWithHeader(String apiName, URL url, Context context) {
        postRestfulWithDataHeader(apiName, url, false, "", context);
    }

    /**
     * hasData: whether data is sent as the JSON body.
     */
    public void postRestfulWithDataHeader(final String apiName, final URL url, final boolean hasData,
                                          final String data, Context context) {
        // A new thread for each request, with no pool. Requests started together, such as a batch
        // of domain probes, run in parallel and their results can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResult apiResult = post(apiName, url, hasData, data);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCustomCallBack.getNetworkCallback().onNetworkResult(apiResult);
                    }
                });
            }
        }).start();
    }

    private ApiResult post(String apiName, URL url, boolean hasData, String data) {
        String domain = url.getProtocol() + "://" + url.getAuthority();
        int responseCode;
        JSONObject jsonObj = null;

        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // Domain tests and heartbeats get their own timeouts and every other API uses
            // API_TIMEOUT_MILLIS. The same value bounds connecting and each read.
            int timeout = apiName.equals(ConstantValue.API_TEST_CACHE_DOMAIN) ? ConstantValue.API_TEST_CACHE_DOMAIN_TIMEOUT_MILLIS
                    : apiName.equals(ConstantValue.API_KEEP_SESSION) ? ConstantValue.API_KEEP_SESSION_TIMEOUT_MILLIS
                    : ConstantValue.API_TIMEOUT_MILLIS;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // 301/302由ApiManager自行處理
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(ConstantValue.POST);
            connection.setRequestProperty(ConstantValue.APP_NAME, BuildConfig.BRAND_NAME);
            connection.setRequestProperty(ConstantValue.USER_AGENT, ConstantValue.ANDROID);
            connection.setRequestProperty(ConstantValue.CONTENT_TYPE, ConstantValue.APP_JSON);
            connection.setRequestProperty(ConstantValue.VERSION, BuildConfig.VERSION_NAME);
            // Until a server has set JSESSIONID the key is empty and no Cookie header goes out.
            if (!Utility.getSessionKey().equals(""))
                connection.setRequestProperty(ConstantValue.COOKIE, ConstantValue.JSESSIONID + "=" + Utility.getSessionKey());

            if (hasData) {
                // getOutputStream throws ProtocolException unless doOutput was set first.
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(data.getBytes(StandardCharsets.UTF_8));
                outputStream.close();
            }

            // This sends the request if it hasn't been sent and reads the status. Because
            // redirects are off, a 301 or 302 comes back as is.
            responseCode = connection.getResponseCode();

            // getHeaderField returns only the last value when a header appears more than once.
            String setCookie = connection.getHeaderField("Set-Cookie");
            if (setCookie != null) {
                // A malformed header makes HttpCookie.parse throw IllegalArgumentException, which
                // the final catch turns into EXCEPTION_CODE even though a status was read.
                for (HttpCookie cookie : HttpCookie.parse(setCookie)) {
                    if (cookie.getName().equals(ConstantValue.JSESSIONID))
                        Utility.setSessionKey(cookie.getValue());
                }
            }

            // getInputStream throws for 4xx/5xx, so the error stream is read there instead. It is
            // null when the error answer has no body, which leaves jsonObj null.
            InputStream inputStream = (responseCode >= 400) ? connection.getErrorStream() : connection.getInputStream();
            if (inputStream != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int length; (length = inputStream.read(buffer)) != -1; )
                    body.write(buffer, 0, length);
                inputStream.close();

                try {
                    jsonObj = new JSONObject(body.toString(ConstantValue.UTF8));
                } catch (JSONException e) {
                    // 回應不是JSON時jsonObj為null
                }
            }
            connection.disconnect();
        } catch (ConnectException e) {
            // ConnectException is a subclass of SocketException, so this catch must stay ahead of
            // the SocketException one. A refused port lands here.
            responseCode = ConstantValue.CONNECT_CODE;
        } catch (SocketTimeoutException e) {
            responseCode = ConstantValue.SOCKET_TIMEOUT_CODE;
        } catch (UnknownHostException e) {
            responseCode = ConstantValue.UNKNOWN_HOST_CODE;
        } catch (SocketException e) {
            responseCode = ConstantValue.SOCKET_CODE;
        } catch (Exception e) {
            // Any other failure, including an IOException not caught above, becomes
            // EXCEPTION_CODE. jsonObj is null in these cases.
            responseCode = ConstantValue.EXCEPTION_CODE;
        }

        return new ApiResult(apiName, responseCode, jsonObj, domain);
    }
}
