/*
 * Robolectric tests that drive the app's notification paths and check what each one posts and
 * where a tap on it leads: the foreground service's quick actions, the prompt that closes or
 * re-offers it, the daily reminder raised by AlarmReceiver, and Firebase pushes handled by
 * MyFirebaseMessagingService and MyWorker. Each test launches the app or calls the component
 * directly, then advances time with run or polls with waitFor. It reads the posted Notification
 * through the NotificationManager shadow and inspects the Intent saved inside each PendingIntent.
 * Push clicks are confirmed against the requests the test backend received.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.alarms.MyFirebaseMessagingService;
import spc.solarcleaner.app.alarms.MyWorker;
import spc.solarcleaner.app.receivers_class.AlarmReceiver;

public class NotificationsTest extends AppHost {

    /**
     * Fetched from the application context so its shadow can return whatever was posted under a
     * given notification id.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void widgetServiceShowsTheQuickActions() {
        launchToMain();
        // A second of looper time lets the main screen start the service; if no service was
        // started, started is null and the next line throws.
        run(1000);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());

        // The service is built from the same Intent MainActivity sent, and startCommand with flags
        // 0 and start id 1 runs it far enough to post its foreground notification.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        assertTrue(ForegroundService.isServiceRunning(app()));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Mapping each button's PendingIntent to the action of its saved Intent checks both which
        // buttons exist and their order.
        List<String> actions = Arrays.stream(notification.actions)
                .map(a -> shadowOf(a.actionIntent).getSavedIntent().getAction()).collect(Collectors.toList());
        assertEquals(Arrays.asList("boost1", "battery1", "cpu1", "clean1", "close"), actions);
        // Index 2 is the cpu1 button, which must carry fromWidget set to true.
        assertTrue(shadowOf(notification.actions[2].actionIntent).getSavedIntent().getBooleanExtra("fromWidget", false));
        service.destroy();
        assertFalse(ForegroundService.isServiceRunning(app()));
    }

    @Test
    public void closeActionAsksAndStopsTheWidget() {
        MainActivity activity = launchToMain();
        run(1000);
        // Delivers the close action the notification button would send, through onNewIntent of the
        // running activity, which must raise a confirmation dialog.
        controller.newIntent(new Intent(activity, MainActivity.class).setAction("close").putExtra("fromWidget", true));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button stops ForegroundService and turns the notify prompt off, as the two
        // asserts below require.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(100);
        assertEquals(ForegroundService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(app().shouldShowNotifyPrompt());
    }

    @Test
    public void closedWidgetIsOfferedAgain() {
        app().setNotifyPromptShown(true);
        launchToMain();
        // Other dialog types may also be shown at launch, so the first androidx AlertDialog among
        // them is taken.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof androidx.appcompat.app.AlertDialog).findFirst().get();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals(ForegroundService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertTrue(app().shouldShowNotifyPrompt());
    }

    @Test
    public void dailyReminderPostsOneOfThreeNotificationsThatOpenTheirPage() {
        // Parallel lists: whichever title the reminder picks, its tap must carry the action at the
        // same index, e.g. "Memory is getting full" at index 1 must open boost1.
        List<String> titles = Arrays.asList("Junk files are piling up", "Memory is getting full", "Battery is draining");
        List<String> actions = Arrays.asList("clean1", "boost1", "battery1");
        new AlarmReceiver().onReceive(app(), new Intent());
        // 102 is the id the reminder posts under; null here means nothing was posted.
        Notification notification = shadowOf(notifications()).getNotification(102);
        assertNotNull(notification);
        String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertTrue(titles.contains(title));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(R.layout.notification_reminder, notification.contentView.getLayoutId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(actions.get(titles.indexOf(title)), tap.getAction());
        assertTrue(tap.getBooleanExtra("fromNotification", false));

        // A new MainActivity is started from the tap intent, replacing the controller, as a tap
        // from the notification shade would.
        controller = Robolectric.buildActivity(MainActivity.class, tap).setup();
        run(1000);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(2000);
        int page = ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem();
        // Target page per title, in the order of titles: clean1 opens page 3, boost1 page 0 and
        // battery1 page 1.
        assertEquals(Arrays.asList(3, 0, 1).get(titles.indexOf(title)).intValue(), page);
    }

    /**
     * Feeds a push straight into onMessageReceived with a uuid data field and a notification whose
     * image URI is icon.
     */
    private static void push(String uuid, String icon) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(
                Collections.singletonMap("uuid", uuid), new RemoteMessage.Notification("Hello", "Clean your phone", Uri.parse(icon))));
    }

    /**
     * 3548 is the id pushes are posted under; the uuid extra of its tap intent names the push that
     * the tap opens.
     */
    private static String pushTapUuid() {
        return shadowOf(shadowOf(notifications()).getNotification(3548).contentIntent).getSavedIntent().getStringExtra("uuid");
    }

    @Test
    public void pushMessageIsPostedAndItsClickReported() throws Exception {
        launchToMain();
        // Nothing normally listens on port 1 of loopback, so the icon download fails and the
        // notification must still be posted.
        push("push-42", "http://127.0.0.1:1/icon.png");
        assertTrue("a failed icon load still posts", waitFor(() -> shadowOf(notifications()).getNotification(3548) != null));
        Notification notification = shadowOf(notifications()).getNotification(3548);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Clean your phone", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("push-42", tap.getStringExtra("uuid"));

        // With a url extra, the tap must report a push-click for this uuid and start an activity
        // viewing that url.
        controller.newIntent(tap.putExtra("url", "https://app.example/news"));
        assertTrue(waitFor(() -> !received("push-click", "push-42").isEmpty()));
        assertEquals("https://app.example/news", shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // The second push reuses id 3548, so its tap intent must carry push-43 rather than
        // push-42's extras.
        push("push-43", "http://127.0.0.1:1/icon.png");
        assertTrue("the newer push opens its own item", waitFor(() -> "push-43".equals(pushTapUuid())));
    }

    @Test
    public void pushWorkEndsOnlyOnceItsNotificationIsPosted() throws Exception {
        // Port 0 picks a free port; the handler waits a second and answers 404, so the icon load
        // is both slow and failing.
        HttpServer icons = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        icons.createContext("/", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        icons.start();
        try {
            push("push-44", "http://127.0.0.1:" + icons.getAddress().getPort() + "/icon.png");
            // Once every MyWorker job has succeeded, the notification must already exist, which
            // shows the work does not end before it posts.
            assertTrue(waitFor(NotificationsTest::pushWorkSucceeded));
            assertNotNull("posted before the work ended", shadowOf(notifications()).getNotification(3548));
        } finally {
            icons.stop(0);
        }
    }

    /**
     * Reads WorkInfos tagged with MyWorker's class name; an empty list yields false so the wait
     * cannot pass before work is queued, and get's checked exceptions fail the test as an
     * AssertionError.
     */
    private static boolean pushWorkSucceeded() {
        try {
            List<WorkInfo> works = WorkManager.getInstance(app()).getWorkInfosByTag(MyWorker.class.getName()).get();
            return !works.isEmpty() && works.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
