/*
 * Sets up process-wide services when the Application starts and hands out shared helper objects.
 * onCreate registers the app for process lifecycle events, gives WebView a per-process data
 * directory suffix and activates AppMetrica in every process. Only the main process then creates
 * the backend client, starts Firebase, requests an FCM token, creates the config provider,
 * schedules a repeating alarm and creates the ad loader. The helpers are created lazily by getters
 * and cached in fields, and RetentionTracker and AdLoader2 are built from the same cached logger
 * and backend client.
 */
package spc.solarcleaner.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import spc.solarcleaner.app.monitors.CleanerPrefs;
import spc.solarcleaner.app.monitors.EnergyMonitor;
import spc.solarcleaner.app.monitors.MemoryInfo;
import spc.solarcleaner.app.monitors.TemperatureMonitor;
import spc.solarcleaner.app.ads.AdLoader2;
import spc.solarcleaner.app.ads.AnalyticsLogger;
import spc.solarcleaner.app.ads.ConfigProvider;
import spc.solarcleaner.app.ads.RemoteConfig;
import spc.solarcleaner.app.ads.RetentionTracker;
import spc.solarcleaner.app.receivers_class.AlarmReceiver;
import spc.solarcleaner.app.utilities.nativelibrarypacks.BackendClient;

public class App extends Application implements LifecycleObserver {

    /**
     * Becomes true on process-level ON_STOP and false again on the next ON_START.
     */
    private boolean inBackground = false;
    /**
     * In the main process onCreate assigns this directly; elsewhere getBackendClient creates it on
     * first use.
     */
    private BackendClient backendClient;

    private AnalyticsLogger analyticsLogger;
    private CleanerPrefs cleanerPrefs;
    private EnergyMonitor energyMonitor;
    private TemperatureMonitor temperatureMonitor;
    private MemoryInfo memoryInfo;
    private RetentionTracker retentionTracker;
    private AdLoader2 adLoader;
    private ConfigProvider configProvider;

    //проверка основной ли процесс запущен
    private boolean isMainProcess() {
        // A secondary process named like "package:name" differs from the package name. Because
        // getCurrentProcessName falls back to the package name, a failed lookup makes this return
        // true.
        String packageName = getPackageName();
        String processName = getCurrentProcessName();
        return packageName.equals(processName);
    }

    /**
     * A failed token task is dropped without logging. This reads backendClient directly rather
     * than through getBackendClient, so onCreate must assign it before the token request
     * starts.
     */
    private void onFcmTokenReceived(Task<String> task) {
        if (task.isSuccessful()) {
            Log.d("SolarCleaner", "Firebase token: "+task.getResult());

            // The token is passed to RemoteConfig, and the same token goes to the backend only
            // when that config reports enabled.
            RemoteConfig remoteConfig = new RemoteConfig(this, task.getResult());
            if (remoteConfig.isEnabled()) {
                backendClient.sendFcmToken(remoteConfig, task.getResult());
            }
        }
    }

