/*
 * Robolectric tests of the rate prompt kept in the Rate_prefs preferences: it appears on a later
 * day, records is_rate_show once submitted and resets its counters on later. Each test seeds one
 * prior start, a start time two days behind the clock and the has_visited flag before launching,
 * then drives the dialog's rating bar and buttons. After a submit or later, a further
 * showRateIfNeeded must add no dialog.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import spc.solarcleaner.app.activities_class.MainActivity;

public class RateTest extends AppHost {

    @Test
    public void ratePromptAfterAResultOnTheSecondDay() throws Exception {
        SharedPreferences rate = app().getSharedPreferences("Rate_prefs", 0);
        // A start_time two days below zero puts the first start well over a day back, so this
        // launch counts as a later day.
        rate.edit().putInt("start_app", 1).putLong("start_time", -2 * 24 * 60 * 60 * 1000L).apply();
        app().getSharedPreferences("MyLanguage", 0).edit().putBoolean("has_visited", true).apply();
        MainActivity activity = launchToMain();
        run(3000);
        activity.findViewById(R.id.memory_button).performClick();
        run(5200);
        adCoversScreen();
        // Leaving the result screen is where the prompt is expected to appear.
        activity.findViewById(R.id.exit_button).performClick();
        run(500);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(3);
        dialog.findViewById(R.id.tv_submit).performClick();
        // Three stars keep the feedback in the app, confirmed by a thank-you toast, rather than
        // opening the store review.
        assertEquals("Thanks for your message!", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.getBoolean("is_rate_show", false));
        assertFalse(dialog.isShowing());
    }

    private MainActivity secondDayLaunch() {
        app().getSharedPreferences("Rate_prefs", 0).edit().putInt("start_app", 1)
                .putLong("start_time", -2 * 24 * 60 * 60 * 1000L).apply();
        app().getSharedPreferences("MyLanguage", 0).edit().putBoolean("has_visited", true).apply();
        return launchToMain();
    }

    @Test
    public void fiveStarsOpenTheStoreReview() {
        MainActivity activity = secondDayLaunch();
        activity.showRateIfNeeded();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(5);
        dialog.findViewById(R.id.tv_submit).performClick();
        run(100);
        // Five stars start the review flow, seen here only as a Review log entry naming
        // MainActivity.
        assertTrue(ShadowLog.getLogsForTag("Review").stream().anyMatch(l -> l.msg.contains("MainActivity")));
        assertTrue(app().getSharedPreferences("Rate_prefs", 0).getBoolean("is_rate_show", false));
        assertFalse(dialog.isShowing());
        activity.showRateIfNeeded();
        // The latest dialog is still the old one, so no second prompt was shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterResetsTheCountersAndTheFirstDayHasNoPrompt() {
        MainActivity activity = secondDayLaunch();
        activity.showRateIfNeeded();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_later).performClick();
        SharedPreferences rate = app().getSharedPreferences("Rate_prefs", 0);
        // Later sets the start count to 0 and start_time to a non-negative time, so the prompt's
        // timing starts over and the next call shows nothing.
        assertEquals(0, rate.getInt("start_app", -1));
        assertTrue(rate.getLong("start_time", 0) >= 0);
        activity.showRateIfNeeded();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
