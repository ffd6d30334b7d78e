package com.application.mps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.application.mps.util.ApiManager;
import com.application.mps.util.CustomCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the API server stand-in for each test and points the app's host names at it with the
 * JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer mApiServer;
    protected Context mContext;
    /** "apiName isSuccess result" of each ApiCallback result of newApiManager(). */
    protected final List<String> mResults = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startApiServer() throws Exception {
        mApiServer = new ApiServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mApiServer.getPort()));
        mContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopApiServer() {
        mApiServer.stop();
    }

    protected ApiManager newApiManager() {
        CustomCallBack customCallBack = new CustomCallBack();
        customCallBack.setApiCallback((isSuccess, apiName, result) -> mResults.add(apiName + " " + isSuccess + " " + result));
        return new ApiManager(mContext, customCallBack);
    }

    /** How many times the stand-in got this "host path". */
    protected int requests(String request) {
        return Collections.frequency(new ArrayList<>(mApiServer.requests), request);
    }

    /** Runs the main looper, where the results arrive, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; requests: " + mApiServer.requests + ", results: " + mResults, condition.getAsBoolean());
    }
}
