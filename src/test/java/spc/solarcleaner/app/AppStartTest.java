/*
 * Checks what the app does at start and when its messaging token changes, in the device and local
 * backend that AppHost sets up. One case reads the analytics activation log and the scheduled
 * reminder alarm, then waits for the token upload. The others drive the messaging service directly
 * with tokens, or point the backend URL at an unreachable port to see the error reported. Before
 * inspecting requests, the tests wait for "token_success" in "remote_config".
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

import java.util.Calendar;

import backend.BackendServer;
import spc.solarcleaner.app.alarms.MyFirebaseMessagingService;
import spc.solarcleaner.app.receivers_class.AlarmReceiver;

public class AppStartTest extends AppHost {

    @Test
    public void startSetsTheDailyReminderAndSendsTheToken() throws Exception {
        // Robolectric creates the application before the test body runs, so the activation must
        // already be logged without any launch.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").stream().anyMatch(l -> l.msg.equals("activated with key YOUR_APPMETRICA_API_KEY")));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_HOUR * 4, alarm.getIntervalMs());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm repeats every four hours, and its first trigger falls at 17:38 local time.
        assertEquals(17, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(38, trigger.get(Calendar.MINUTE));
        long now = ShadowSystem.currentTimeMillis();
        // The trigger must lie after the current simulated time and at most a day ahead, so it is
        // the next 17:38 and not one already past.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() - now <= AlarmManager.INTERVAL_DAY);
        assertEquals(43126, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The token comes from the messaging library so that the uploaded body can be matched
        // against it.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(waitFor(() -> app().getSharedPreferences("remote_config", Context.MODE_PRIVATE).getBoolean("token_success", false)));
        BackendServer.Received request = backend.getReceived().stream().filter(r -> r.body.contains(token)).findFirst().get();
        assertEquals("fcm", request.path);
        assertTrue(request.body.contains("\"timezone\":") && request.body.contains("\"locale\":\"en\""));
        assertEquals(app().getPackageName(), request.headers.get("API-CLIENT-APP"));
        // The headers identify the app by its package name and by the client id of the app's
        // analytics logger.
        assertEquals(app().getAnalyticsLogger().getClientId(), request.headers.get("API-CLIENT-ID"));
    }

    @Test
    public void processGoingToBackgroundReachesApp() {
        launchToMain();
        controller.pause().stop();
        run(1000);
        assertTrue(ShadowLog.getLogsForTag("SolarCleaner").stream().anyMatch(l -> l.msg.equals("App backgrounded")));
    }

    @Test
    public void newTokenIsSentOnceUntilItChanges() throws Exception {
        MyFirebaseMessagingService service = org.robolectric.Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-a");
        assertTrue(waitFor(() -> app().getSharedPreferences("remote_config", Context.MODE_PRIVATE).getBoolean("token_success", false)));
        // Sending the same token again must not upload it again.
        service.onNewToken("token-a");
        Thread.sleep(500);
        // A condition that is never true makes waitFor run all 200 rounds: 200 × 100 ms gives 20 s
        // of simulated main-thread time, and 200 × 50 ms gives 10 s of real sleep, so any
        // duplicate upload has time to arrive before the count.
        waitFor(() -> false);
        assertEquals(1, received("fcm", "token-a").size());
        service.onNewToken("token-b");
        assertTrue(waitFor(() -> received("fcm", "token-b").size() == 1));
        // After token-b, the stored token must no longer be token-a.
        assertFalse(app().getSharedPreferences("remote_config", Context.MODE_PRIVATE).getString("token", "").equals("token-a"));
    }

    @Test
    public void tokenErrorIsReported() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the upload fails. The URL is
        // restored in finally because the backend is shared by the whole class.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        try {
            org.robolectric.Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-c");
            assertTrue(waitFor(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("error_sending_token_device"))));
        } finally {
            System.setProperty("backend.url", backend.getUrl());
        }
    }
}
