/*
 * Reads ActivityManager's memory figures fresh on each call and floors them to whole MB. boost
 * asks the system to kill the background processes of every installed package except this app's.
 */
package spc.solarcleaner.app.monitors;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * RAM figures of the device in MB, and the boost that stops other apps' background processes.
 */
public class MemoryInfo {
    private static final long MB = 1024L * 1024L;
    private final Context context;
    private final ActivityManager activityManager;

    public MemoryInfo(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private ActivityManager.MemoryInfo read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

    public long getTotalMemory() {
        return read().totalMem / MB;
    }

    public long getUsedMemory() {
        ActivityManager.MemoryInfo info = read();
        // Total less available, divided after subtracting: 3900 MB total with 1400 MB available
        // reports 2500.
        return (info.totalMem - info.availMem) / MB;
    }

    public void boost() {
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(app.packageName);
            }
        }
    }
}
