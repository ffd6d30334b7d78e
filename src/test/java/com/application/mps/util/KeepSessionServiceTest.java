package com.application.mps.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.application.mps.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class KeepSessionServiceTest extends AppTest {

    private static final String KEEP_SESSION = "domain-1.example /mobile/api/keepSession";

    @Test
    public void heartbeatRepeatsEveryTenMinutesUntilSessionIsUnknownOrStopped() throws Exception {
        Utility.setApiServer(mContext, "http://domain-1.example");
        Intent intent = new Intent(mContext, KeepSessionService.class);
        KeepSessionService service = Robolectric.buildService(KeepSessionService.class, intent).create().get();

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
    }

    private static boolean isNextCallScheduled() {
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
    }
}
