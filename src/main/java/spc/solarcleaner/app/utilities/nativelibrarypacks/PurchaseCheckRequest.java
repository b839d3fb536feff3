/*
 * Sends a product id, purchase token and conversion id, with an optional server key, to the
 * purchases/check endpoint. The API-HASH header is made by the native processLight call over the
 * same JSON that forms the body, together with the request time and client id.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseCheckRequest extends BaseServerRequest{

    private final String productId;
    private final String purchaseToken;
    private final String conversionId;
    private final String serverKey;

    public PurchaseCheckRequest(Context context, String productId, String purchaseToken, String conversionId, String serverKey, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, "purchases/check", listener, errorListener);

        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.conversionId = conversionId;
        this.serverKey = serverKey;
    }

    @Override
    protected String buildRequestBody() {

        JSONObject jsonPayload = new JSONObject();
        try {
            jsonPayload.put("productId", productId);
            jsonPayload.put("purchaseToken", purchaseToken);
            jsonPayload.put("conversionId", conversionId);

            // Left out when null or empty, so "" and null give the same body.
            if(!TextUtils.isEmpty(this.serverKey)) {
                jsonPayload.put("serverKey", serverKey);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the catch logs it and the keys added before the failure are still
        // returned.
        return jsonPayload.toString();
    }

    @Override
    protected String computeHash() {
        // The fields are final, so this rebuilt body matches the one getBody sends.
        return new NativeLibraryClass().processLight(
                buildRequestBody(),
                requestTime,
                clientId
        );
    }
}
