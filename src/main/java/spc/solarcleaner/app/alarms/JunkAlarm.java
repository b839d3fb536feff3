/*
 * When its broadcast arrives, marks junk as no longer pending and then clears the stored junk,
 * both through the CleanerPrefs held by App.
 */
package spc.solarcleaner.app.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.monitors.CleanerPrefs;

public class JunkAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SolarCleaner", "Junk alarm");
        App app = (App) context.getApplicationContext();
        CleanerPrefs cleanerPrefs = app.getCleanerPrefs();
        cleanerPrefs.setJunkPending(false);
        cleanerPrefs.clearJunk();
    }
}
