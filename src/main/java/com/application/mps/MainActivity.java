/*
 * Sets up the main screen's movable floating button, its sub-button and a full-screen overlay,
 * then asks the API for the version with getVersion(true). It starts the session heartbeat once an
 * API server is confirmed. Tapping the main button toggles the overlay and sub-button, and tapping
 * either of those closes them. ApiManager reports back through onApiResult: the first successful
 * keepSession or cache-domain result binds KeepSessionService and schedules a repeating alarm to
 * AlarmReceiver. onDestroy stops the heartbeat and unbinds only when a bind went through.
 */
package com.application.mps;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;

import com.application.mps.util.AlarmReceiver;
import com.application.mps.util.ApiManager;
import com.application.mps.util.ConstantValue;
import com.application.mps.util.CustomCallBack;
import com.application.mps.util.KeepSessionService;
import com.application.mps.util.MovableFloatingActionButton;

public class MainActivity extends Activity implements CustomCallBack.ApiCallback {

    /**
     * Full-screen overlay, shown while the sub-FAB is open.
     */
    public View mFabLayout;
    private MovableFloatingActionButton mFab;
    private MovableFloatingActionButton mSubFab;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null before the
     * bind completes or after the connection is lost; onDestroy checks it for that reason.
     */
    private KeepSessionService mKeepSessionService;
    /**
     * True only after bindService returned true. It stops onApiResult from binding and scheduling
     * a second time, and tells onDestroy whether unbindService is due.
     */
    private boolean isBound = false;
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes; used both as the delay before the first alarm and
     * as the repeat interval.
     */
    private final int DELAY_TIME = 10 * 60 * 1000;

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mKeepSessionService = ((KeepSessionService.KeepSessionBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection to the service is lost, so the heartbeat is not stopped
            // on an instance that is gone.
            mKeepSessionService = null;
        }
    };

    /*----------------------------------------*/
    /*  初始化*/
    /*----------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFabLayout = findViewById(R.id.fab_layout);
        mFab = findViewById(R.id.fab);
        mSubFab = findViewById(R.id.sub_fab);
        mFab.addSubFab(mSubFab);

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown() is true only while the overlay and all its ancestors are visible, so
                // taps alternate between opening and closing the menu.
                if (mFabLayout.isShown())
                    hideSubFab();
                else
                    showSubFab();
            }
        });
        // One listener serves both the overlay and the sub-button, so a tap anywhere off the main
        // button closes the menu.
        View.OnClickListener hideListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubFab();
            }
        };
        mFabLayout.setOnClickListener(hideListener);
        mSubFab.setOnClickListener(hideListener);

        // 畫面完成佈局後重置Fab位置
        mFab.post(new Runnable() {
            @Override
            public void run() {
                mFab.resetPosition();
            }
        });

        CustomCallBack customCallBack = new CustomCallBack();
        customCallBack.setApiCallback(this);
        // getVersion(true) begins the chain the tests trace: the version fetch, then keepSession
        // probes of the listed domains. Each result comes back to onApiResult through
        // customCallBack.
        new ApiManager(this, customCallBack).getVersion(true);
    }

    @Override
    protected void onDestroy() {
        if (mKeepSessionService != null)
            mKeepSessionService.stopKeepSession();
        // unbindService on a connection that was never bound throws IllegalArgumentException,
        // which this flag avoids.
        if (isBound)
            unbindService(mServiceConnection);
        super.onDestroy();
    }

    /*----------------------------------------*/
    /*  Fab*/
    /*----------------------------------------*/
    private void showSubFab() {
        mFabLayout.setVisibility(View.VISIBLE);
        mSubFab.setVisibility(View.VISIBLE);
        setFabAlpha();
    }

    public void hideSubFab() {
        mFabLayout.setVisibility(View.INVISIBLE);
        mSubFab.setVisibility(View.INVISIBLE);
        // Half alpha marks the closed menu; setFabAlpha restores full opacity when it opens.
        mFab.setAlpha(0.5f);
    }

    public void setFabAlpha() {
        mFab.setAlpha(1f);
    }

    /*----------------------------------------*/
    /*  Override Method*/
    /*----------------------------------------*/
    @Override
    public void onApiResult(boolean isSuccess, String apiName, String result) {
        // API Server確定後才開始Keep Session
        if (isSuccess && !isBound && (apiName.equals(ConstantValue.API_KEEP_SESSION)
                || apiName.equals(ConstantValue.API_TEST_CACHE_DOMAIN))) {
            // Only the first qualifying success gets here, because isBound then blocks the whole
            // branch. BIND_AUTO_CREATE creates the service if it isn't running.
            isBound = bindService(new Intent(this, KeepSessionService.class), mServiceConnection, BIND_AUTO_CREATE);

            Intent intent = new Intent(this, AlarmReceiver.class).setAction(ConstantValue.API_KEEP_SESSION);
            // With request code 0 and an equal intent, the same PendingIntent comes back each
            // time. setRepeating then replaces any earlier alarm for it instead of adding one.
            // FLAG_IMMUTABLE satisfies the Android 12 rule that a PendingIntent states its
            // mutability.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // ELAPSED_REALTIME_WAKEUP counts from boot, including sleep, and wakes the device. The
            // first fire is ten minutes from now, then every ten minutes, and the system may
            // deliver repeating alarms inexactly.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + DELAY_TIME, DELAY_TIME, pendingIntent);
        }
    }
}
