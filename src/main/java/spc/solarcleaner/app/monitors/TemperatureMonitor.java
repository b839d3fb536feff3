/*
 * Caches the latest battery broadcast and converts its temperature extra, given in tenths of a
 * degree, into degrees minus a cooling level. The result goes to every listener on each broadcast,
 * on each new listener and on each level change. The receiver is registered with the first
 * listener and removed with the last. getRecentItems is separate and lists running processes by
 * app label and icon for the CPU page.
 */
package spc.solarcleaner.app.monitors;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spc.solarcleaner.app.alarms.CoolAlarm;

/**
 * Tells its listeners, while any is registered, the device temperature from the battery's
 * broadcast, less the cooling level, and whether it is critical. Cooling wears off through
 * CoolAlarm.
 */
public class TemperatureMonitor {
    static final float CRITICAL_TEMPERATURE = 40f;
    static final int COOLING_DEGREES = 5;
    static final long COOLING_MILLIS = AlarmManager.INTERVAL_HALF_HOUR;

    private final Context context;
    private final Map<String, Listener> listeners = new HashMap<>();
    /**
     * Degrees subtracted from each reading; 0 while no cooling is in effect.
     */
    private int level = 0;
    /**
     * Null until registration returns a sticky intent; notifyListeners sends nothing until one
     * exists.
     */
    private Intent lastBattery;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastBattery = intent;
            notifyListeners();
        }
    };

    public TemperatureMonitor(Context context) {
        this.context = context;
    }

    private void notifyListeners() {
        if (lastBattery == null) return;
        // A reading of 412 tenths with level 5 gives 41.2 - 5 = 36.2, under the 40 degree mark;
        // without cooling, 41.2 would be critical. A missing extra reads as 0.
        float temperature = lastBattery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f - level;
        for (Listener listener : listeners.values()) {
            listener.onTemperature(temperature, temperature >= CRITICAL_TEMPERATURE);
        }
    }

    public void addListener(String key, Listener listener) {
        boolean first = listeners.isEmpty();
        listeners.put(key, listener);
        if (first) {
            lastBattery = context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // Runs for every new listener, so the existing ones also get the current reading again.
        notifyListeners();
    }

    public void removeListener(String key) {
        if (listeners.remove(key) != null && listeners.isEmpty()) {
            context.unregisterReceiver(batteryReceiver);
        }
    }

    public void setLevel(int level) {
        this.level = level;
        notifyListeners();
    }

    // Cools by a few degrees until CoolAlarm sets the level back.
    public void clean() {
        setLevel(COOLING_DEGREES);
        // A fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so
        // a second clean replaces the pending alarm and restarts the half hour.
        PendingIntent intent = PendingIntent.getBroadcast(context, 43127, new Intent(context, CoolAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + COOLING_MILLIS, intent);
    }

    // The running processes, at most count of them, with their app's name and icon.
    public List<CpuProcessInfo> getRecentItems(int count) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        List<CpuProcessInfo> items = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which gives an empty list.
        if (processes == null) return items;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Checked before adding, so at most count items are kept; a count of zero or less
            // yields an empty list.
            if (items.size() >= count) break;
            String name = process.processName;
            Drawable icon = null;
            try {
                // The process name is looked up as a package name, so a name with a suffix after
                // the package fails here.
                name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(process.processName, 0)).toString();
                icon = packageManager.getApplicationIcon(process.processName);
            } catch (PackageManager.NameNotFoundException e) {
                // A process without an app of that name keeps its process name and no icon.
            }
            items.add(new CpuProcessInfo(name, icon));
        }
        return items;
    }

    public interface Listener {
        void onTemperature(float temperature, boolean isThermalCritical);
    }

    public static class CpuProcessInfo {
        private final String name;
        private final Drawable icon;

        public CpuProcessInfo(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public Drawable getIcon() {
            return icon;
        }
    }
}
