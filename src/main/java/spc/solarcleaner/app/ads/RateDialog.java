/*
 * Shows a star-rating dialog and sends top ratings to the Play in-app review flow and all other
 * ratings to a thank-you toast, logging each outcome to analytics. The constructor starts fetching
 * ReviewInfo right away, so a submit can reach the review flow only after that fetch has
 * succeeded. A low-rating submit or a finished review sets is_rate_show in Rate_prefs, while Later
 * and cancel reset start_time to now and start_app to 0.
 */
package spc.solarcleaner.app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;

public class RateDialog {

    private final Context context;
    private final AnalyticsLogger analytics;
    private final ReviewManager reviewManager;
    /**
     * Null until the request started in the constructor succeeds; it stays null if that request
     * fails.
     */
    private ReviewInfo reviewInfo;

    public RateDialog(Context context) {
        this.context = context;
        this.analytics = ((App) context.getApplicationContext()).getAnalyticsLogger();
        this.reviewManager = ReviewManagerFactory.create(context);

        // Pre-fetch the ReviewInfo object after construction
        reviewManager.requestReviewFlow().addOnCompleteListener(this::onReviewInfoReady);
    }

    public void showRateDialog(Activity parent) {
        analytics.logEvent("show_rate_dialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.rate_dialog);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // A one-element array lets the listener lambda change the rating, because lambdas capture
        // only effectively final locals; it starts at 0, so submitting without touching the bar
        // counts as a low rating.
        final float[] rating = {0};
        RatingBar ratingBar = dialog.findViewById(R.id.rb_rating);
        // A step of 1 keeps ratings whole, so only a rating of 5 passes the greater-than-4.0 check
        // in onSubmitRating.
        Objects.requireNonNull(ratingBar).setStepSize(1.0f);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, v, b) -> rating[0] = v);

        dialog.findViewById(R.id.tv_submit).setOnClickListener(view -> onSubmitRating(rating, parent, dialog, view));
        dialog.findViewById(R.id.tv_later).setOnClickListener(view -> onLaterClicked(dialog, view));
        dialog.setOnCancelListener(this::onDialogCancelled);
    }

    /**
     * On failure the exception message is logged and sent as rate_error, and reviewInfo stays
     * null, so every later submit takes the low-rating branch.
     */
    private void onReviewInfoReady(Task task) {
        if (task.isSuccessful()) {
            reviewInfo = (ReviewInfo) task.getResult();
            Log.d("SolarCleaner", "showRateDialog: " + task.getResult());
        } else {
            Log.d("SolarCleaner", "showRateDialog: " + task.getException().getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("rate_error", task.getException().getMessage());
            analytics.logEvent("rate_dialog_error", bundle);
        }
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        analytics.logEvent("rate_dialog_cancel");
        getRatePrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();
        getRatePrefs().edit().putInt("start_app", 0).apply();
    }

    private void onSubmitRating(float[] rating, Activity parent, AlertDialog dialog, View v) {
        // Example: rating 5 with reviewInfo loaded launches the review flow; rating 4, or rating 5
        // before the fetch completes, logs review_less_five with the value, thanks the user and
        // closes the dialog.
        if (rating[0] > 4.0f && reviewInfo != null) {
            reviewManager.launchReviewFlow(parent, reviewInfo)
                    .addOnCompleteListener(task -> onReviewFlowComplete(dialog, task));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("review_rating", String.valueOf(rating[0]));
            analytics.logEvent("review_less_five", bundle);

            getRatePrefs().edit().putBoolean("is_rate_show", true).apply();
            Toast.makeText(context, context.getString(R.string.thanks_for_your_message), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    /**
     * On failure the dialog stays open and is_rate_show is not set here, so the user can submit
     * again or dismiss the dialog.
     */
    private void onReviewFlowComplete(AlertDialog dialog, Task task) {
        if (task.isSuccessful()) {
            analytics.logEvent("open_rate_review");

            getRatePrefs().edit().putBoolean("is_rate_show", true).apply();
            Log.d("SolarCleaner", "showRateDialog1: ");
            dialog.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("rate_error_five_star", task.getException().getMessage());
            analytics.logEvent("rate_dialog_error_five_star", bundle);
        }
    }

    private void onLaterClicked(AlertDialog dialog, View view) {
        analytics.logEvent("rate_dialog_later");

        getRatePrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();
        getRatePrefs().edit().putInt("start_app", 0).apply();
        dialog.dismiss();
    }

    private SharedPreferences getRatePrefs() {
        return context.getSharedPreferences("Rate_prefs", Context.MODE_PRIVATE);
    }
}
