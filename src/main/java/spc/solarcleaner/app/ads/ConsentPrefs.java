/*
 * Stores two consent flags, whether consent was checked and whether it was given, as booleans in a
 * private preferences file; every accessor reopens that file through getPrefs, and the setters use
 * apply, so they write asynchronously.
 */
package spc.solarcleaner.app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentPrefs {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Both getters return false when their key has never been written.
     */
    public static boolean isConsentChecked(Context context) {
        return getPrefs(context).getBoolean("consent_was_checked", false);
    }

    public static boolean isConsentGiven(Context context) {
        return getPrefs(context).getBoolean("consent_was_given", false);
    }

    public static void setConsentChecked(Context context, boolean checked) {
        getPrefs(context).edit().putBoolean("consent_was_checked", checked).apply();
    }

    public static void setConsentGiven(Context context, boolean given) {
        getPrefs(context).edit().putBoolean("consent_was_given", given).apply();
    }
}
