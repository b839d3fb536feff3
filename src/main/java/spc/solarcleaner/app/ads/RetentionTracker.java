/*
 * Counts whole days since a first-seen time that is stored on the first call. When day 1, 3 or 7
 * is newly reached, it reports one backend device-stat event for the highest period reached.
 * last_retained_day in retention_prefs remembers the day already handled. When no period is due,
 * that day is updated at once; otherwise it is updated only from the backend callback, after the
 * period name is logged to analytics. If the callback never runs, the same period is picked again
 * on the next check.
 */
package spc.solarcleaner.app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import spc.solarcleaner.app.utilities.nativelibrarypacks.BackendClient;

public class RetentionTracker {
    private final Context context;
    private final AnalyticsLogger analytics;
    private final BackendClient backendClient;
    private final AdLoader2 adLoader;
    private final SharedPreferences retentionPrefs;

    public RetentionTracker(Context context, AnalyticsLogger analytics, BackendClient backendClient, AdLoader2 adLoader) {
        this.context = context;
        this.analytics = analytics;
        this.backendClient = backendClient;
        this.adLoader = adLoader;
        this.retentionPrefs = context.getSharedPreferences("retention_prefs", Context.MODE_PRIVATE);
    }

    /**
     * If day 1, 3 or 7 since install has just been reached, reports the retention
     * event and stores the current day from the report's callback; otherwise
     * stores the current day right away.
     */
    public void checkRetention() {
        long firstInstall = getInstallTime();
        long nowMs = System.currentTimeMillis();
        // Integer division rounds down: 36 hours since the first-seen time gives day 1, and 23
        // hours gives day 0.
        int daysSinceInstall = (int) ((nowMs - firstInstall) / TimeUnit.DAYS.toMillis(1));

        int lastDayRecorded = retentionPrefs.getInt("last_retained_day", 0);
        RetentionPeriod period = pickRetentionPeriod(lastDayRecorded, daysSinceInstall);

        if (period != null) {
            showRetentionDialog(period, () -> markRetainedDay(daysSinceInstall));
        } else {
            // Even if no retention period matched, update "last_retained_day"
            saveLastRetainedDay(daysSinceInstall);
        }
    }

    /**
     * Checks run from the longest period down, so a gap jumps straight to the highest period due:
     * last day 0 and 8 days since install gives RETENTION7 alone and skips 1 and 3. The == 0 test
     * makes RETENTION1 possible only while no later day has been stored.
     */
    private RetentionPeriod pickRetentionPeriod(int lastRetainedDay, int daysSinceInstall) {
        if (lastRetainedDay < 7 && daysSinceInstall >= 7) {
            return RetentionPeriod.RETENTION7;
        }
        if (lastRetainedDay < 3 && daysSinceInstall >= 3) {
            return RetentionPeriod.RETENTION3;
        }
        if (lastRetainedDay == 0 && daysSinceInstall >= 1) {
            return RetentionPeriod.RETENTION1;
        }
        return null;
    }

    /**
     * Reports the retention event through the backend client; its callback logs
     * the period to analytics and then runs okClicked.
     */
    private void showRetentionDialog(RetentionPeriod period, Runnable okClicked) {
        Runnable action = () -> logAndRun(period, okClicked);
        backendClient.sendDeviceStat(
                adLoader.getAppId(),
                adLoader.getDeviceId(),
                getEventName(period),
                action,
                null
        );
    }

    private void logAndRun(RetentionPeriod period, Runnable okClicked) {
        // For example, RETENTION3 is logged as retention3.
        analytics.logEvent(period.toString().toLowerCase(Locale.ROOT));
        okClicked.run();
    }

    private void markRetainedDay(int daysSinceInstall) {
        saveLastRetainedDay(daysSinceInstall);
    }

    private void saveLastRetainedDay(int day) {
        retentionPrefs.edit().putInt("last_retained_day", day).apply();
    }

    /**
     * Any period other than RETENTION1 and RETENTION3, which here can only be RETENTION7, maps to
     * event5.
     */
    private String getEventName(RetentionPeriod period) {
        switch (period) {
            case RETENTION1:
                return "event3";
            case RETENTION3:
                return "event4";
            default:
                return "event5";
        }
    }

    private long getInstallTime() {
        // Zero means unset, so the first call stamps the current time and yields day 0; install
        // time is therefore the moment this tracker first ran.
        long saved = retentionPrefs.getLong("install_time", 0L);
        if (saved == 0L) {
            long now = System.currentTimeMillis();
            retentionPrefs.edit().putLong("install_time", now).apply();
            return now;
        }
        return saved;
    }

    private enum RetentionPeriod {
        RETENTION1,
        RETENTION3,
        RETENTION7
    }
}
