/*
 * Keeps the server session alive while the service is bound. onBind posts a KEEP_SESSION message,
 * the Handler calls ApiManager.keepSession, and onApiResult reposts the message ten minutes later
 * as long as each reply succeeds with "200" or "0". isKeepSession is the flag shared by the
 * Handler and the result callback; stopKeepSession, which onDestroy also runs, clears it and
 * removes queued messages. onCreate must run before the first message is handled, because it
 * creates the ApiManager the Handler calls.
 */
package com.application.mps.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class KeepSessionService extends Service implements CustomCallBack.ApiCallback {

    private final String TAG = getClass().getSimpleName();

    private CustomCallBack mCustomCallBack;
    private ApiManager mApiManager;
    private KeepSessionBinder mKeepSessionBinder;

    private final int KEEP_SESSION = 0;
    private Handler mHandler;
    public boolean isKeepSession;
    /**
     * 10 × 60 × 1000 = 600000 ms, which is ten minutes between keep-session calls.
     */
    private final int DELAY_TIME = 10 * 60 * 1000;

    public KeepSessionService() {
        // Handler(Callback) binds to the Looper of the thread that constructs it. The system
        // constructs a service on the main thread, so handleMessage runs there.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == KEEP_SESSION) {
                    isKeepSession = true;
                    mApiManager.keepSession("");
                }
                return true;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化ApiManager
        mCustomCallBack = new CustomCallBack();
        mCustomCallBack.setApiCallback(this);
        // Because the service registers itself as the ApiCallback, ApiManager replies reach
        // onApiResult below.
        mApiManager = new ApiManager(this, mCustomCallBack);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        keepSession();
        // Each bind creates a new binder. getService hands clients this instance so they can call
        // keepSession and stopKeepSession directly, which only works within the same process.
        return mKeepSessionBinder = new KeepSessionBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopKeepSession();
    }

    public class KeepSessionBinder extends Binder {
        public KeepSessionService getService() {
            return KeepSessionService.this;
        }
    }

    public void keepSession() {
        mHandler.sendEmptyMessage(KEEP_SESSION);
    }

    public void stopKeepSession() {
        isKeepSession = false;
        // Clears queued repeats. A call already in progress still reports through onApiResult,
        // which then schedules no repeat.
        mHandler.removeMessages(KEEP_SESSION);
    }

    @Override
    public void onApiResult(boolean isSuccess, String apiName, String result) {
        // A null apiName throws here. Results for other API names are ignored.
        if (apiName.equals(ConstantValue.API_KEEP_SESSION)) {
            if (isSuccess) {
                // Only "200" or "0" while the loop is on schedules the next call. Any other result
                // or a failure ends the loop.
                if (isKeepSession && (result.equals("200") || result.equals("0"))) {
                    mHandler.sendEmptyMessageDelayed(KEEP_SESSION, DELAY_TIME);
                } else {
                    isKeepSession = false;
                }
            } else {
                isKeepSession = false;
            }
        }
    }
}
