/*
 * Copies an event's optional Bundle into a map, writes it to the debug log and reports it to
 * AppMetrica. It also keeps a random install id in its own preferences, which the ad loader reads
 * as the device id.
 */
package spc.solarcleaner.app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sends the app's events to AppMetrica and to the log (tag "Analytics").
 */
public class AnalyticsLogger {
    private final SharedPreferences prefs;

    public AnalyticsLogger(Context context) {
        prefs = context.getSharedPreferences("analytics_prefs", Context.MODE_PRIVATE);
    }

    public void logEvent(String event) {
        logEvent(event, null);
    }

    public void logEvent(String event, Bundle params) {
        // With a null or empty bundle the map stays empty, so the log line is the bare event name
        // and AppMetrica gets an empty attribute map.
        Map<String, Object> attributes = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                attributes.put(key, params.get(key));
            }
        }
        Log.d("Analytics", event + (attributes.isEmpty() ? "" : " " + attributes));
        YandexMetrica.reportEvent(event, attributes);
    }

    // An id of this install, created on first use and kept.
    public String getClientId() {
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
