/*
 * Robolectric tests of the four tool pages in the main ViewPager (memory boost, energy saving at
 * 1, CPU cooling at 2, junk cleaning at 3) and of the alarms that repeat them in the background.
 * Each test seeds the device through shadows or files: installed packages, memory info, battery
 * level and temperature, the write-settings permission, or sized files on disk. It then launches
 * to the main screen, triggers a tool and follows the backstack from MainKey through ActionKey to
 * ResultKey. run advances the looper until the progress screen and ad have passed.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.RandomAccessFile;

import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.alarms.BoostAlarm;
import spc.solarcleaner.app.alarms.CoolAlarm;
import spc.solarcleaner.app.alarms.JunkAlarm;
import spc.solarcleaner.app.navigatioins_class.ActionKey;
import spc.solarcleaner.app.navigatioins_class.MainKey;
import spc.solarcleaner.app.navigatioins_class.ResultKey;
import spc.solarcleaner.app.security.SecurePrefs;

public class ToolsTest extends AppHost {

    /**
     * 200 ms of looper time lets the selected page's fragment be created and shown before its
     * views are read.
     */
    private static MainActivity page(MainActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index);
        run(200);
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        run(100);
    }

    // The energy and system pages both have a startButton: this one is the shown page's.
    private static void clickStart(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView().findViewById(R.id.startButton).performClick();
        run(100);
    }

    private static File junk(File dir, String name, int megabytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength makes a file of exactly that size without writing data; the long multiply
            // avoids int overflow, e.g. 3 MB is 3145728 bytes.
            out.setLength(megabytes * 1024L * 1024L);
        }
        return file;
    }

    @Test
    public void memoryBoostShowsTheDeviceRamAndFreesIt() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // An installed package gives the boost a background process to kill, confirmed below
        // through getBackgroundPackage.
        shadowOf(app().getPackageManager()).installPackage(other);
        MainActivity activity = launchToMain();
        // With the default memory info, 1000 MB used of about 4000 MB gives 25%.
        assertEquals("25%", text(activity, R.id.used_ram_text));
        assertEquals("1000 MB", text(activity, R.id.busy_memory_text));
        assertEquals("4.0GB", text(activity, R.id.TotalMemory));

        click(activity, R.id.memory_button);
        assertTrue(topKey(activity) instanceof ActionKey);
        assertEquals("Boosting memory", text(activity, R.id.set_name_action));
        assertEquals("com.example.other", shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        activity.onBackPressed();
        assertTrue("back is swallowed while the progress runs", topKey(activity) instanceof ActionKey);
        run(5000);
        adCoversScreen();
        assertTrue(topKey(activity) instanceof ResultKey);
        assertEquals("Memory has been boosted", text(activity, R.id.result_title));
        run(200);
        assertEquals("the result screen shows a banner", "Ad", banner(activity));

        click(activity, R.id.exit_button);
        assertTrue(topKey(activity) instanceof MainKey);
        click(activity, R.id.memory_button);
        run(5000);
        adCoversScreen();
        run(200);
        // A second boost checks that the banner loads on a later result screen as well, not only
        // the first.
        assertEquals("the next result screen shows a banner too", "Ad", banner(activity));
    }

    /**
     * Takes the first child of bannerView as the ad view and returns its first child's text, or an
     * empty string while the ad view has no children.
     */
    private static String banner(MainActivity activity) {
        ViewGroup adView = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bannerView)).getChildAt(0);
        return adView.getChildCount() == 0 ? "" : ((TextView) adView.getChildAt(0)).getText().toString();
    }

    @Test
    public void smallRamIsShownInMegabytes() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1000 MB total with 250 MB free gives (1000 − 250) / 1000 = 75% used, and a total under a
        // gigabyte is printed in MB with no space.
        memory.totalMem = 1000L * 1024 * 1024;
        memory.availMem = 250L * 1024 * 1024;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        MainActivity activity = launchToMain();
        assertEquals("1000MB", text(activity, R.id.TotalMemory));
        assertEquals("75%", text(activity, R.id.used_ram_text));
    }

    @Test
    public void energySavingAsksForThePermissionThenAppliesTheMode() {
        MainActivity activity = page(launchToMain(), 1);
        assertEquals("28minutes more", text(activity, R.id.normalHourText));
        assertEquals("48minutes more", text(activity, R.id.ultraHourText));
        assertEquals("72minutes more", text(activity, R.id.extremeHourText));
        assertEquals("9", text(activity, R.id.hoursWork));

        click(activity, R.id.ultraButton);
        clickStart(activity);
        // Without write-settings permission, start opens the system's write-settings screen and
        // the main screen stays on top.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(topKey(activity) instanceof MainKey);

        setCanWriteSettings(true);
        // Pause and resume mimic coming back from the settings screen, where the granted
        // permission lets the chosen mode run.
        controller.pause().resume();
        run(200);
        assertTrue(topKey(activity) instanceof ActionKey);
        // Ultra mode writes brightness 80 and a screen timeout of 30000 ms, i.e. 30 seconds.
        assertEquals(80, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(30000, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        run(5000);
        adCoversScreen();
        assertEquals("Energy saving mode is on", text(activity, R.id.result_title));
    }

    @Test
    public void energySavingWaitsForTheUserWhenThePermissionIsAlreadyGranted() {
        setCanWriteSettings(true);
        MainActivity activity = page(launchToMain(), 1);
        assertTrue(topKey(activity) instanceof MainKey);
        // -1 is getInt's default, so the brightness was never written by merely opening the page.
        assertEquals(-1, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void hourLabelsFollowTheNumber() {
        // The second argument is temperature in tenths of a degree; at 3% the normal mode gains 1
        // minute, so the singular "minute" is used, and no whole hour remains.
        setBattery(3, 300);
        MainActivity activity = page(launchToMain(), 1);
        assertEquals("1minute more", text(activity, R.id.normalHourText));
        assertEquals("0", text(activity, R.id.hoursWork));
        setBattery(100, 300);
        run(100);
        assertEquals("36minutes more", text(activity, R.id.normalHourText));
        assertEquals("90minutes more", text(activity, R.id.extremeHourText));
    }

    @Test
    public void cpuCoolingLowersACriticalTemperatureUntilTheAlarm() {
        // 440 tenths shows as 44.0°, a level the page marks as overheating with the frost button
        // visible.
        setBattery(80, 440);
        MainActivity activity = page(launchToMain(), 2);
        assertEquals("44.0°", text(activity, R.id.temperatureN));
        assertEquals("CPU is overheating", text(activity, R.id.temperatureText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frostButton).getVisibility());
        assertTrue(((ListView) activity.findViewById(R.id.cpuListView)).getAdapter().getCount() > 0);

        click(activity, R.id.frostButton);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("cpu_cooling_start")));
        assertTrue(topKey(activity) instanceof ActionKey);
        run(5000);
        adCoversScreen();
        assertEquals("CPU has been cooled", text(activity, R.id.result_title));
        click(activity, R.id.exit_button);
        // After cooling the page shows 39.0°, five degrees lower, and hides the frost button until
        // the scheduled CoolAlarm fires and the reading returns to 44.0°.
        assertEquals("39.0°", text(activity, R.id.temperatureN));
        assertEquals("Temperature is normal", text(activity, R.id.temperatureText));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.frostButton).getVisibility());

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.operation != null
                && CoolAlarm.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())));
        new CoolAlarm().onReceive(app(), new Intent());
        assertEquals("44.0°", text(activity, R.id.temperatureN));
    }

    @Test
    public void junkCleaningAfterTheRewardedAdDeletesTheJunk() throws Exception {
        // Three of the four files count as junk, 2 + 1 + 3 = 6 MB, while kept.dat in the files
        // folder must survive the cleaning.
        File cache = junk(app().getCacheDir(), "a.bin", 2);
        File temporary = junk(app().getFilesDir(), "b.tmp", 1);
        File kept = junk(app().getFilesDir(), "kept.dat", 1);
        File garbage = junk(app().getCodeCacheDir(), "c.bin", 3);
        MainActivity activity = page(launchToMain(), 3);
        // The size scan finishes asynchronously, so waitFor polls until the 6 MB total appears.
        assertTrue(waitFor(() -> text(activity, R.id.busy_system).equals("6 MB")));
        assertEquals("2 MB", text(activity, R.id.cache));
        assertEquals("1 MB", text(activity, R.id.temporary));
        assertEquals("3 MB", text(activity, R.id.garbage));

        clickStart(activity);
        // Watching the rewarded ad leads to an ActionKey whose afterRewarded is true, and cleaning
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_btn).performClick();
        run(500);
        assertTrue(topKey(activity) instanceof ActionKey);
        assertTrue(((ActionKey) topKey(activity)).getAfterRewarded());
        assertTrue(waitFor(() -> !cache.exists() && !temporary.exists() && !garbage.exists()));
        assertTrue(kept.exists());
        run(2500);
        assertEquals("Junk files have been cleaned", text(activity, R.id.result_title));
        // true is the fallback, so a missing junk_pending key fails this check as well.
        assertFalse(app().getSharedPreferences("cleaner_prefs", 0).getBoolean("junk_pending", true));
    }

    @Test
    public void junkCleaningWithoutARewardedPromptGoesStraightOn() throws Exception {
        // With setIsB(true) stored, start goes straight to the action with afterRewarded false and
        // no rewarded prompt.
        new SecurePrefs(app()).setIsB(true);
        MainActivity activity = page(launchToMain(), 3);
        clickStart(activity);
        run(200);
        assertTrue(topKey(activity) instanceof ActionKey);
        assertFalse(((ActionKey) topKey(activity)).getAfterRewarded());
        // A progress text naming a path under the app's data folder shows that the scan has
        // started.
        assertTrue(waitFor(() -> text(activity, R.id.progress_text).startsWith(app().getCacheDir().getParent())));
    }

    @Test
    public void alarmsBoostAndClearJunk() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.busy";
        shadowOf(app().getPackageManager()).installPackage(other);
        // Firing BoostAlarm directly must kill the installed background package, as the boost
        // button does.
        new BoostAlarm().onReceive(app(), new Intent());
        assertEquals("com.example.busy", shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        File cache = junk(app().getCacheDir(), "d.bin", 1);
        // With junk_pending set, firing JunkAlarm must delete the cache file and clear the flag.
        app().getCleanerPrefs().setJunkPending(true);
        new JunkAlarm().onReceive(app(), new Intent());
        assertFalse(cache.exists());
        assertFalse(app().getSharedPreferences("cleaner_prefs", 0).getBoolean("junk_pending", true));
    }
}
