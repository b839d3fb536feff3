package spc.solarcleaner.app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Says whether an FCM token still has to be sent: "token_success" is stored once the backend took
 * it, and a new token clears it.
 */
public class RemoteConfig {
    private final SharedPreferences preferences;

    public RemoteConfig(Context context, String token) {
        preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        if (!token.equals(preferences.getString("token", null))) {
            preferences.edit().putString("token", token).putBoolean("token_success", false).apply();
        }
    }

    public boolean isEnabled() {
        return !preferences.getBoolean("token_success", false);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
