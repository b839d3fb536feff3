/*
 * Copies this machine's memory totals from /proc/meminfo into the ActivityManager shadow before
 * launching, so the app's memory figures match the host. After the splash stage it accepts a
 * consent dialog if one is showing, then captures the main stage. Each capture prints the visible
 * texts of the one shared decor view and saves a PNG of it. The run ends by listing every request
 * the backend received with its API-HASH header.
 */
package spc.solarcleaner.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the app in its host: Robolectric launches the activity that the manifest's launcher
 * intent names, with App as the application, on a device whose RAM is this machine's, and the
 * backend stand-in on this machine. It prints what the screen shows and writes PNGs of the window
 * to target/screens/. Run with: mvn -q test -Dtest=StartApp (it is not part of the test suite).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHost {

    /**
     * Takes the first line starting with the key and a colon, strips every non-digit and turns
     * kilobytes into bytes: "MemTotal: 8000000 kB" gives 8000000 × 1024; a missing key gives 0.
     */
    private static long meminfoBytes(List<String> meminfo, String key) {
        for (String line : meminfo) {
            if (line.startsWith(key + ":")) return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
        }
        return 0;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown checks the whole parent chain, so hidden views and everything under them are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text stays within the single printed line.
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
        // The window must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // mkdirs creates the folder on first use and does nothing when it already exists.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        List<String> meminfo = Files.readAllLines(Paths.get("/proc/meminfo"));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = meminfoBytes(meminfo, "MemTotal");
        memory.availMem = meminfoBytes(meminfo, "MemAvailable");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        View window = launch().getWindow().getDecorView();
        run(2000);
        show("splash", window);
        AlertDialog consent = latestDialog();
        // The consent dialog may not appear, so the null and isShowing checks let the run go on
        // without it.
        if (consent != null && consent.isShowing()) {
            System.out.println("== consent form: " + shadowOf(consent).getMessage());
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        run(3000);
        show("main", window);
        for (BackendServer.Received request : backend.getReceived()) {
            System.out.println("== backend received " + request.path + " " + request.body + " API-HASH " + request.headers.get("API-HASH"));
        }
    }
}
