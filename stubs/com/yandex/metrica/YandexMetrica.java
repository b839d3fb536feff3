// Stand-in for AppMetrica's YandexMetrica: the served SDK refuses the key the code gives, so this
// one keeps the activation and writes every reported event to the log (tag "AppMetrica").
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        Log.d("AppMetrica", "activated with key " + config.getApiKey());
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.d("AppMetrica", "activity auto tracking on");
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, null);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.d("AppMetrica", eventName + (attributes == null || attributes.isEmpty() ? "" : " " + attributes));
    }
}
