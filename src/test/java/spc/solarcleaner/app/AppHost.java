package spc.solarcleaner.app;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.zhuinden.simplestack.navigator.Navigator;

import backend.BackendServer;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.utilities.nativelibrarypacks.NativeLibraryClass;

/**
 * The host the tests run the app in: a device with 4 GB of RAM (1 GB used), a battery at 80% and
 * 36.5°C, no permission to change system settings yet, and the backend stand-in on this machine.
 */
@RunWith(AppHost.Runner.class)
public abstract class AppHost {
    // Robolectric would stub the native library's methods.
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotInstrumentClass(NativeLibraryClass.class.getName()).build();
        }
    }

    protected static BackendServer backend;
    protected ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(0);
        backend.start();
        System.setProperty("backend.url", backend.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    // Creates the manifest's content providers, as Android does when the app's process starts.
    static void startProviders() throws Exception {
        for (ProviderInfo provider : app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    @Before
    public void setUpDevice() throws Exception {
        startProviders();
        BillingClient.resetForTest();
        Context context = app();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L * 1024 * 1024;
        memory.availMem = 3000L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        setBattery(80, 365);
        setCanWriteSettings(false);
        // Animations are off, as in the developer options, so they take no simulated time.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // Frames come as the clock moves, so a running animation does not move the clock itself.
        ShadowChoreographer.setPaused(true);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static void setBattery(int level, int tenthsOfDegree) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
    }

    protected static void setCanWriteSettings(boolean allowed) {
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    // The process lifecycle is a library singleton that outlives each test's app: start it afresh.
    @After
    public void resetProcessLifecycle() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
    }

    // The requests that reached the backend stand-in at the path, with the text in their body.
    protected static List<BackendServer.Received> received(String path, String text) {
        return backend.getReceived().stream().filter(r -> r.path.equals(path) && r.body.contains(text)).collect(Collectors.toList());
    }

    // Runs the main thread for the given simulated time.
    protected static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    // Runs the main thread, giving worker threads real time, until the condition holds (10 s at most).
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // Starts the app the way the launcher does, and lets the splash run a second.
    protected MainActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        run(1000);
        return controller.get();
    }

    // Launches and, on a first run, answers the consent form, until the main screen shows.
    protected MainActivity launchToMain() {
        MainActivity activity = launch();
        AlertDialog consent = latestDialog();
        if (consent != null && consent.isShowing()) {
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        run(2000);
        return activity;
    }

    // A full-screen ad covers the activity while it shows.
    protected void adCoversScreen() {
        controller.pause();
        run(100);
        controller.resume();
        run(100);
    }

    protected static Object topKey(MainActivity activity) {
        return Navigator.getBackstack(activity).getHistory().getTop();
    }

    protected static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
