// Stand-in for AppMetrica's CompatUtils helper: calls a system service safely.
package com.yandex.metrica.impl.telephony;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class CompatUtils {
    private CompatUtils() {
    }

    public static boolean isApiLevelAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Gets the named system service and hands it to the getter; null when the service is missing
     * or the call fails (the failure is logged with its description).
     */
    @SuppressWarnings("unchecked")
    public static <S, R> R callSystemService(ServiceCall<S, R> call, Context context, String serviceName,
                                             String description, String serviceClassName) {
        try {
            S service = (S) context.getSystemService(serviceName);
            return service == null ? null : call.call(service);
        } catch (Throwable e) {
            Log.w("AppMetrica", "Exception while " + description + " from " + serviceClassName, e);
            return null;
        }
    }

    public interface ServiceCall<S, R> {
        R call(S service) throws Throwable;
    }
}