    /**
     * Only the hour and minute are set, so seconds and milliseconds keep their current values. If
     * called at 09:00, the first trigger is 17:38 today; if called at 18:00, it is 17:38 tomorrow.
     */
    private void scheduleNotification() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 38);

        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Log.d("SolarCleaner", "createNotification: +" + calendar.getTime());
        }
        // This logs in both cases, so after a shift to tomorrow the time is logged twice.
        Log.d("SolarCleaner", "createNotification: -" + calendar.getTime());

        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added there.
        // The fixed request code plus FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
        // replaces the earlier alarm instead of adding another.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getBroadcast(this, 43126, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else {
            pendingIntent = PendingIntent.getBroadcast(this, 43126, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device. After the first trigger the alarm repeats about every four
        // hours, and inexact timing lets the system batch deliveries.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR * 4,
                pendingIntent
        );
    }

    /**
     * Returns the name of the running process whose pid matches this one. If the service, the list
     * or a match is missing, it returns the package name.
     */
    public String getCurrentProcessName() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (mActivityManager == null)
            return getPackageName();

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null)
            return getPackageName();

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == android.os.Process.myPid())
                return appProcess.processName;
        }
        return getPackageName();
    }

    /**
     * Created on the first call and cached, so later calls return the same instance; the other
     * getters follow the same pattern.
     */
    @SuppressWarnings("UnusedReturnValue")
    public CleanerPrefs getCleanerPrefs() {
        if (cleanerPrefs == null)
            cleanerPrefs = new CleanerPrefs(this);
        return cleanerPrefs;
    }

    public TemperatureMonitor getTemperatureMonitor() {
        if (temperatureMonitor == null)
            temperatureMonitor = new TemperatureMonitor(this);
        return temperatureMonitor;
    }

    public EnergyMonitor getEnergyMonitor() {
        if (energyMonitor == null)
            energyMonitor = new EnergyMonitor(this);
        return energyMonitor;
    }

    /**
     * Building the tracker creates any missing logger, backend client and ad loader through their
     * getters, so it shares the instances other callers get.
     */
    public RetentionTracker getRetentionTracker() {
        if (retentionTracker == null)
            retentionTracker = new RetentionTracker(this, getAnalyticsLogger(), getBackendClient(), getAdLoader());
        return retentionTracker;
    }

    public BackendClient getBackendClient() {
        if (backendClient == null)
            backendClient = new BackendClient(this, getAnalyticsLogger());
        return backendClient;
    }

    public void startCleanerService() {
        // Returns early when ForegroundService reports itself running, so a second start is never
        // issued.
        if (ForegroundService.isServiceRunning(this)) {
            Log.d("SolarCleaner", "Foreground service has been started already");
            return;
        }

        try {
            Intent serviceIntent = new Intent(this, ForegroundService.class);
            // From API 26 (O) a service started this way must be started with
            // startForegroundService, and the service then has to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(serviceIntent);
            else
                startService(serviceIntent);

        } catch (RuntimeException e) {
            // Any RuntimeException from starting is recorded to Crashlytics and swallowed, so the
            // caller gets no sign that the start failed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public AnalyticsLogger getAnalyticsLogger() {
        if (analyticsLogger == null)
            analyticsLogger = new AnalyticsLogger(this);
        return analyticsLogger;
    }

    public MemoryInfo getMemoryInfo() {
        if (memoryInfo == null)
            memoryInfo = new MemoryInfo(this);
        return memoryInfo;
    }

    /**
     * onCreate calls this in the main process, so the ad loader exists from process start there.
     */
    public AdLoader2 getAdLoader() {
        if (adLoader == null) {
            adLoader = new AdLoader2(this, getAnalyticsLogger(), getBackendClient());
        }
        return adLoader;
    }

    public boolean shouldShowNotifyPrompt() {
        // A missing flag reads as false, so this returns true until setNotifyPromptShown(true) has
        // stored the flag.
        return !getSharedPreferences("NOTIFY",Context.MODE_PRIVATE).getBoolean("notify101", false);
    }

    public void setNotifyPromptShown(boolean value) {
        SharedPreferences p = getSharedPreferences("NOTIFY",Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value for shouldShowNotifyPrompt.
        if (p != null)
            p.edit().putBoolean("notify101", value).apply();
    }

    public ConfigProvider getConfigProvider() {
        if (configProvider == null)
            configProvider = new ConfigProvider();
        return configProvider;
    }

    /**
     * The string is hashed as bytes in the platform default charset. Integer.toHexString does not
     * zero-pad, so a byte 0x0A adds "a" rather than "0a" and the result can be shorter than 32
     * characters. The same input always gives the same output.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the stack trace is printed and an empty string is returned.
            e.printStackTrace();
        }
        return "";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("SolarCleaner", "App backgrounded");
        inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("SolarCleaner", "App foregrounded");
        inBackground = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SolarCleaner", "App.onCreate()");
        // Registers this object for process-wide events, which drive inBackground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // From API 28 WebView refuses to share one data directory between processes. The suffix is
        // derived from the process name, which gives each process its own directory. It must be
        // set before any WebView use in the process.
        if (Build.VERSION.SDK_INT >= 28) {
            String procName = getCurrentProcessName();
            String suffix = md5(procName);
            WebView.setDataDirectorySuffix(suffix);
        }

        YandexMetricaConfig config = YandexMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build();

        // Activated before the process check, so AppMetrica is active in every process, including
        // the else branch that reports an event.
        YandexMetrica.activate(getApplicationContext(), config);

        YandexMetrica.enableActivityAutoTracking(this);
        // Secondary processes skip backend, Firebase, token, config, alarm and ad setup, so that
        // work runs once, in the main process.
        if (isMainProcess()) {
            //создать BackendApi провайдер
            backendClient = new BackendClient(this, getAnalyticsLogger());
            //запустить Firebase сервис
            FirebaseApp.initializeApp(this);
            //запустить получение токена
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenReceived);
            //запустить службу конфигов
            getConfigProvider();
            //создать уведомления
            scheduleNotification();
            //включить рекламную библиотеку
            getAdLoader();
        }
        //если стартует из другого процесса
        else {
            // Records that the Application was started in a process other than the main one.
            YandexMetrica.reportEvent("starting_from_another_process");
        }
    }

    public void stopCleanerService() {
        // There is no running check here, and stopService simply returns false when the service is
        // not running.
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        stopService(serviceIntent);
    }
}
