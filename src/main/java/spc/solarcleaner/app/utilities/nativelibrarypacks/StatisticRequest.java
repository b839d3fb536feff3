/*
 * Sends one usage event to the device-usage-statistic endpoint: a conversion id derived natively
 * from conversionKey, the event type, and an optional server key, number and parameter map. The
 * hash is computed as in the purchase requests, over this body together with the request time and
 * the client id.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticRequest extends BaseServerRequest {

    private final String conversionKey;
    private final String serverKey;
    private final String eventType;
    private final Double eventValue;
    private final Bundle eventParams;

    public StatisticRequest(
            Context context,
            String conversionKey,
            String serverKey,
            String eventType,
            Double eventValue,
            Bundle eventParams,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener
    ) {

        super(context, "device-usage-statistic", listener, errorListener);

        this.conversionKey = conversionKey;
        this.serverKey = serverKey;
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.eventParams = eventParams;

        Log.d("NativeLib", "StatisticRequest: " + conversionKey);
    }

    @Override
    protected String computeHash() {
        return new NativeLibraryClass().processLight(
                buildRequestBody(),
                requestTime,
                clientId
        );
    }

    @Override
    protected String buildRequestBody() {

        JSONObject jsonObject = new JSONObject();

        try {
            // The raw key is not sent. Instead, native process output made from it, requestTime
            // and clientId is sent, so this value changes along with the request time.
            jsonObject.put("conversionId", new NativeLibraryClass().process(conversionKey, requestTime, clientId));
            jsonObject.put("eventType", eventType);

            // Unlike the purchase requests, only null is skipped here, so an empty server key is
            // still sent.
            if(serverKey != null) {
                jsonObject.put("serverKey", this.serverKey);
            }

            // A NaN or infinite value makes put throw.
            if (this.eventValue != null) {
                jsonObject.put("eventValue", eventValue);
            }

            if (eventParams != null) {
                JSONObject jsonParams = new JSONObject();
                // Bundle values are copied as they are, key by key. A non-finite number among them
                // makes put throw.
                for (String key : eventParams.keySet()) {
                    jsonParams.put(key, eventParams.get(key));
                }
                jsonObject.put("eventParams", jsonParams);
            }
        } catch (JSONException e) {
            // After a throw, the body and its hash lack every later key, but both are still built
            // from the same partial object.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
