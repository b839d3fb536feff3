/*
 * Hosts the app's single-activity shell: it runs a splash with a fake progress bar, resolves ad
 * consent, then shows a splash interstitial and a banner unless the user has premium. Screens are
 * simple-stack keys whose fragments are swapped by FragmentStateChanger; each new fragment's
 * ViewOptions then drive the toolbar, back button, premium button and banner. Navigation requests
 * from fragments are posted to the toolbar so they run after the current frame, and some are held
 * in two queues tied to the resume and pause callbacks. Intent extras from notifications, widgets
 * and pushes are logged or acted on, and intent actions are passed to the root main fragment once
 * the flow has started and the activity is resumed.
 */
package spc.solarcleaner.app.activities_class;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.StateChanger;
import com.zhuinden.simplestack.navigator.Navigator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import spc.solarcleaner.app.ActionContract;
import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.countries.Country;
import spc.solarcleaner.app.countries.CountryRepository;
import spc.solarcleaner.app.monitors.TemperatureMonitor;
import spc.solarcleaner.app.ads.AppLogger;
import spc.solarcleaner.app.ads.ConsentPrefs;
import spc.solarcleaner.app.ads.CountdownTimer;
import spc.solarcleaner.app.ads.RateDialog;
import spc.solarcleaner.app.ads.admob.AdEventReporter;
import spc.solarcleaner.app.ads.admob.AdManager;
import spc.solarcleaner.app.ads.admob.AdRequestFactory;
import spc.solarcleaner.app.ads.admob.InterstitialAdLoader;
import spc.solarcleaner.app.ads.admob.RewardedAdDialog;
import spc.solarcleaner.app.security.NavigationHost;
import spc.solarcleaner.app.fragments_class.MainFragment;
import spc.solarcleaner.app.navigatioins_class.ActionKey;
import spc.solarcleaner.app.navigatioins_class.BaseFragment;
import spc.solarcleaner.app.navigatioins_class.BaseKey;
import spc.solarcleaner.app.navigatioins_class.FragmentStateChanger;
import spc.solarcleaner.app.navigatioins_class.MainKey;
import spc.solarcleaner.app.navigatioins_class.OfferKey;
import spc.solarcleaner.app.navigatioins_class.ResultKey;
import spc.solarcleaner.app.navigatioins_class.SubsKey;
import spc.solarcleaner.app.navigatioins_class.ViewOptions;

