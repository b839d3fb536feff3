/*
 * When its broadcast arrives, resets the temperature monitor's level to 0 through the App instance
 * returned by the application context.
 */
package spc.solarcleaner.app.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import spc.solarcleaner.app.App;

public class CoolAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SolarCleaner", "Cool alarm");
        App app = (App) context.getApplicationContext();
        app.getTemperatureMonitor().setLevel(0);
    }
}
