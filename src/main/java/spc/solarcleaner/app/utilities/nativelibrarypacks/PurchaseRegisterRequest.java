/*
 * Sends order id, product id, purchase time, purchase token and conversion id, with an optional
 * server key, to the purchases/register endpoint. Its hash is computed in the same way as in
 * PurchaseCheckRequest, from the body, the request time and the client id.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRegisterRequest extends BaseServerRequest {

    private final String orderId;
    private final String productId;
        private final int purchaseTime;
    private final String purchaseToken;
    private final String conversionId;
    private final String serverKey;

    public PurchaseRegisterRequest(Context context, String orderId, String productId, int purchaseTime, String purchaseToken, String conversionId, String serverKey, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, "purchases/register", listener, errorListener);

        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.conversionId = conversionId;
        this.serverKey = serverKey;
    }

    @Override
    protected String computeHash() {
        // The fields are final, so the body rebuilt for hashing is identical to the one sent.
        return new NativeLibraryClass().processLight(
                buildRequestBody(),
                requestTime,
                clientId
        );
    }

    @Override
    protected String buildRequestBody() {


        JSONObject jsonPayload = new JSONObject();

        try {
            jsonPayload.put("orderId", orderId);
            jsonPayload.put("productId", productId);
            // Written as a JSON number, not a string, so it enters the hashed text unquoted.
            jsonPayload.put("purchaseTime", purchaseTime);
            jsonPayload.put("purchaseToken", purchaseToken);
            // Any null string field is dropped from the JSON, because put with a null value
            // removes the key.
            jsonPayload.put("conversionId", conversionId);

            // An empty key is skipped the same way as a null one.
            if(!TextUtils.isEmpty(this.serverKey)) {
                jsonPayload.put("serverKey", this.serverKey);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonPayload.toString();
    }
}
