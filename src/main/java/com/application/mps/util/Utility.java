/*
 * Process-wide static state. The saved API server, login name, language and quick-login token live
 * in the default SharedPreferences. The JSESSIONID and VersionInfo live only in memory.
 * testApiServer probes the getVersion domains in batches of three through ApiManager.keepSession,
 * and setApiServer ends that test. hashToString gives a lowercase hex digest of UTF-8 text.
 */
package com.application.mps.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.application.mps.object.VersionInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Utility {

    /**
     * Domain test: answers counted by ApiManager, and batches of three domains sent.
     */
    public static int mApiNumber = 0;
    public static int mRunIndex = 0;
    /**
     * Set by a first testApiServer call and cleared by the next setApiServer; exposed through
     * getTestApiState.
     */
    private static boolean isTestApi = false;

    /**
     * Kept in memory only, so a new process sends its first request with no Cookie header.
     */
    private static String mSessionKey = "";
    /**
     * Null until JsonParser.setVersionData runs. testApiServer dereferences it, so a getVersion
     * answer must be parsed before the domain test starts.
     */
    private static VersionInfo mVersionInfo;

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /*----------------------------------------*/
    /*  API Server*/
    /*----------------------------------------*/
    public static String getApiServer(Context context) {
        // Empty string when no server has been saved; ApiManagerTest waits for it to become
        // non-empty.
        return getPreferences(context).getString(ConstantValue.PREFERENCE_API_SERVER, "");
    }

    /**
     * Saving a server ends the domain test, so the first domain that answers wins.
     */
    public static void setApiServer(Context context, String apiServer) {
        isTestApi = false;
        // apply() writes to disk in the background, but the next getApiServer in this process
        // already sees the new value.
        getPreferences(context).edit().putString(ConstantValue.PREFERENCE_API_SERVER, apiServer).apply();
    }

    public static boolean getTestApiState() {
        return isTestApi;
    }

    /**
     * 測試Domain: isFirst時重新開始並送出前三個, 否則送出下三個
     */
    public static void testApiServer(ApiManager apiManager, boolean isFirst) {
        // isFirst resets the answer count and batch index; later calls carry on from mRunIndex.
        if (isFirst) {
            isTestApi = true;
            mApiNumber = 0;
            mRunIndex = 0;
        }

        List<String> domainsList = mVersionInfo.getDomainsList();
        // With five domains, run 0 sends indexes 0–2 and run 1 sends 3–4 (end = min(5, 6) = 5). A
        // run past the list sends nothing because the start is not below end, yet mRunIndex still
        // grows.
        int end = Math.min(domainsList.size(), (mRunIndex + 1) * 3);
        for (int i = mRunIndex * 3; i < end; i++)
            apiManager.keepSession(domainsList.get(i));
        mRunIndex += 1;
    }

    /*----------------------------------------*/
    /*  Login*/
    /*----------------------------------------*/
    public static String getLoginName(Context context) {
        return getPreferences(context).getString(ConstantValue.PREFERENCE_LOGIN_NAME, "");
    }

    public static String getLanguage(Context context) {
        // English when no language has been saved.
        return getPreferences(context).getString(ConstantValue.PREFERENCE_LANGUAGE, ConstantValue.LANGUAGE_EN);
    }

    public static String getQuickLoginToken(Context context) {
        return getPreferences(context).getString(ConstantValue.PREFERENCE_QUICK_LOGIN_TOKEN, "");
    }

    public static void setQuickToken(Context context, String token) {
        getPreferences(context).edit().putString(ConstantValue.PREFERENCE_QUICK_LOGIN_TOKEN, token).apply();
    }

    /**
     * The JSESSIONID that the server set.
     */
    public static String getSessionKey() {
        return mSessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }

    public static VersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    public static void setVersionInfo(VersionInfo versionInfo) {
        mVersionInfo = versionInfo;
    }

    /*----------------------------------------*/
    /*  Hash*/
    /*----------------------------------------*/
    public static String hashToString(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Formatter treats a negative Byte as unsigned, so -1 gives ff. Each byte becomes two
            // lowercase digits, so a 20-byte SHA-1 digest gives 40 characters.
            for (byte b : digest)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An unknown algorithm name gives an empty string instead of an exception.
            return "";
        }
    }
}
