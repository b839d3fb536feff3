/*
 * Volley request to the "push-click" endpoint that sends a single uuid as JSON. Like the FCM token
 * request, its hash comes from the native processLight over the rebuilt body, requestTime and
 * clientId.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickRequest extends  BaseServerRequest {
    private String uuid;

    public PushClickRequest(Context ctx, String uuid, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(ctx, "push-click", listener, errorListener);
        this.uuid = uuid;
    }

    @Override
    protected String buildRequestBody() {
        final JSONObject object = new JSONObject();
        Log.d("Firebasemes", "getStringBody: " + uuid);
        try {
            // org.json's put drops the key when the value is null, so a null uuid sends {}.
            object.put("uuid", uuid);
        } catch(JSONException e){
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    protected String computeHash() {
        return (new NativeLibraryClass()).processLight(buildRequestBody(), requestTime, clientId);
    }
}
