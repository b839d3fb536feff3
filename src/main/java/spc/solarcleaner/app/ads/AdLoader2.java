package spc.solarcleaner.app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import spc.solarcleaner.app.utilities.nativelibrarypacks.BackendClient;

/**
 * The ad library's start: it reads the app and device ids after the main thread's current work
 * and is ready from then on. Callers of whenReady run once it is.
 */
public class AdLoader2 {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean ready = false;
    private String appId;
    private String deviceId;

    public AdLoader2(Context context, AnalyticsLogger analytics, BackendClient backendClient) {
        new Handler(Looper.getMainLooper()).post(() -> onStarted(context.getPackageName(), analytics.getClientId()));
    }

    private void onStarted(String appId, String deviceId) {
        this.appId = appId;
        this.deviceId = deviceId;
        ready = true;
        for (Runnable callback : waiting) {
            callback.run();
        }
        waiting.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void whenReady(Runnable callback) {
        if (ready) {
            callback.run();
        } else {
            waiting.add(callback);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
