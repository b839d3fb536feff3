package spc.solarcleaner.app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The one-time offer runs for a day from "app_install_time" (in "MyLanguage"). start ticks the
 * time left into a TextView every second and calls back once when it runs out.
 */
public class CountdownTimer {
    static final long OFFER_DURATION = TimeUnit.HOURS.toMillis(24);

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private Runnable ticker;

    public CountdownTimer(Context context) {
        prefs = context.getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        refresh();
    }

    // Re-reads the install time, which MainActivity may write after this was built.
    public void refresh() {
        long installTime = prefs.getLong("app_install_time", 0);
        endTime = installTime == 0 ? 0 : installTime + OFFER_DURATION;
    }

    public boolean isFinished() {
        return System.currentTimeMillis() >= endTime;
    }

    public boolean hasOffer() {
        return !isFinished();
    }

    public void start(TextView view, Runnable onFinish) {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
        }
        ticker = new Runnable() {
            @Override
            public void run() {
                long left = Math.max(0, endTime - System.currentTimeMillis());
                view.setText(String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(left),
                        TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60));
                if (left > 0) {
                    handler.postDelayed(this, 1000);
                } else if (onFinish != null) {
                    onFinish.run();
                }
            }
        };
        ticker.run();
    }
}
