/*
 * When its broadcast arrives, runs the memory boost held by the application object, which must be
 * an App for the cast to succeed.
 */
package spc.solarcleaner.app.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import spc.solarcleaner.app.App;

public class BoostAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SolarCleaner", "Boost alarm");
        App app = (App) context.getApplicationContext();
        app.getMemoryInfo().boost();
    }
}
