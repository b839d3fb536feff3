/*
 * Loads and shows a full-screen interstitial ad for one ad unit, acting as its own load callback.
 * loadInterstitial starts a request unless an ad is stored or one is in flight. onAdLoaded stores
 * the ad and shows it when a show was requested, while onAdFailedToLoad retries up to three times
 * before reporting failure. After a show ends or fails, the ad is cleared, the listener is told,
 * and a silent reload begins. The handler field carries only a ten-second timeout that logs an
 * analytics event and is cancelled on load or final failure.
 */
package spc.solarcleaner.app.ads.admob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

import spc.solarcleaner.app.activities_class.ToggleCallback;

public class InterstitialAdLoader extends InterstitialAdLoadCallback {
  private final String adUnitId;
  private final AdContext adContext;
  private final ToggleCallback activityState;
  private InterstitialAd interstitialAd;
  private InterstitialListener listener;
  /**
   * Whether the ad should appear as soon as the pending load finishes; each loadInterstitial call
   * that passes the lifecycle check overwrites it.
   */
  private boolean showAfterLoad;
  /**
   * Counts retries in the current failure chain, from 0 to 3; it is reset on success or when the
   * chain gives up.
   */
  private int retryCount = 0;
  /**
   * True while a request is in flight, so overlapping calls don't issue a second load.
   */
  private boolean loading = false;
  /**
   * Bound to the looper of the thread that builds this object.
   */
  private final Handler handler = new Handler();
  private static final long loadTimeoutMillis = TimeUnit.SECONDS.toMillis(10);

  public InterstitialAdLoader(AdContext adContext, String adUnitId) {
    this.activityState = adContext.getActivity();
    this.adContext = adContext;
    this.adUnitId = adUnitId;
  }