public class MainActivity
        extends BaseActivity
        implements NavigationHost.ScreenOptionsProvider, StateChanger, FragmentStateChanger.FragmentChangeListener, ToggleCallback {


    /**
     * Reposts itself from advanceSplashProgress until the bar reaches 100; a single final instance
     * lets every post share one Runnable.
     */
    private final Runnable splashProgressTicker = this::advanceSplashProgress;
    /**
     * True between loadBanner and releaseBanner; it stops a second loadBanner from resetting the
     * listener and reloading while a banner is already active.
     */
    private boolean bannerLoading = false;
    /**
     * Counts banner reload attempts after failures; nothing shown resets it, so the activity gets
     * at most three retries in its lifetime.
     */
    private int bannerRetryCount = 0;
    private RateDialog rateDialog;
    private AdManager adManager;
    private FragmentStateChanger navigator;
    private SharedPreferences prefs;
    private ArrayList<Country> countryList;
    private NavigationHost billingManager;
    private CountdownTimer countdownTimer;
    /**
     * Filled once in onCreate with up to 100 recent process entries from the temperature monitor.
     */
    public ArrayList<TemperatureMonitor.CpuProcessInfo> recentItems;
    private ConsentForm consentForm;
    /**
     * Set by checkConsent; until then updateBanner does nothing, so no banner loads before consent
     * is resolved.
     */
    private boolean consentChecked = false;
    /**
     * Value of has_visited as read in onCreate before it is written, so it is false for the whole
     * first run even after the flag is stored.
     */
    private boolean hasVisited;
    @BindView(R.id.bannerView)
    @SuppressLint("NonConstantResourceId")
    FrameLayout bannerView;
    @BindView(R.id.navView)
    @SuppressLint("NonConstantResourceId")
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    @SuppressLint("NonConstantResourceId")
    DrawerLayout drawerLayout;
    @BindView(R.id.premium_layout)
    @SuppressLint("NonConstantResourceId")
    LinearLayout premium;
    @BindView(R.id.toolbarTimer)
    @SuppressLint("NonConstantResourceId")
    TextView toolbarTimer;
    @BindView(R.id.toolbarTitile)
    @SuppressLint("NonConstantResourceId")
    TextView toolbarTitile;
    @BindView(R.id.settingsButton)
    @SuppressLint("NonConstantResourceId")
    ImageView settingsButton;
    @BindView(R.id.toolbarGroup)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout toolbarGroup;
    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbar;
    @BindView(R.id.splash_group)
    @SuppressLint("NonConstantResourceId")
    Group splashGroup;
    @BindView(R.id.splash_progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar splashProgressBar;
    @BindView(R.id.splash_progress_text)
    @SuppressLint("NonConstantResourceId")
    TextView splashProgressText;
    @BindView(R.id.mainFragmentContainer)
    @SuppressLint("NonConstantResourceId")
    ViewGroup mainFragmentContainer;
    @BindView(R.id.splash_image)
    @SuppressLint("NonConstantResourceId")
    ImageView splashImage;
    /**
     * Options of the fragment currently shown, taken from onFragmentChanged; null until the first
     * fragment change.
     */
    private ViewOptions screenOptions;
    private RewardedAdDialog rewardedAdDialog;
    /**
     * Runs in onPostResume; holds actions queued while the activity was not resumed.
     */
    private final Queue<Runnable> resumedQueue = new ArrayDeque<>();
    /**
     * Runs in onPause; holds actions queued while the activity was resumed.
     */
    private final Queue<Runnable> pausedQueue = new ArrayDeque<>();
    private boolean isResumed = false;
    /**
     * Zero until the first pause, so onResume skips the return-interstitial check on the very
     * first resume.
     */
    private long lastPauseTime = 0L;
    /**
     * Intent action that arrived before the flow started or while not resumed; onResume delivers
     * it once and clears it.
     */
    private String pendingAction;
    /**
     * Set by markResultInterPending and cleared on each pause; while set, a result screen request
     * that wants an interstitial is deferred.
     */
    private boolean resultInterPending;
    private boolean interstitialSkipped = false;
    private AdView bannerAdView;
    /**
     * Set on the first onResume, so startFlow runs once per activity instance and later resumes
     * take the return path.
     */
    private boolean splashStarted = false;
    /**
     * Current splash percentage, kept between 0 and 100.
     */
    private int splashProgress = 0;

    /**
     * The FragmentStateChanger must exist before install, because installing a backstack with a
     * state changer triggers the initial state change, which calls handleStateChange and so uses
     * navigator.
     */
    private void startFlow() {
        AppLogger.log("SolarCleaner", "Start flow");
        splashStarted = true;

        navigator = new FragmentStateChanger(getSupportFragmentManager(), R.id.fragment_container, this);

        Navigator.configure()
                .setStateChanger(this)
                .install(this, mainFragmentContainer, History.single(MainKey.create()));

        // Only creates the rate dialog here; it is shown later through showRateIfNeeded.
        if (shouldShowRate()) {
            getRateDialog();
        }

        // Premium users skip the splash and consent path entirely, so consentChecked stays false
        // and updateBanner never loads a banner for them.
        if (!isPremium()) {
            showSplash();

            SharedPreferences referrerPrefs = getSharedPreferences("SplashInterPrefs", Context.MODE_PRIVATE);
            boolean referrerChecked = referrerPrefs.getBoolean("referrer_settings_has_checked", false);

            // On the very first run consent is not requested until the app's ad loader reports
            // ready; markReferrerChecked then stores the flag and starts consent, so later runs
            // check consent at once.
            if (referrerChecked) {
                checkConsent();
            } else {
                getApp().getAdLoader().whenReady(() -> markReferrerChecked(referrerPrefs));
            }

        } else {
            hideSplash();
        }
    }

    /**
     * The premium button ends up visible in every branch; only the toolbar label differs: the pro
     * string for premium, the buy string once the countdown has finished, and a live countdown
     * otherwise.
     */
    private void updatePremiumUi() {
        countdownTimer.refresh();

        if (isPremium()) {
            premium.setVisibility(View.VISIBLE);
            toolbarTimer.setText(R.string.pro);
            return;
        }

        if (countdownTimer.isFinished()) {
            premium.setVisibility(View.VISIBLE);
            toolbarTimer.setText(R.string.buy);
        } else {
            premium.setVisibility(View.VISIBLE);
            // Passes itself as the finish callback, so when the countdown ends this method runs
            // again, finds the timer finished and switches the label to buy.
            countdownTimer.start(toolbarTimer, this::updatePremiumUi);
        }
    }

    /**
     * The action is dropped when an action screen is on top, when the main fragment cannot be
     * found, or when the main fragment reports its widget as open.
     */
    private void sendActionToFragment(String action) {
        if (isActionOnTop()) return;
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            if (mainFragment.getWidgetOpen()) return;
            mainFragment.handleWidgetAction(action);
        }
    }

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://app.example/privacy_policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Checked after the URL is built and before the form, so no dialog is attached to an
        // activity that is closing.
        if (isFinishing()) return;
        consentForm = new ConsentForm.Builder(MainActivity.this, privacyUrl)

                .withListener(new ConsentFormListener() {

                    @Override
                    public void onConsentFormLoaded() {
                        // The form is shown as soon as it loads; it is built with both
                        // personalized and non-personalized options.
                        consentForm.show();

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                        // Closing the form stores the chosen status and marks consent as checked,
                        // so later runs take the early return in checkConsent; only PERSONALIZED
                        // counts as consent given.
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(consentStatus);
                        ConsentPrefs.setConsentChecked(MainActivity.this, true);

                        final boolean canShowPersonalizedAds = (consentStatus == ConsentStatus.PERSONALIZED);
                        ConsentPrefs.setConsentGiven(MainActivity.this, canShowPersonalizedAds);

                        proceedAfterConsent();

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                        // A form error continues the flow without storing anything, so the next
                        // run asks for consent again.
                        proceedAfterConsent();

                    }

                    @Override
                    public void onConsentFormOpened() {
                    }


                }).withPersonalizedAdsOption().withNonPersonalizedAdsOption()
                .build();

        consentForm.load();

    }

    /**
     * Collapses the history to its root, then replaces that root with a fresh main key; for
     * example [Main, Action] becomes [Main] and then a new [Main] with direction 1.
     */
    private void resetToMainScreen() {
        Backstack backstack = Navigator.getBackstack(this);
        if (backstack.getHistory().size() > 1) {
            backstack.jumpToRoot();
        }
        backstack.replaceTop(MainKey.create(), 1);
    }

    /**
     * Decides the banner for the current screen: nothing before consent, release and hide the
     * container for premium, load when the screen's visible flag is set, otherwise hide only the
     * ad view.
     */
    private void updateBanner() {
        if (!consentChecked) return;

        if (isPremium()) {
            releaseBanner(true);
            return;
        }

        ViewOptions options = getScreenOptions();

        if (options.getVisible()) {
            loadBanner();
        } else {
            // isPremium() is false on this path, so the outer container is left as is and only the
            // ad view is paused and hidden.
            releaseBanner(isPremium());
        }
    }

    private void checkConsent() {

        // Set before any async work so that updateBanner, called from proceedAfterConsent, is
        // allowed to load.
        consentChecked = true;

        // Consent was already resolved on an earlier run
        if (ConsentPrefs.isConsentChecked(this)) {
            proceedAfterConsent();
            return;
        }

        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.admob_publisher_key)};

        // Every outcome ends in proceedAfterConsent: a failed update continues without storing a
        // result; in the EEA or an unknown region an UNKNOWN status opens the form and a known
        // status is stored; elsewhere consent is stored as given.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                proceedAfterConsent();
            }

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    getApp().getAnalyticsLogger()
                            .logEvent("request_location_in_eea");

                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        showConsentForm();
                    } else {
                        ConsentPrefs.setConsentChecked(MainActivity.this, true);
                        ConsentPrefs.setConsentGiven(MainActivity.this, consentStatus == ConsentStatus.PERSONALIZED);
                        proceedAfterConsent();
                    }
                } else {
                    ConsentPrefs.setConsentChecked(MainActivity.this, true);
                    ConsentPrefs.setConsentGiven(MainActivity.this, true);
                    proceedAfterConsent();
                }
            }
        });
    }

    private void initPrefs() {
        prefs = getSharedPreferences("MyLanguage", MODE_PRIVATE);
    }

    private void hideSplash() {
        getApp().getAnalyticsLogger().logEvent("hide_splash");

        splashGroup.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * With any history present the current top is replaced, so the offer screen takes the place of
     * the screen that opened it instead of being pushed on top; goTo runs only for an empty
     * history.
     */
    private void openOfferScreen() {
        Backstack backstack = Navigator.getBackstack(this);
        if (backstack.getHistory().size() >= 1) {
            backstack.replaceTop(OfferKey.create(), 1);
            return;
        }
        backstack.goTo(OfferKey.create());
    }

    /**
     * Works with counters from Rate_prefs: start_app grows by one on each onCreate. Example:
     * start_app 2, start_time 30 hours ago and no rate shown gives 30 / 24 = 1 day, so it returns
     * true; at 23 hours the integer division gives 0 and it returns false. A missing start_time
     * reads as 0, so the day count is measured from the epoch.
     */
    private boolean shouldShowRate() {
        int startApp = getRatePrefs().getInt("start_app", 0);
        Log.d("RATE", startApp + "");

        boolean isRateShown = getRatePrefs().getBoolean("is_rate_show", false);
        long appStartTime = getRatePrefs().getLong("start_time", 0);
        int daysSinceStart = (int) ((System.currentTimeMillis() - appStartTime) / (1000L * 60L * 60L * 24L));

        return startApp >= 2 && daysSinceStart >= 1 && !isRateShown;
    }

    private boolean isActionOnTop() {
        Backstack backstack = Navigator.getBackstack(this);
        Object topKey = backstack.getHistory().getTop();
        return topKey instanceof ActionKey;
    }

    /**
     * Falls back to recreate when no backstack or state changer is available; the exception from
     * getBackstack is recorded as non-fatal.
     */
    private void openResultScreen(int width) {

        Backstack backstack;
        try {
            backstack = Navigator.getBackstack(this);
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance()
                    .recordException(e);

            backstack = null;
        }

        if (backstack != null && backstack.hasStateChanger()) {
            // Premium users are sent back to the root screen instead of a result screen.
            if (isPremium()) {
                backstack.jumpToRoot();
            } else {
                // Keeps the result one level above the root: [Main, Action] becomes [Main,
                // Result], while [Main] becomes [Main, Result] by a push.
                if (backstack.getHistory().size() > 1) {
                    backstack.replaceTop(ResultKey.create(width), 1);
                } else {
                    backstack.goTo(ResultKey.create(width));
                }

            }
        } else {
            try {
                recreate();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance()
                        .recordException(e);
            }

        }

    }

    /**
     * Runs after every consent outcome; it updates the banner, preloads interstitial and rewarded
     * ads, then ends the splash either at once or after the splash interstitial.
     */
    private void proceedAfterConsent() {

        ConsentPrefs.getPrefs(this);

        getApp().getAnalyticsLogger()
                .logEvent("show_splash_inter_oncreate");

        updateBanner();
        getAdManager().preloadAds();
        getAdManager().loadRewardedAd();

        if (interstitialSkipped || isPremium()) {
            finishSplash();
        } else {
            InterstitialAdLoader loader = getAdManager().getSplashLoader();
            // A failed load or a closed ad ends the splash; while the ad is showing nothing
            // happens, so the splash stays behind it until it closes.
            loader.loadInterstitial(true, new InterstitialAdLoader.InterstitialListener() {
                @Override
                public void onLoadFailed() {
                    finishSplash();
                }

                @Override
                public void onAdShowing() {

                }

                @Override
                public void onAdClosed() {
                    finishSplash();
                }
            });
        }
    }

    /**
     * Posted so the backstack is not changed in the middle of the caller's own work.
     */
    public void onNavigateHome() {
        toolbar.post(MainActivity.this::resetToMainScreen);
    }

    public void setToolbarTitle(int title) {
        toolbarTitile.setText(title);
    }

    /**
     * The actual navigation is posted and goes through showResultScreen, which may defer it until
     * the next pause.
     */
    public void openResult(int width, boolean shouldShowInter) {
        getApp()
                .getAnalyticsLogger()
                .logEvent("try_show_result_fragment");

        toolbar.post(() -> showResultScreen(width, shouldShowInter));
    }

    /**
     * Before the first fragment change this returns all-false options: no banner, no back button,
     * no premium button and a hidden toolbar.
     */
    public ViewOptions getScreenOptions() {
        if (screenOptions == null) return new ViewOptions(false, false, false, false);
        return screenOptions;
    }

    /**
     * Shows the rewarded-ad dialog when one is available; its buy choice opens the offer if the
     * countdown has one and the subscription screen otherwise, and its result is passed on to the
     * callback.
     */
    public void checkPremium(ResultCallback callback) {
        RewardedAdDialog helper = getRewardedAdDialog();

        helper.showIfAvailable(new RewardedAdDialog.RewardedListener() {
            @Override
            public void onBuy() {
                if (countdownTimer.hasOffer()) {
                    openOffer();
                } else {
                    openSubscription();
                }
            }

            @Override
            public void onResult(boolean unlocked) {
                callback.onResult(unlocked);
            }

            @Override
            public void onDismissed() {
                Toast.makeText(MainActivity.this, R.string.ad_not_closed,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each label is the country name plus its phone code, and the labels keep countryList's order,
     * so the dialog's index maps straight back to countryList.
     */
    public void showCountryPicker() {
        prefs = getSharedPreferences("MyLanguage", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        countryList = CountryRepository.getInstance(this).getCountries();

        String[] countries = new String[countryList.size()];

        for (int i = 0; i < countries.length; i++) {
            countries[i] = countryList.get(i).getName() + " " + countryList.get(i).getPhoneCode();
        }

        AlertDialog.Builder builder = new AlertDialog
                .Builder(this);
        builder.setTitle(R.string.select_country_label);
        builder.setItems(countries,
                (dialog, which) -> onCountrySelected(editor, dialog, which));
        builder.create();
        builder.show();

    }

    /**
     * clear() empties the whole MyLanguage file, including has_visited and app_install_time,
     * before the chosen country code is stored; recreate then rebuilds the activity, so onCreate
     * sees those keys as missing.
     */
    private void onCountrySelected(SharedPreferences.Editor editor, DialogInterface dialog, int which) {
        editor.clear();

        editor.putString("country", countryList.get(which).getCode());
        editor.apply();

        recreate();
    }

    /**
     * Creates the NavigationHost on first use; while it is still null the user counts as not
     * premium.
     */
    public boolean isPremium() {
        if (billingManager == null) {
            initBilling();
        }

        if (billingManager != null) {
            return billingManager.hasPremium();
        }
        return false;
    }

    /**
     * Reports the activity as enabled only while it is resumed.
     */
    @Override
    public boolean isEnabled() {
        return isResumed;
    }

    public NavigationHost getBillingManager() {
        return billingManager;
    }

    /**
     * True only after the first run, since hasVisited holds the value read before onCreate marks
     * the visit, and only while the app's ad loader is ready.
     */
    public boolean shouldShowInterstitial() {
        return !hasVisited && getApp().getAdLoader().isReady();
    }

    public void openOffer() {
        if (isPremium()) return;
        toolbar.post(this::openOfferScreen);
    }

    public void openSubscription() {
        toolbar.post(this::openSubscriptions);
    }

    /**
     * The adaptive banner width is given in dp: for example 1080 px at density 2.75 gives 392 dp,
     * cut to an integer.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private SharedPreferences getRatePrefs() {
        return getSharedPreferences("Rate_prefs", 0);
    }

    public RateDialog getRateDialog() {
        if (rateDialog == null) {
            rateDialog = new RateDialog(this);
        }
        return rateDialog;
    }

    public AdManager getAdManager() {
        if (adManager == null) {
            adManager = new AdManager(this);
        }
        return adManager;
    }

    /**
     * When the new top key equals the old one, the change is completed without touching fragments;
     * otherwise the fragment swap runs first, then the change is completed, then toolbar buttons
     * are refreshed.
     */
    @Override
    public void handleStateChange(StateChange stateChange, StateChanger.Callback completionCallback) {
        if (stateChange.isTopNewKeyEqualToPrevious()) {
            completionCallback.stateChangeComplete();
            return;
        }

        navigator.handleStateChange(stateChange);
        completionCallback.stateChangeComplete();
        refreshToolbarButtons();
    }

    /**
     * First-run path of startFlow: the flag is stored before consent starts, so a later run goes
     * straight to checkConsent.
     */
    private void markReferrerChecked(SharedPreferences referrerPrefs) {
        referrerPrefs.edit().putBoolean("referrer_settings_has_checked", true).apply();
        checkConsent();
    }

    /**
     * bannerAdView is created in onCreate and must exist before this runs. The listener is set
     * after loadAd, and it is replaced on each load.
     */
    private void loadBanner() {
        if (bannerLoading) return;
        bannerLoading = true;
        bannerAdView.setVisibility(View.VISIBLE);
        bannerAdView.resume();
        AdRequest adRequest = AdRequestFactory.createAdRequestBuilder(this).build();
        bannerAdView.loadAd(adRequest);

        AdEventReporter reporter = new AdEventReporter(getApp().getAnalyticsLogger());

        bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                int errorCode = error.getCode();

                Bundle params = new Bundle();
                params.putInt("error_code", errorCode);

                getApp()
                        .getAnalyticsLogger()
                        .logEvent("failed_load_banner", params);

                // When network info is present but disconnected, the splash is hidden and no retry
                // is made; when no active network is reported, the code falls through to the
                // retry.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                if (activeNetwork != null && !activeNetwork.isConnected()) {
                    hideSplash();
                    return;
                }

                // Invalid-request errors are never retried; other errors reload while the counter
                // is 0, 1 or 2, so at most three retries.
                if (errorCode != AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    if (bannerRetryCount < 3) {
                        AdRequest adRequest = AdRequestFactory.createAdRequestBuilder(MainActivity.this).build();
                        bannerAdView.loadAd(adRequest);
                        Log.d("SolarCleaner", "Retrying to load banner " + bannerRetryCount + " time");
                        bannerRetryCount++;
                    }
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                reporter.reportImpression(AdEventReporter.AdType.BANNER, bannerAdView.getAdUnitId());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                reporter.reportClick(AdEventReporter.AdType.BANNER, bannerAdView.getAdUnitId());
            }
        });
    }

    /**
     * Every fragment shown by the state changer must extend BaseFragment or this cast fails. The
     * options are stored before the banner and toolbar updates, since each of those reads
     * getScreenOptions.
     */
    @Override
    public void onFragmentChanged(Fragment newfragment) {
        BaseFragment fragment = (BaseFragment) newfragment;
        toolbarTitile.setText(fragment.getTitleId());
        screenOptions = fragment.getViewOptions();
        updateBanner();
        refreshToolbarButtons();
        updateToolbarVisibility();
    }

    /**
     * Off the root, the enabled flag turns the settings button into a back button; on the root, a
     * non-zero request code is used as the drawable resource for the button. INVISIBLE keeps the
     * button's space in the toolbar, while the premium button uses GONE.
     */
    public void refreshToolbarButtons() {
        ViewOptions options = getScreenOptions();
        if (!isRootScreen()) {
            if (options.getEnabled()) {
                settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back_24));
                settingsButton.setEnabled(true);
                settingsButton.setVisibility(View.VISIBLE);
            } else {
                settingsButton.setImageResource(0);
                settingsButton.setVisibility(View.INVISIBLE);
                settingsButton.setEnabled(false);
            }
        } else {
            if (getScreenOptions().getRequestCode() != 0) {
                settingsButton.setImageDrawable(ContextCompat.getDrawable(this, getScreenOptions().getRequestCode()));
                settingsButton.setEnabled(true);
                settingsButton.setVisibility(View.VISIBLE);
            } else {
                settingsButton.setImageResource(0);
                settingsButton.setEnabled(false);
                settingsButton.setVisibility(View.INVISIBLE);
            }
        }

        if (getScreenOptions().getCancelable()) {
            premium.setVisibility(View.VISIBLE);
            premium.setEnabled(true);
        } else {
            premium.setVisibility(View.GONE);
            premium.setEnabled(false);
        }
    }

    /**
     * Hides both the ad view and its container.
     */
    @Override
    public void onAdsHidden() {
        releaseBanner(true);
    }

    /**
     * The returned list is cast to ArrayList, so the monitor must return that type or the cast
     * throws.
     */
    private void loadResultItems() {
        recentItems = new ArrayList<>();
        recentItems = (ArrayList<TemperatureMonitor.CpuProcessInfo>) getApp().getTemperatureMonitor().getRecentItems(100);
    }

    private void releaseBanner(boolean clearContainer) {
        // The ad view is paused only while marked as loading, and kept for the next loadBanner; it
        // is destroyed with the activity. clearContainer additionally hides the outer container.
        if (bannerLoading) {
            bannerLoading = false;
            bannerAdView.pause();
            bannerAdView.setVisibility(View.GONE);
        }

        if (clearContainer) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each tick adds 0 or 1 from nextInt(2), every 100 ms, so reaching 100 takes at least 100
     * ticks, about ten seconds, and usually longer; posting stops once 100 is reached.
     */
    @SuppressLint("SetTextI18n")
    private void advanceSplashProgress() {
        int step = new Random().nextInt(2);
        splashProgress = Math.min(100, splashProgress + step);
        splashProgressBar.setProgress(splashProgress);
        splashProgressText.setText(splashProgress + "%");

        if (splashProgress < 100) {
            splashProgressBar.postDelayed(splashProgressTicker, 100);
        }
    }

    // While resumed, the action waits for the next pause; otherwise it runs on the next post-resume.
    private void queueAfterResume(Runnable action) {
        if (isResumed) {
            pausedQueue.add(action);
        } else {
            resumedQueue.add(action);
        }
    }

    /**
     * Returns null, after recording a non-fatal exception, when the history has no root or the
     * root is not a main key; otherwise it finds the fragment by the tag given by the key's
     * describe().
     */
    public MainFragment getMainFragment() {
        Backstack backstack = Navigator.getBackstack(this);
        BaseKey rootKey = (BaseKey) backstack.getHistory().getRoot();

        if (rootKey == null) {
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalStateException("Root fragment is null"));
            return null;
        }

        if (!(rootKey instanceof MainKey)) {
            FirebaseCrashlytics.getInstance()
                    .recordException(
                            new IllegalStateException(
                                    "Root fragment is not MainFragment. Key is " + rootKey.getClass().getSimpleName()));
            return null;
        }

        return (MainFragment) getSupportFragmentManager().findFragmentByTag(rootKey.describe());
    }

    /**
     * A history of one entry, or none, counts as the root screen.
     */
    public boolean isRootScreen() {
        Backstack backstack = Navigator.getBackstack(this);
        return backstack.getHistory().size() <= 1;
    }

    public void showRateIfNeeded() {
        if (shouldShowRate()) {
            getRateDialog().showRateDialog(this);
        }
    }

    /**
     * Same replace-or-push rule as openOfferScreen: any existing top is replaced by the
     * subscription screen.
     */
    private void openSubscriptions() {
        Backstack backstack = Navigator.getBackstack(this);
        if (backstack.getHistory().size() >= 1) {
            backstack.replaceTop(SubsKey.create(), 1);
        } else {
            backstack.goTo(SubsKey.create());
        }
    }

    /**
     * Built once and bound to the ad manager's rewarded loader, so the dialog and the rewarded
     * preload in proceedAfterConsent share one loader.
     */
    public RewardedAdDialog getRewardedAdDialog() {
        if (rewardedAdDialog == null) {
            rewardedAdDialog = new RewardedAdDialog(this, getAdManager().getRewardedLoader());
        }
        return rewardedAdDialog;
    }

    /**
     * The animated flag controls both the toolbar and the banner container, so a screen without it
     * hides the banner area as well.
     */
    public void updateToolbarVisibility() {
        if (getScreenOptions().getAnimated()) {
            toolbar.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * When the current options are not enabled, back is ignored entirely. Otherwise the top
     * fragment may consume it through ActionContract, then the backstack pops, and only at the
     * root does the default behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (getScreenOptions().getEnabled()) {
            Backstack backstack = Navigator.getBackstack(this);
            String tag = ((BaseKey) backstack.getHistory().get(backstack.getHistory().size() - 1)).describe();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            if (fragment instanceof ActionContract) {
                ActionContract actionBack = (ActionContract) fragment;

                if (actionBack.handlesBack()) {
                    return;
                }
            }

            if (!Navigator.onBackPressed(this)) {
                super.onBackPressed();
            }
        }
    }

    /**
     * The order matters: prefs are read before the visit flag is written, the layout is inflated
     * and bound before any view field is used, and billing is set up before the launch intent is
     * handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("SolarCleaner", "MainActivity.onCreate()");
        setTheme(R.style.AppTheme);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().setAttributes(params);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        initPrefs();

        countdownTimer = new CountdownTimer(this);

        hasVisited = prefs.getBoolean("has_visited", false);
        if (!hasVisited) {
            getRatePrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();
            prefs.edit().putBoolean("has_visited", true).apply();
            Log.d("RATE", "SETUP TIME" + getRatePrefs().getLong("start_time", 0));
        }

        if (prefs.getLong("app_install_time", 0) == 0) {
            // commit writes synchronously, unlike the apply calls around it; the install time is
            // stored only when it is missing.
            prefs.edit().putLong("app_install_time", System.currentTimeMillis()).commit();
        }

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        getAdManager();

        // The ad view is created in code and placed inside the bannerView container; the
        // container's minimum height reserves the adaptive banner's height before an ad loads.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerView.addView(bannerAdView);

        AdSize adSize = computeAdSize();

        bannerAdView.setAdSize(adSize);

        int minHeight = adSize.getHeightInPixels(this);
        bannerView.setMinimumHeight(minHeight);

        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        setupCountryIcon();

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        loadResultItems();

        initBilling();

        handleIntent(getIntent());

        // Counted on every onCreate, including each recreate, and read by shouldShowRate.
        int startApp = getRatePrefs().getInt("start_app", 0);
        startApp++;

        getRatePrefs().edit().putInt("start_app", startApp).apply();

        premium.setOnClickListener(this::onPremiumClick);
        settingsButton.setOnClickListener(this::onSettingsClick);
    }

    /**
     * Idempotent: once the NavigationHost exists, later calls return at once.
     */
    private void initBilling() {
        if (billingManager != null) return;
        App app = (App) getApplicationContext();
        billingManager = new NavigationHost(this, app.getBackendClient());
        billingManager.attach(this);
    }

    /**
     * When the caller wants an interstitial and one was marked pending, opening the result is
     * handed to queueAfterResume instead of running at once.
     */
    private void showResultScreen(int width, boolean shouldShowInter) {
        Runnable action = () -> openResultScreen(width);
        Bundle params = new Bundle();

        if (shouldShowInter && resultInterPending) {
            AppLogger.log("SolarCleaner", "Safe is " + shouldShowInter);
            AppLogger.log("SolarCleaner", "Is going to show inter " + resultInterPending);
            queueAfterResume(action);
        } else {
            AppLogger.log("SolarCleaner", "Run runnable result fragment" + resultInterPending);
            getApp()
                    .getAnalyticsLogger()
                    .logEvent("run_runnable_result_fragment", params);
            action.run();
        }
    }

    /**
     * The ad view is destroyed here, after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        releaseBanner(isPremium());
    }

    /**
     * Off the root this acts as back; on the root it runs the screen's own callback, if it has
     * one.
     */
    private void onSettingsClick(View v) {
        if (!isRootScreen()) {
            onBackPressed();
        } else {
            if (screenOptions.getCallback() != null) {
                screenOptions.getCallback().run();
            }
        }
    }

    /**
     * Clicks are ignored until the NavigationHost reports it is ready.
     */
    private void onPremiumClick(View v) {
        if (!billingManager.isReady()) return;

        if (countdownTimer.hasOffer()) {
            openOffer();
        } else {
            openSubscription();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Called from onCreate and onNewIntent. Extras only log events, report a push click or open a
     * URL; a URL with no app to view it is caught and printed.
     */
    private void handleIntent(Intent intent) {
        AppLogger.log("SolarCleaner", "onNewIntent()");

        if (intent.hasExtra("fromNotification")) {
            Log.d("SolarCleaner", "Opened from notification");

            getApp()
                    .getAnalyticsLogger()
                    .logEvent("opened_notification");
        }

        if (intent.hasExtra("fromWidget")) {
            Log.d("SolarCleaner", "Opened from widget");

            getApp()
                    .getAnalyticsLogger()
                    .logEvent("opened_widget");
        }

        if (intent.hasExtra("uuid")) {
            Log.d("FirebaseMes", "onNewIntent1: " + intent.getStringExtra("uuid"));

            getApp()
                    .getBackendClient()
                    .sendClickPush(intent.getStringExtra("uuid"));
        }

        if (intent.hasExtra("url")) {
            Log.d("FirebaseMes", "onNewIntent1: " + intent.getStringExtra("url"));

            getApp()
                    .getAnalyticsLogger()
                    .logEvent("opened_push_url");

            String url = intent.getStringExtra("url");
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            newIntent.setData(Uri.parse(url));
            try {
                startActivity(newIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        String action = intent.getAction();

        // From onCreate the activity is not resumed yet, so a launch action is always stored and
        // delivered by onResume.
        if (!TextUtils.isEmpty(action)) {
            if (isResumed && splashStarted) {
                sendActionToFragment(action);
            } else {
                pendingAction = action;
            }
        }
    }

    /**
     * Clears the pending interstitial flag before draining the pause queue, so actions queued
     * while resumed run now in FIFO order.
     */
    @Override
    protected void onPause() {
        lastPauseTime = System.currentTimeMillis();
        isResumed = false;
        resultInterPending = false;
        Runnable action;
        while ((action = pausedQueue.poll()) != null) {
            action.run();
        }
        super.onPause();
    }

    /**
     * Actions queued while not resumed run here, after the resume has completed.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        Runnable action;
        while ((action = resumedQueue.poll()) != null) {
            action.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.log("SolarCleaner", "MainActivity.onResume()");
        isResumed = true;
        updatePremiumUi();
        getApp().getRetentionTracker().checkRetention();

        if (!splashStarted) {
            startFlow();
        } else if (lastPauseTime != 0) {
            // This value is elapsed milliseconds. Example: paused for 6 minutes gives 360000 ms,
            // toMinutes 6 > 5, so the splash and return interstitial run; 5 minutes 59 seconds
            // gives 5 and does not.
            long minutes = System.currentTimeMillis() - lastPauseTime;

            if (TimeUnit.MILLISECONDS.toMinutes(minutes) > 5) {
                getApp().getAnalyticsLogger()
                        .logEvent("show_splash_inter_onresume");

                showSplash();

                // Premium users see the splash only for the moment before it is hidden again.
                if (isPremium()) {
                    hideSplash();
                } else {
                    InterstitialAdLoader loader = getAdManager().getSplashLoader();
                    loader.loadInterstitial(true, new InterstitialAdLoader.InterstitialListener() {
                        @Override
                        public void onLoadFailed() {
                            hideSplash();
                        }

                        @Override
                        public void onAdShowing() {
                        }

                        @Override
                        public void onAdClosed() {
                            hideSplash();
                        }

                    });
                }
            }
        }

        if (!TextUtils.isEmpty(pendingAction)) {
            // On a cold start the flow has only just committed the main fragment.
            getSupportFragmentManager().executePendingTransactions();
            Backstack backstack = Navigator.getBackstack(this);
            // Looks at the root fragment, entry 0; if it is an ActionContract that handles back,
            // the action is dropped, yet it is cleared either way so it is delivered at most once.
            String tag = ((BaseKey) backstack.getHistory().get(0)).describe();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (!(fragment instanceof ActionContract) || !((ActionContract) fragment).handlesBack()) {
                sendActionToFragment(pendingAction);
            }
            pendingAction = null;
        }
    }

    /**
     * Uses the stored country, or the device locale's country when none is stored; every matching
     * country sets the language menu icon, and with no match the icon is left unchanged.
     */
    private void setupCountryIcon() {
        Menu menuNav = navView.getMenu();

        prefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        String code = prefs.getString("country", Locale.getDefault().getCountry());
        CountryRepository repo = CountryRepository.getInstance(this);
        ArrayList<Country> list = repo.getCountries();

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(code, list.get(i).getCode())) {
                menuNav.findItem(R.id.lang_button).setIcon(list.get(i).getIconRes());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Resets the progress to 0 and starts the ticker; the window flag set here is cleared again by
     * hideSplash.
     */
    private void showSplash() {
        splashProgress = 0;
        splashProgressBar.setProgress(0);
        splashProgressText.setText("0%");
        splashGroup.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        splashProgressTicker.run();
    }

    /**
     * Non-premium users get their banner decision before the splash is hidden.
     */
    private void finishSplash() {
        if (!isPremium()) {
            updateBanner();
        }

        hideSplash();
    }

    /**
     * Posted like the other navigation requests, so the backstack changes after the caller
     * returns.
     */
    public void postOpenAction(String code, boolean shouldShowInter, Bundle params) {
        toolbar.post(() -> openActionScreen(code, shouldShowInter, params));
    }

    /**
     * Stays set only until the next onPause, which clears it.
     */
    public void markResultInterPending() {
        resultInterPending = true;
    }

    /**
     * Same rule as openResultScreen: an action replaces anything above the root, and it is pushed
     * when only the root exists.
     */
    private void openActionScreen(String code, boolean shouldShowInter, Bundle params) {
        Backstack backstack = Navigator.getBackstack(this);
        if (backstack.getHistory().size() > 1) {
            backstack.replaceTop(ActionKey.create(code, shouldShowInter, params), 1);
        } else {
            backstack.goTo(ActionKey.create(code, shouldShowInter, params));
        }
    }

    /**
     * Five country codes map to language codes and every other value is only lowercased; for
     * example UA gives uk, KZ gives kk and DE gives de. A null argument throws.
     */
    public static String toLanguageCode(String isoCountryCode) {
        if (isoCountryCode.equals("US")) {
            isoCountryCode = "en";
        }
        if (isoCountryCode.equals("RU")) {
            isoCountryCode = "ru";
        }
        if (isoCountryCode.equals("KZ")) {
            isoCountryCode = "kk";
        }
        if (isoCountryCode.equals("UA")) {
            isoCountryCode = "uk";
        }
        if (isoCountryCode.equals("ES")) {
            isoCountryCode = "es";
        }
        String code = isoCountryCode;
        code = code.toLowerCase(Locale.ROOT);
        return code;
    }

    /**
     * checkPremium passes the rewarded dialog's unlocked result through this callback.
     */
    public interface ResultCallback {
        void onResult(boolean shouldShowInter);
    }

    public App getApp() {
        return (App) getApplication();
    }

}
