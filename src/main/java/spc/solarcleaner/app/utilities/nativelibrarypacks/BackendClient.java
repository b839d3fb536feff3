/*
 * Sends the app's backend calls through one Volley queue: subscription verification and
 * registration, device statistics, FCM token upload and push-click reports. Each public method
 * builds a request object, attaches success and error lambdas, and adds it to the queue, so
 * results arrive later through those listeners. Failures are reported as analytics events carrying
 * the HTTP status or the error message. Several methods return without sending anything, and
 * without calling any callback, when their key argument is null or empty.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import spc.solarcleaner.app.ads.AnalyticsLogger;
import spc.solarcleaner.app.ads.RemoteConfig;

public class BackendClient {

    /**
     * Receives whether the backend treats a subscription as valid.
     */
    public static interface ValidityCallback {
        public void onResult(boolean isValid);
    }

    private RequestQueue requestQueue;
    private Context context;
    private AnalyticsLogger analytics;

    public BackendClient(Context context, AnalyticsLogger analytics) {
        // Volley.newRequestQueue starts its own dispatcher threads, so every client instance runs
        // a separate queue.
        this.requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * networkResponse is null when no HTTP reply arrived, such as a timeout or no connection, so
     * the error message is logged instead; otherwise only the status code is logged, such as
     * "500".
     */
    private void reportClickPushError(VolleyError error) {
        Bundle bundle = new Bundle();
        if (error.networkResponse != null) {
            bundle.putString("error", String.valueOf(error.networkResponse.statusCode));
        } else {
            bundle.putString("error", error.getMessage());
        }
        analytics.logEvent("error_sending_click_push", bundle);
    }

    private void reportTokenError(VolleyError error) {
        Log.d("SendFCM", "Error");
        Bundle bundle = new Bundle();
        if (error.networkResponse != null) {
            bundle.putString("error", String.valueOf(error.networkResponse.statusCode));
        } else {
            bundle.putString("error", error.getMessage());
        }
        analytics.logEvent("error_sending_token_device", bundle);
    }

    /**
     * Unlike the other reporters, this one logs networkResponse.toString() rather than the status
     * code, then runs the caller's error callback if there is one.
     */
    private void reportDeviceStatError(Runnable errCallback, VolleyError error) {
        Bundle bundle = new Bundle();
        if (error.networkResponse != null) {
            bundle.putString("error", error.networkResponse.toString());
        } else {
            bundle.putString("error", error.getMessage());
        }
        analytics.logEvent("error_sending_device_stat", bundle);
        if (errCallback != null)
            errCallback.run();
    }

    public void verifySubscription(String packageName, String skuid, String token, String uuid, ValidityCallback callback) {
        Log.d("SolarCleaner", "Verification subscription started");
        // Without a purchase token nothing is sent and the callback is never called, so callers
        // cannot rely on getting a result.
        if (token == null || token.isEmpty())
            return;

        PurchaseCheckRequest request = new PurchaseCheckRequest(context, packageName, skuid, token, uuid, response -> {
                Log.d("SolarCleaner", "Verification subscription success");
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects a body like {"data":{"valid":false}}, which reports false.
                        boolean result = jsonObject.getJSONObject("data").getBoolean("valid");
                        Log.d("SolarCleaner", "Verification subscription, valid: " + result);
                        callback.onResult(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onResult(true);
                    }
                }
        }, error -> {
            Log.d("SolarCleaner", "Verification subscription failed");
            if (callback != null) {
                callback.onResult(true);
            }
        });
        requestQueue.add(request);
    }

    // Wrapper for sendDeviceStatWithValue without price
    public void sendDeviceStat(String deviceId, String clientId, String eventName,
                               Runnable successCallback, Runnable errCallback) {
        sendDeviceStatWithValue(deviceId, clientId, eventName, null, null,
                successCallback, errCallback);
    }

    public void sendDeviceStatWithValue(String deviceId, String clientId, String eventName,
                                        Double priceUsdSafe, Bundle values,
                                        Runnable successCallback, Runnable errCallback) {
        // A missing deviceId drops the event silently, and neither callback runs.
        if (deviceId == null || deviceId.isEmpty())
            return;

        StatisticRequest request = new StatisticRequest(context,
                deviceId, clientId, eventName, priceUsdSafe, values, response -> {
            if (successCallback != null) {
                successCallback.run();
            }
        }, error -> reportDeviceStatError(errCallback, error));
        requestQueue.add(request);
    }

    public void registerSubscription(String packageName, String productId, int days,
                                      String price, String orderId, String currency,
                                      Runnable successCallback) {
        Log.d("SolarCleaner", "Register subscription started");
        // With no orderId nothing is registered. A failure below is only logged: successCallback
        // does not run and the request is not retried.
        if (orderId == null || orderId.isEmpty())
            return;

        PurchaseRegisterRequest request = new PurchaseRegisterRequest(context, packageName,
                productId,  days, price, orderId, currency,
                response -> {
                    Log.d("SolarCleaner", "Register subscription success");
                    if (successCallback != null) {
                        successCallback.run();
                    }
                }, error -> Log.d("SolarCleaner", "Register subscription failed"));
        requestQueue.add(request);
    }

    public void sendFcmToken(RemoteConfig remoteConfig, String token) {
        FcmTokenRequest request = new FcmTokenRequest(context, token, response -> {
            Log.d("SendFCM", "Success");
            // Sets token_success in the remote config preferences only after the backend accepts
            // the token.
            remoteConfig.getPreferences().edit().putBoolean("token_success", true).apply();
        }, error -> reportTokenError(error));
        requestQueue.add(request);
    }

    public void sendClickPush(String uuid) {
        PushClickRequest request = new PushClickRequest(context, uuid, response -> {
            Log.d("FirebaseMes", "Success");
        }, error -> reportClickPushError(error));
        requestQueue.add(request);
    }
}