  /**
   * With no ad, falls back to a load that shows on arrival; with a disabled activity, drops the ad
   * and reloads shortly after.
   */
  private void showInterstitial() {
    if (interstitialAd != null) {
      Log.d("SolarCleaner", "displayInterstitial");

      InterstitialListener listener = this.listener;
      if (listener != null) {
        // The listener hears onAdShowing even when the activity is disabled; in that case
        // onAdClosed follows from the delayed clearAndReload.
        listener.onAdShowing();
      }

      if (activityState.isEnabled()) {
        Log.d("SolarCleaner", "displayInterstitial: application is resumed");
        // The callback is set before show, so click, impression and close events for this ad are
        // all caught.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

          @Override
          public void onAdClicked() {
            super.onAdClicked();
            adContext.getAdEvents().reportClick(AdEventReporter.AdType.INTERSTITIAL, adUnitId);
          }

          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            Log.d("SolarCleaner", "onInterAdClosed");
            clearAndReload();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            Log.d("SolarCleaner", "displayInterstitial: onAdFailedToShowFullScreenContent " + adError.getMessage());
            clearAndReload();
          }

          @Override
          public void onAdImpression() {
            super.onAdImpression();
            adContext.getAdEvents().reportImpression(AdEventReporter.AdType.INTERSTITIAL, adUnitId);
          }

          @Override
          public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            // An interstitial object is shown only once, so the reference is dropped as soon as it
            // appears and the next show needs a fresh load.
            interstitialAd = null;
            Log.d("SolarCleaner", "displayInterstitial: onAdShowedFullScreenContent");
          }
        });

        // Posted to the UI thread; showAd reads the field when the task runs, not now.
        adContext.getActivity().runOnUiThread(() -> showAd());

        Log.d("SolarCleaner", "displayInterstitial: interstitial.show() has been called");
      } else {
        // After 100 ms this forgets the ad, sends onAdClosed and tries a silent reload, which
        // returns early if the activity is still disabled.
        new Handler().postDelayed(() -> clearAndReload(), 100);
      }
    } else { // we wanted to show an ad but it isn't loaded
      // A load with showAfterLoad true displays the ad from onAdLoaded and keeps the same
      // listener.
      loadInterstitial(true, listener);
    }
  }

  /**
   * Ends one show cycle. When the activity is enabled, the silent preload also replaces the stored
   * listener with null.
   */
  private void clearAndReload() {
    interstitialAd = null;
    InterstitialListener listener = this.listener;

    if (listener != null) {
      listener.onAdClosed();
    }

    loadInterstitial(false, null);
  }

  private void showAd() {
    interstitialAd.show(adContext.getActivity());
  }

  /**
   * Fires ten seconds after a showing load starts unless cancelled; it only logs and does not stop
   * the pending request.
   */
  private void onLoadTimeout() {
    Bundle bundle = new Bundle();
    bundle.putString("ad_unit_id", this.adUnitId);
    this.adContext.getAnalyticsLogger().logEvent("interstitial_timeout", bundle);
  }

  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    Log.d("SolarCleaner", "onInterAdLoaded");
    this.interstitialAd = interstitialAd;
    this.loading = false;
    this.retryCount = 0;
    // Cancels pending timeouts so none is logged for a load that finished.
    handler.removeCallbacksAndMessages(null);
    if (showAfterLoad) showInterstitial();
  }

  /**
   * If the activity is disabled, the listener gets onLoadFailed at once and nothing else changes.
   * With an ad stored and showAfterLoad true, it shows immediately. With a load in flight, only
   * the listener and flag change, and the running request honours them.
   */
  public void loadInterstitial(boolean showAfterLoad, InterstitialListener listener) {
    Log.d("SolarCleaner", "loadInterstitial(), showAfterLoaded=" + showAfterLoad + " adUnit=" + adUnitId);
    if (!this.activityState.isEnabled()) {
      Log.d("SolarCleaner", "loadInterstitial() called out of Lifecycle");
      if (listener != null) listener.onLoadFailed();
      return;
    }

    this.listener = listener;
    this.showAfterLoad = showAfterLoad;
    if (showAfterLoad) {
      // Each showing call adds its own timeout, retries included; all of them are cleared together
      // by removeCallbacksAndMessages.
      handler.postDelayed(() -> onLoadTimeout(), loadTimeoutMillis);
    }

    InterstitialAd interstitialAd = this.interstitialAd;

    // The result arrives through onAdLoaded or onAdFailedToLoad on this object.
    if (interstitialAd == null && !loading) {
      AdRequest adRequest = AdRequestFactory.createAdRequestBuilder(adContext.getActivity()).build();
      InterstitialAd.load(adContext.getActivity(), adUnitId, adRequest, this);
      loading = true;
    } else if (interstitialAd != null && showAfterLoad) {
      showInterstitial();
    }
  }

  /**
   * Premium users get no preload; the call passes no listener, so any stored listener is replaced.
   */
  public void reloadIfNeeded() {
    if (adContext.getActivity().isPremium()) return;
    if (!loading) loadInterstitial(false, null);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Log.d("SolarCleaner", "onInterAdFailed");
    this.loading = false;

    int adError = loadAdError.getCode();
    Bundle bundle = new Bundle();
    bundle.putInt("error_code", adError);
    this.adContext.getAnalyticsLogger().logEvent("failed_load_inter", bundle);
    // Only an active network that reports itself disconnected ends the chain here; a null
    // NetworkInfo falls through to the retry rules.
    ConnectivityManager connectivityManager = (ConnectivityManager) adContext.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null && !networkInfo.isConnected()) {
      handler.removeCallbacksAndMessages(null);
      InterstitialListener listener = this.listener;
      if (listener != null) listener.onLoadFailed();
      return;
    }

    // an invalid request is not retried
    if (adError != AdRequest.ERROR_CODE_INVALID_REQUEST && retryCount < 3) {
      // Example: on the first eligible failure retryCount goes from 0 to 1 and a reload follows;
      // on the fourth failure retryCount is already 3, so the else branch fires.
      retryCount++;
      Bundle retryBundle = new Bundle();
      retryBundle.putInt("retry", retryCount);
      this.adContext.getAnalyticsLogger().logEvent("inter_retrying_to_load", retryBundle);
      // loading was cleared above, so this issues a new request with the same flag and listener
      // unless the activity is disabled, which reports onLoadFailed instead.
      loadInterstitial(this.showAfterLoad, this.listener);

      Log.d("SolarCleaner", "Retrying to load ad " + retryCount + " time");
    } else {
      // The chain has ended, so the next load starts with its full retries.
      retryCount = 0;
      handler.removeCallbacksAndMessages(null);
      InterstitialListener listener = this.listener;
      if (listener != null) listener.onLoadFailed();

      Log.d("SolarCleaner", "Wasn't able to load ad at all");
    }
  }

  /**
   * onAdClosed also fires when a disabled activity causes a loaded ad to be dropped.
   */
  public interface InterstitialListener {
    void onLoadFailed();
    void onAdClosed();
    void onAdShowing();
  }
}
