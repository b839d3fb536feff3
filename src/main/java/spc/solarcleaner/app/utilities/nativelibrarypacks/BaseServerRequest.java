/*
 * Builds an authenticated POST request for the backend, to which each subclass adds a JSON body
 * and a hash of that body. The constructor records the package name, the request time in seconds,
 * the analytics client id and the app version name once. Volley later calls getHeaders and
 * getBody, and these rebuild the hash and body from the subclass through computeHash and
 * buildRequestBody.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import spc.solarcleaner.app.App;

public abstract class BaseServerRequest extends StringRequest{

    protected final String packageName;
    protected final int requestTime;
    protected final String clientId;
    protected final String appVersion;

    public BaseServerRequest(Context context, String requestPath, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        // The URL is the backend.url system property, or the fallback when it is unset, with
        // requestPath appended directly, so the base must end with a slash.
        super(
                Method.POST,
                System.getProperty("backend.url", "https://api.backend.example/") + requestPath,
                listener,
                errorListener
        );

        packageName = context.getPackageName();
        // Taken once here, so every header map and hash built for this request, retries included,
        // carries the same time.
        requestTime = currentTimeSeconds();

        App app = (App) context.getApplicationContext();
        clientId = app.getAnalyticsLogger().getClientId();

        // Stays empty if the package lookup throws, and API-CLIENT-USER-AGENT is then sent empty.
        String version = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appVersion = version;

        Log.d("NativeLib", "BasicServerRequest: version -> " + appVersion + ", hash -> " + computeHash());
    }

    // Signature of the request, sent in the API-HASH header
    protected abstract String computeHash();

    // JSON payload sent as the request body
    protected abstract String buildRequestBody();

    private String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive: manufacturer "Acme" and model "Acme X1" give "Acme X1",
        // while model "X1" gives "Acme X1" too.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    private Integer currentTimeSeconds() {
        // Whole seconds, rounded down: 5999 ms gives 5.
        return (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    @Override
    public Map<String, String> getHeaders() {

        // A new map is built on each call, so computeHash runs again every time Volley reads the
        // headers.
        Map<String, String> headers = new HashMap<>();

        headers.put("API-VERSION", "0.0.1");
        headers.put("API-CLIENT-APP", packageName);
        headers.put("API-CLIENT-DEVICE-NAME", deviceName());
        headers.put("API-TIME", Integer.toString(requestTime));
        headers.put("API-CLIENT-ID", clientId);
        headers.put("API-HASH", computeHash());
        headers.put("API-SID", "YOUR_API_SID");
        headers.put("API-CLIENT-USER-AGENT", appVersion);

        return headers;
    }

    @Override
    public byte[] getBody() {
        // Encoded with the platform default charset.
        return buildRequestBody().getBytes();
    }
}
