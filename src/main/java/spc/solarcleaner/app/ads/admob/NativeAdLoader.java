/*
 * Loads native ads one at a time, retries failed loads, and inflates each loaded ad into a view
 * that it hands to a caller's callback. A call to showAd either gets the held ad at once or is
 * queued until the next load completes, and every ad handed out starts loading its replacement.
 * The class is its own ad listener and native-ad listener, so load results, impressions and clicks
 * all come back here. Each is logged to analytics, with times measured from the start of a request
 * chain.
 */
package spc.solarcleaner.app.ads.admob;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.util.Pair;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayDeque;
import java.util.Queue;

import spc.solarcleaner.app.R;

public class NativeAdLoader extends AdListener implements NativeAd.OnNativeAdLoadedListener {
    private static final String TAG = "SolarCleaner";
    private static final String ERROR_CODE = "error_code";
    private static final String TIME_SINCE_REQUEST = "time_since_request";

    /**
     * Failed attempts in the current chain; zero means the next request starts a new chain.
     */
    private int retryCount = 0;
    private final String adUnitId;
    /**
     * True from a request until the chain succeeds or gives up, which keeps preloadAd and showAd
     * from starting a second chain.
     */
    private boolean loading = false;
    private final AdContext adContext;
    private NativeAd nativeAd;
    private long requestStartTime;
    // The request start of the ad last handed to a view, which its impression is timed from
    private long shownRequestStartTime;
    // Views waiting for an ad that is still loading
    private Queue<Pair<NativeAdViewCallback, ViewGroup>> pendingViews = new ArrayDeque<>();

    public NativeAdLoader(AdContext adContext, String adUnitId) {
        this.adContext = adContext;
        this.adUnitId = adUnitId;
    }

    private void requestAd() {
        // Only the first attempt of a chain stamps the start time and logs an attempt, so retries
        // are timed from the original request.
        if (retryCount == 0) {
            requestStartTime = System.currentTimeMillis();
            adContext.getAnalyticsLogger().logEvent("admob_native_load_attempt");
        }
        loading = true;
        AdLoader adLoader = new AdLoader.Builder(adContext.getActivity(), adUnitId)
                .forNativeAd(this)
                .withAdListener(this)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .build())
                .build();
        AdRequest adRequest = AdRequestFactory.createAdRequestBuilder(adContext.getActivity()).build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        int errorCode = loadAdError.getCode();
        Bundle bundle = new Bundle();
        bundle.putInt(ERROR_CODE, errorCode);
        adContext.getAnalyticsLogger().logEvent("admob_failed_load_native", bundle);
        // Retry up to two more times unless the request itself is invalid
        if (errorCode != AdRequest.ERROR_CODE_INVALID_REQUEST && retryCount < 2) {
            retryCount++;
            requestAd();
            Log.d(TAG, "Retrying to load native ad " + retryCount + " time");
        } else {
            // Views still in the queue stay there and wait for a later request to load.
            retryCount = 0;
            loading = false;
            Log.d(TAG, "Wasn't able to load native ad at all");
        }
    }

    @Override
    public void onAdImpression() {
        Bundle bundle = new Bundle();
        bundle.putLong(TIME_SINCE_REQUEST, System.currentTimeMillis() - shownRequestStartTime);
        adContext.getAnalyticsLogger().logEvent("admob_native_shown", bundle);
        adContext.getAdEvents().reportImpression(AdEventReporter.AdType.NATIVE, adUnitId);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        adContext.getAdEvents().reportClick(AdEventReporter.AdType.NATIVE, adUnitId);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        retryCount = 0;
        loading = false;
        Log.d("MegaCleaner", "onNativeLoad");
        nativeAd = ad;
        // Only one queued view is served per load; showing it starts the next request, whose load
        // serves the next queued view, so the queue drains one ad at a time.
        if (!pendingViews.isEmpty()) {
            Pair<NativeAdViewCallback, ViewGroup> pair = pendingViews.poll();
            showAd(pair.first, pair.second);
        }
    }

    /**
     * Premium users start no request from here; an ad already held, or a chain already loading,
     * is kept.
     */
    public void preloadAd() {
        if (adContext.getActivity().isPremium()) {
            return;
        }
        if (nativeAd == null && !loading) {
            requestAd();
        }
    }

    public void showAd(NativeAdViewCallback callback, ViewGroup parent) {
        Log.d(TAG, "getAdView");
        if (nativeAd != null) {
            // Copied before requestAd below starts a new chain and overwrites requestStartTime, so
            // this ad's impression is still timed from its own request.
            shownRequestStartTime = requestStartTime;
            View adView = inflateAdView(parent, nativeAd);
            Bundle bundle = new Bundle();
            bundle.putLong(TIME_SINCE_REQUEST, System.currentTimeMillis() - requestStartTime);
            adContext.getAnalyticsLogger().logEvent("admob_native_show_attempt", bundle);
            callback.onAdViewReady(adView, nativeAd);
            // The ad now belongs to the callback; dropping it here keeps it from being handed out
            // twice.
            nativeAd = null;
            requestAd();
        } else {
            // Queued views are served in arrival order by onNativeAdLoaded.
            pendingViews.add(new Pair<>(callback, parent));
            if (!loading) {
                requestAd();
            }
        }
    }

    private View inflateAdView(ViewGroup parent, NativeAd ad) {
        // Inflated without attaching to parent; the parent only supplies layout parameters, and
        // the callback decides where the view goes.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(adContext.getActivity())
                .inflate(R.layout.native_ad_layout, parent, false);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.setMediaView(adView.findViewById(R.id.ad_image));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // An empty call to action hides the button instead of showing a blank one.
        if (!TextUtils.isEmpty(ad.getCallToAction())) {
            ((AppCompatButton) adView.getCallToActionView()).setText(ad.getCallToAction());
        } else {
            adView.getCallToActionView().setVisibility(View.GONE);
        }
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        // Called after all asset views are registered, so the native ad view can bind the ad to
        // them.
        adView.setNativeAd(ad);
        return adView;
    }

    public interface NativeAdViewCallback {
        void onAdViewReady(View adView, NativeAd ad);
    }
}
