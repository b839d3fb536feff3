/*
 * Volley request to the "fcm" endpoint that uploads the push token together with the device's UTC
 * offset and UI language as a JSON body. Its hash is produced by the native processLight from that
 * body string, the inherited requestTime and clientId.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmTokenRequest extends BaseServerRequest {
    private String token, locale;

    public FcmTokenRequest(Context ctx, String token, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(ctx, "fcm", listener, errorListener);
        this.token = token;
        // The language code, such as "en", is captured once at construction from the
        // configuration's primary locale.
        this.locale = ctx.getResources().getConfiguration().locale.getLanguage();
    }

    private String currentTimezoneOffset() {
        // The "Z" pattern formats in SimpleDateFormat's default zone, not the calendar's GMT zone,
        // so the result is the device offset, such as "+0300"; the calendar only supplies the
        // current instant.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = cal.getTime();
        DateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        Log.d("TimeZone", "getTimeZone: " + localTime);
        return localTime;
    }

    @Override
    protected String buildRequestBody() {
        final JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put("timezone", currentTimezoneOffset());
            object.put("locale", locale);
        } catch(JSONException e){
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    protected String computeHash() {
        // Rebuilds the body rather than reusing a stored one, so the timezone offset is computed
        // again for the hash.
        return (new NativeLibraryClass()).processLight(buildRequestBody(), requestTime, clientId);
    }
}
