/*
 * Registers for the sticky ACTION_BATTERY_CHANGED broadcast when the first listener is added and
 * unregisters when the last leaves, so each battery update reaches every keyed listener. Remaining
 * minutes are FULL_BATTERY_MINUTES scaled by charge level, and EnergyEstimate gives fixed
 * fractions of that. The run methods write brightness and screen timeout to system settings, which
 * needs the write-settings grant that hasPermission checks and requestPermission sends the user
 * to.
 */
package spc.solarcleaner.app.monitors;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells its listeners, while any is registered, the remaining battery time and the extra time
 * each saving mode would give, from the battery's level. The modes change the screen settings.
 */
public class EnergyMonitor {
    // A full battery is taken to last 12 hours of use.
    static final int FULL_BATTERY_MINUTES = 12 * 60;

    private final Context context;
    private final Map<String, Listener> listeners = new HashMap<>();
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    public EnergyMonitor(Context context) {
        this.context = context;
    }

    private void onBatteryChanged(Intent battery) {
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level arrives as -1 and is skipped, as is a scale of zero or less, which would
        // divide by zero.
        if (level < 0 || scale <= 0) return;
        // Multiplying before dividing keeps integer precision: level 45 of 100 gives 720 * 45 /
        // 100 = 324 minutes.
        int remainingMinutes = FULL_BATTERY_MINUTES * level / scale;
        EnergyEstimate estimate = new EnergyEstimate(remainingMinutes * 60);
        for (Listener listener : listeners.values()) {
            listener.onEstimate(estimate, remainingMinutes);
        }
    }

    public void addListener(String key, Listener listener) {
        boolean first = listeners.isEmpty();
        listeners.put(key, listener);
        if (first) {
            Intent sticky = context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // registerReceiver returns the last sticky battery intent, so the first listener gets
            // an estimate at once; later listeners wait for the next broadcast.
            if (sticky != null) onBatteryChanged(sticky);
        }
    }

    public void removeListener(String key) {
        // Only removing a key that was present can unregister, so removing an unknown key when no
        // listeners are left does not unregister twice.
        if (listeners.remove(key) != null && listeners.isEmpty()) {
            context.unregisterReceiver(batteryReceiver);
        }
    }

    public boolean hasPermission() {
        return Settings.System.canWrite(context);
    }

    public void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        activity.startActivity(intent);
    }

    private void applyMode(int brightness, int screenOffMillis) {
        // Manual mode comes first, because automatic brightness would override the brightness
        // value. Brightness runs 0 to 255 and the timeout is in milliseconds.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenOffMillis);
    }

    public void runNormal() {
        applyMode(150, 60000);
    }

    public void runUltra() {
        applyMode(80, 30000);
    }

    public void runExtreme() {
        applyMode(20, 15000);
    }

    public interface Listener {
        void onEstimate(EnergyEstimate estimate, int remainingMinutes);
    }

    /**
     * The extra seconds of battery that each mode gives on top of the remaining time.
     */
    public static class EnergyEstimate {
        private final int remainingSeconds;

        EnergyEstimate(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        public int getNormalSeconds() {
            // At 324 minutes (19440 seconds) this gives 972; ultra gives 1620 and extreme 2430.
            return remainingSeconds / 20;
        }

        public int getUltraSeconds() {
            return remainingSeconds / 12;
        }

        public int getExtremeSeconds() {
            return remainingSeconds / 8;
        }
    }
}
