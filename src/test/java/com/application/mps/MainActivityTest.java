/*
 * Robolectric tests of MainActivity's start against the local ApiServer that AppTest runs. They
 * cover the version fetch, the API server chosen by the domain test, the keepSession heartbeat and
 * its alarm, and the floating button's drag and tap. Each test marks some hosts as down, which the
 * server answers with 503. This is what decides which domain is saved. registerKeepSessionService
 * builds the service and registers its binder for bindService, and startApp waits for
 * MainActivity's bind before driving the service.
 */
package com.application.mps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.application.mps.util.KeepSessionService;
import com.application.mps.util.Utility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start: README's start command runs this class against the API server stand-in.
 */
public class MainActivityTest extends AppTest {

    /**
     * Created before each test, so the binder MainActivity receives belongs to this same service
     * instance, which the assertions then inspect.
     */
    private ServiceController<KeepSessionService> mServiceController;

    @Before
    public void registerKeepSessionService() {
        Intent intent = new Intent(mContext, KeepSessionService.class);
        mServiceController = Robolectric.buildService(KeepSessionService.class, intent).create();
        // Robolectric doesn't create services on bindService. This maps the component to a
        // KeepSessionBinder of the controller's service, so onServiceConnected receives that
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(mContext, KeepSessionService.class), mServiceController.get().new KeepSessionBinder());
    }

    /** Launches MainActivity and, as the system does when it first binds KeepSessionService, calls its onBind. */
    private MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bind follows an asynchronous API success, so the main looper is polled until a
        // connection is recorded.
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        mServiceController.bind();
        return activity;
    }

    @Test
    public void startGetsVersionAndSavesFirstDomainThatAnswers() throws Exception {
        // domain-1 and domain-3 answer 503, so domain-2 is the only one in the first batch that
        // answers and is saved.
        mApiServer.settings.setProperty("down", "domain-1.example,domain-3.example");
        startApp();

        // api-one answers here, so getVersion reaches it exactly once.
        assertEquals(1, requests("api-one.example /mobile/api/getVersion"));
        // No version is set in this test, so 1.82 comes from the server's settings file.
        assertEquals("1.82", Utility.getVersionInfo().getVersion());
        assertEquals(Arrays.asList(mApiServer.settings.getProperty("domains").split(",")), Utility.getVersionInfo().getDomainsList());
        assertEquals("http://domain-2.example", Utility.getApiServer(mContext));
        // The domain test's keepSession, then the heartbeat's
        waitFor(() -> requests("domain-2.example /mobile/api/keepSession") == 2);
        // The heartbeat's keepSession got "0", which the server gives only for a JSESSIONID it
        // issued, so the cookie set by earlier requests was sent along.
        assertTrue(mServiceController.get().isKeepSession);
    }

    @Test
    public void savedServerThatAnswersStays() throws Exception {
        // A saved server that answers is kept: no domain-test probe reaches domain-1.
        Utility.setApiServer(mContext, "http://domain-3.example");
        startApp();

        assertEquals("http://domain-3.example", Utility.getApiServer(mContext));
        assertEquals(0, requests("domain-1.example /mobile/api/keepSession"));
    }

    @Test
    public void savedServerThatIsDownIsReplacedByDomainTest() throws Exception {
        // domain-4 is saved but down, and only domain-1 of the first batch answers, so it replaces
        // the saved server.
        Utility.setApiServer(mContext, "http://domain-4.example");
        mApiServer.settings.setProperty("down", "domain-4.example,domain-2.example,domain-3.example");
        startApp();

        assertEquals("http://domain-1.example", Utility.getApiServer(mContext));
    }

    @Test
    public void alarmMakesAlarmReceiverKeepSession() throws Exception {
        // Only domain-1 is up; its domain-test probe and the heartbeat's first call make two
        // keepSessions.
        mApiServer.settings.setProperty("down", "domain-2.example,domain-3.example");
        startApp();
        waitFor(() -> requests("domain-1.example /mobile/api/keepSession") == 2);

        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.peekNextScheduledAlarm();
        // 600000 ms, matching MainActivity's DELAY_TIME.
        assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
        // Firing the alarm runs AlarmReceiver, and a third keepSession reaching domain-1 shows
        // that it called the saved server.
        alarmManager.fireAlarm(alarm);
        waitFor(() -> requests("domain-1.example /mobile/api/keepSession") == 3);
    }

    @Test
    public void floatingButtonSnapsToSideAndOpensSubButtonOnTap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted resetPosition, so the button has its resting place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View fab = activity.findViewById(R.id.fab);
        View subFab = activity.findViewById(R.id.sub_fab);

        // Drag from the resting place at the bottom right to near the left edge
        assertTrue(fab.getX() > 0);
        // Down inside the button, then move and up at x 60. The 500 ms idle lets the snap finish,
        // and the assertions expect the button flush with the left edge.
        touch(fab, MotionEvent.ACTION_DOWN, fab.getX() + 20, fab.getY() + 20);
        touch(fab, MotionEvent.ACTION_MOVE, 60, 200);
        touch(fab, MotionEvent.ACTION_UP, 60, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, fab.getX(), 0);
        assertEquals(fab.getX() + fab.getWidth(), subFab.getX() + subFab.getWidth(), 0);
        assertFalse(activity.mFabLayout.isShown());

        // Tap
        touch(fab, MotionEvent.ACTION_DOWN, 30, 200);
        // The 3-pixel move between down and up counts as a tap, not a drag, so the click listener
        // opens the menu.
        touch(fab, MotionEvent.ACTION_UP, 33, 203);
        assertTrue(activity.mFabLayout.isShown());
        assertTrue(subFab.isShown());

        // The overlay's click runs the shared hide listener.
        activity.mFabLayout.performClick();
        assertFalse(activity.mFabLayout.isShown());
        assertFalse(subFab.isShown());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state 0, for a single-pointer event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
