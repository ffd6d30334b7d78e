package com.application.mps.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.application.mps.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

public class KeepSessionServiceTest extends AppTest {

    private static final String KEEP_SESSION = "domain-1.example /mobile/api/keepSession";

    @Test
    public void heartbeatRepeatsEveryTenMinutesUntilSessionIsUnknownOrStopped() throws Exception {
        Utility.setApiServer(mContext, "http://domain-1.example");
        Intent intent = new Intent(mContext, KeepSessionService.class);
        ServiceController<KeepSessionService> controller = Robolectric.buildService(KeepSessionService.class, intent).create();
        KeepSessionService service = controller.get();

        // The stand-in doesn't know the session yet: it answers 1009 and the loop ends
        service.onBind(intent);
        waitFor(() -> requests(KEEP_SESSION) == 1 && !service.isKeepSession);
        assertFalse(isNextCallScheduled());

        // Now it knows it: "0", and the next call ten minutes later
        service.keepSession();
        waitFor(() -> requests(KEEP_SESSION) == 2 && isNextCallScheduled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> requests(KEEP_SESSION) == 3 && isNextCallScheduled());

        service.stopKeepSession();
        assertFalse(isNextCallScheduled());
        assertFalse(service.isKeepSession);

        // Stopped while a call is on its way: its "0" doesn't start the loop again
        int apiNumber = Utility.mApiNumber;
        service.keepSession();
        shadowOf(Looper.getMainLooper()).idle();
        service.stopKeepSession();
        waitFor(() -> Utility.mApiNumber == apiNumber + 1);
        assertFalse(isNextCallScheduled());

        // Destroyed with the next call queued: no call is left to fire
        service.keepSession();
        waitFor(() -> requests(KEEP_SESSION) == 5 && isNextCallScheduled());
        controller.destroy();
        assertFalse(isNextCallScheduled());
    }

    private static boolean isNextCallScheduled() {
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
    }
}
