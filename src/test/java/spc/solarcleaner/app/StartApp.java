package spc.solarcleaner.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the app in its host: Robolectric launches the activity that the manifest's launcher
 * intent names, with App as the application, on a device whose RAM is this machine's, and the
 * backend stand-in on this machine. It prints what the screen shows and writes PNGs of the window
 * to target/screens/. Run with: mvn -q test -Dtest=StartApp (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static BackendServer backend;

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

    private static long meminfoBytes(List<String> meminfo, String key) {
        for (String line : meminfo) {
            if (line.startsWith(key + ":")) return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
        }
        return 0;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void show(String name, View window) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(window, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void runFor(long seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> meminfo = Files.readAllLines(Paths.get("/proc/meminfo"));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = meminfoBytes(meminfo, "MemTotal");
        memory.availMem = meminfoBytes(meminfo, "MemAvailable");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        // As on a new device, the app may not change system settings until the user allows it.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends android.app.Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        android.app.Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        runFor(3);
        show("splash", activity.getWindow().getDecorView());

        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== consent form: " + shadowOf(consent).getMessage());
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        runFor(3);
        show("main", activity.getWindow().getDecorView());
        for (BackendServer.Received request : backend.getReceived()) {
            System.out.println("== backend received " + request.path + " " + request.body);
        }
    }
}
