/*
 * Robolectric tests of ApiManager through the local ApiServer. They cover getVersion falling back
 * from the first API server to the second, the domain test moving on to its next batch and showing
 * maintenance when every domain fails, a refused port reported as CONNECT_CODE, quick login with
 * an issued and a wrong token, and the Google and Facebook token paths.
 */
package com.application.mps.util;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.application.mps.AppTest;
import com.application.mps.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

public class ApiManagerTest extends AppTest {

    @Test
    public void versionFallsBackToSecondServerAndFailsWhenBothAreDown() throws Exception {
        // api-one answers 503, so getVersion moves on to api-two and saves its version, 1.90,
        // reporting a single success.
        mApiServer.settings.setProperty("down", "api-one.example");
        mApiServer.settings.setProperty("version", "1.90");
        newApiManager().getVersion(false);
        waitFor(() -> mResults.contains("get_version true "));
        assertEquals(1, requests("api-two.example /mobile/api/getVersion"));
        assertEquals("1.90", Utility.getVersionInfo().getVersion());
        assertEquals(List.of("get_version true "), mResults);

        mResults.clear();
        mApiServer.settings.setProperty("down", "api-one.example,api-two.example");
        newApiManager().getVersion(false);
        // With both servers down, one failure carrying the last status, 503, is reported once
        // api-two has been asked a second time across the two runs.
        waitFor(() -> mResults.contains("get_version false 503") && requests("api-two.example /mobile/api/getVersion") == 2);
        assertEquals(List.of("get_version false 503"), mResults);
    }

    @Test
    public void domainTestSendsNextBatchWhenFirstIsDownAndShowsMaintenanceWhenAllAre() throws Exception {
        // The whole first batch and domain-5 are down. The second batch (indexes 3 and 4) leaves
        // domain-4, which is saved.
        mApiServer.settings.setProperty("down", "domain-1.example,domain-2.example,domain-3.example,domain-5.example");
        newApiManager().getVersion(true);
        waitFor(() -> !Utility.getApiServer(mContext).equals(""));
        assertEquals("http://domain-4.example", Utility.getApiServer(mContext));

        // Clearing the saved server so the second run can't end on the domain-4 left from the
        // first.
        Utility.setApiServer(mContext, "");
        mApiServer.settings.setProperty("down", "domain-1.example,domain-2.example,domain-3.example,domain-4.example,domain-5.example");
        newApiManager().getVersion(true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(mContext.getString(R.string.server_maintenance), ShadowToast.getTextOfLatestToast());
        // domain-5 got one probe in each run, so every domain is tried before maintenance is
        // shown.
        assertEquals(2, requests("domain-5.example /mobile/api/keepSession"));
        // Nothing is saved when every domain fails.
        assertEquals("", Utility.getApiServer(mContext));
    }

    @Test
    public void requestToClosedPortComesBackAsConnectException() throws Exception {
        int port;
        // Binding port 0 and closing the socket leaves a local port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Utility.setApiServer(mContext, "http://127.0.0.1:" + port);
        newApiManager().getQuickLoginToken();
        waitFor(() -> mResults.contains("get_quick_login_token false " + ConstantValue.CONNECT_CODE));
    }

    @Test
    public void quickLoginIsAcceptedWithIssuedTokenAndShowsServerErrorOtherwise() throws Exception {
        Utility.setApiServer(mContext, "http://domain-1.example");
        // The login name that getQuickLoginToken sends; the server issues one token per name
        // within a session.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(ConstantValue.PREFERENCE_LOGIN_NAME, "player1").apply();
        ApiManager apiManager = newApiManager();
        apiManager.getQuickLoginToken();
        waitFor(() -> mResults.contains("get_quick_login_token true "));
        apiManager.quickLogin();
        waitFor(() -> mResults.contains("quick_login true "));

        // A token the server never issued fails its SHA-1 check. The result is ERROR_TOKEN_FAIL,
        // and the server's error text is shown in a toast.
        Utility.setQuickToken(mContext, "not-the-issued-token");
        apiManager.quickLogin();
        waitFor(() -> mResults.contains("quick_login false " + ConstantValue.ERROR_TOKEN_FAIL));
        assertEquals("Quick login token is invalid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformTokensReachTheirOwnPaths() throws Exception {
        Utility.setApiServer(mContext, "http://domain-1.example");
        ApiManager apiManager = newApiManager();
        // PLATFORM_GOOGLE is sent to googleLogin, where any non-empty token succeeds.
        apiManager.sendPlatformToken(ConstantValue.PLATFORM_GOOGLE, "google-id-token", new JSONObject());
        waitFor(() -> mResults.contains("send_platform_token true "));
        assertEquals(1, requests("domain-1.example /mobile/api/googleLogin"));

        mResults.clear();
        // An empty Facebook token gets the server's status "1", which is reported as the failed
        // result.
        apiManager.sendPlatformToken(ConstantValue.PLATFORM_FACEBOOK, "", new JSONObject());
        waitFor(() -> mResults.contains("send_platform_token false 1"));
        assertEquals(1, requests("domain-1.example /mobile/api/facebookLogin"));
    }
}
