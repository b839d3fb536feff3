/*
 * Offers a choice dialog before a rewarded ad: the user can watch the ad, pick the buy option, or
 * cancel, and each path is logged and reported through one RewardedListener. The dialog appears
 * only when the loader already holds an ad and the stored suppression flag is off; otherwise
 * onResult(false) is returned at once. Watching starts a showing load, and the loader's outcome
 * maps to onResult(true), onResult(false) or onDismissed.
 */
package spc.solarcleaner.app.ads.admob;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.ads.AnalyticsLogger;
import spc.solarcleaner.app.security.SecurePrefs;

public class RewardedAdDialog {
  private final Context context;
  private final RewardedAdLoader rewardedAdLoader;
  private final AnalyticsLogger analyticsLogger;
  private final SecurePrefs securePrefs;

  public RewardedAdDialog(Context context, RewardedAdLoader rewardedAdLoader) {
    this.context = context;
    this.rewardedAdLoader = rewardedAdLoader;
    // The application context must be the App class, or this cast throws.
    this.analyticsLogger = ((App) context.getApplicationContext()).getAnalyticsLogger();
    this.securePrefs = new SecurePrefs(context);
  }

  private void onWatchClicked(RewardedListener listener, AlertDialog dialog, View view) {
    this.analyticsLogger.logEvent("rewarded_dialog_watch_selected");
    // A failure gives onResult(false) but a dismissal without reward gives onDismissed, so callers
    // can tell an error from a user skip.
    rewardedAdLoader.load(true, new RewardedAdLoader.RewardedAdListener() {
      @Override
      public void onRewardedAdFailed() {
        analyticsLogger.logEvent("rewarded_dialog_failed");
        listener.onResult(false);
      }

      @Override
      public void onRewardedAdDismissed(boolean attained) {
        if (attained) {
          analyticsLogger.logEvent("rewarded_dialog_was_rewarded");
          listener.onResult(true);
        } else {
          analyticsLogger.logEvent("rewarded_dialog_wasnt_rewarded");
          listener.onDismissed();
        }
      }
    });
    // The dialog closes right after the request is made; the ad outcome arrives later through the
    // callback.
    dialog.dismiss();
  }

  private void showDialog(RewardedListener listener) {
    this.analyticsLogger.logEvent("show_rewarded_dialog");

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(R.layout.rewarded_dialog);
    builder.setCancelable(true);
    AlertDialog dialog = builder.create();
    // The window exists once create has run; the transparent background leaves only the layout's
    // own drawing visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.show();

    // Button listeners are attached after show, when the inflated layout can be found.
    dialog.findViewById(R.id.pro_btn).setOnClickListener(view -> onBuyClicked(listener, dialog, view));
    dialog.setOnCancelListener(dialogInterface -> onDialogCancelled(listener, dialogInterface));
    dialog.findViewById(R.id.watch_btn).setOnClickListener(view -> onWatchClicked(listener, dialog, view));
  }

  private void onDialogCancelled(RewardedListener listener, DialogInterface dialogInterface) {
    this.analyticsLogger.logEvent("rewarded_dialog_cancelled");
    // Only a cancel, such as back or an outside tap, reaches here; dismiss() from the buttons does
    // not trigger this listener.
    listener.onDismissed();
  }

  private void onBuyClicked(RewardedListener listener, AlertDialog dialog, View view) {
    this.analyticsLogger.logEvent("rewarded_dialog_buy_selected");
    listener.onBuy();
    dialog.dismiss();
  }

  /**
   * Example: ad loaded and not suppressed shows the dialog; if either check fails, the caller gets
   * onResult(false) with no dialog.
   */
  public void showIfAvailable(RewardedListener listener) {
    if (isRewardedReady() && !this.securePrefs.isRewardedDialogSuppressed()) {
      showDialog(listener);
    } else {
      listener.onResult(false);
    }
  }

  public boolean isRewardedReady() {
    return rewardedAdLoader.isAdLoaded();
  }

  public interface RewardedListener {
    void onResult(boolean attained);
    void onBuy();
    void onDismissed();
  }
}
