/*
 * Forwards a tag and message to the debug log.
 */
package spc.solarcleaner.app.ads;

import android.util.Log;

public class AppLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
