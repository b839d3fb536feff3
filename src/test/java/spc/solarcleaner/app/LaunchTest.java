/*
 * Walks the app through launches on the host device. It covers the splash with its progress text,
 * the consent form and its stored answers, and the start counter. It also covers the splash
 * returning after a long pause, ad retries and failures without a network, paging kept in step
 * with the bottom navigation, a widget action, and retention events sent after the install time is
 * moved back. Most cases start through launch or launchToMain, then read views, shared
 * preferences, log lines under the SolarCleaner and Analytics tags, or requests received by the
 * local backend. Simulated time passes only through run and waitFor.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.stream.Collectors;

import spc.solarcleaner.app.ads.admob.AdRequestFactory;

import spc.solarcleaner.app.activities_class.MainActivity;

public class LaunchTest extends AppHost {

    @Test
    public void firstLaunchShowsSplashConsentThenMainScreen() {
        // launch runs only one simulated second, so the splash is still up and the consent form is
        // showing.
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_group).getVisibility());
        assertTrue(text(activity, R.id.splash_progress_text).endsWith("%"));
        assertTrue("consent form", latestDialog().isShowing());

        latestDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // After the form is accepted, two more seconds end the splash and show the first page,
        // "Memory boost".
        run(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        assertEquals("Memory boost", text(activity, R.id.toolbarTitile));
        SharedPreferences consent = app().getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
        assertTrue(consent.getBoolean("consent_was_checked", false));
        assertTrue(consent.getBoolean("consent_was_given", false));
        SharedPreferences language = app().getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        assertTrue(language.getBoolean("has_visited", false));
        assertTrue(language.getLong("app_install_time", 0) > 0);
        // The first launch sets the start counter to 1.
        assertEquals(1, app().getSharedPreferences("Rate_prefs", 0).getInt("start_app", 0));
        assertNotNull(activity.findViewById(R.id.nav_view));
        // Every interstitial, the splash's included, is asked for with the interstitial unit.
        List<String> loads = ShadowLog.getLogsForTag("SolarCleaner").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("loadInterstitial(), ")).collect(Collectors.toList());
        // At least one load asks to show as soon as it has loaded.
        assertTrue(loads.stream().anyMatch(m -> m.contains("showAfterLoaded=true")));
        // Every logged load must end with the admob_interstitial_id unit.
        assertTrue(loads.stream().allMatch(m -> m.endsWith("adUnit=" + activity.getString(R.string.admob_interstitial_id))));
    }

    @Test
    public void knownConsentStatusSkipsTheFormAndAsksNonPersonalisedAds() {
        // The consent status is set before the launch, so the form must not appear.
        ConsentInformation.getInstance(app()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        MainActivity activity = launch();
        run(2000);
        assertFalse(latestDialog() != null && latestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        // The default of true makes this check fail unless false was actually stored.
        assertFalse(app().getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).getBoolean("consent_was_given", true));
        // A non-personalised request must carry "npa" set to "1" in the AdMob extras.
        assertEquals("1", AdRequestFactory.createAdRequestBuilder(activity).build()
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void secondLaunchGoesStraightToConsentAndCountsTheStart() {
        launchToMain();
        // The first activity is destroyed before relaunching, while shared preferences keep their
        // values within the test.
        controller.pause().stop().destroy();
        MainActivity activity = launch();
        // The referrer flag is already set one second into the second launch, before any further
        // running.
        assertTrue(app().getSharedPreferences("SplashInterPrefs", 0).getBoolean("referrer_settings_has_checked", false));
        run(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        assertEquals(2, app().getSharedPreferences("Rate_prefs", 0).getInt("start_app", 0));
        // After the consent given in the first run, the request carries no AdMob extras at all.
        assertTrue(AdRequestFactory.createAdRequestBuilder(activity).build()
                .getNetworkExtrasBundle(AdMobAdapter.class).isEmpty());
    }

    @Test
    public void pauseOfMoreThanFiveMinutesShowsTheSplashAgain() {
        MainActivity activity = launchToMain();
        controller.pause();
        // A 5-minute pause, run as 3000 steps of 100 ms, must leave the splash hidden on resume. A
        // 6-minute pause shows it again, and one more second hides it.
        run(5 * 60 * 1000);
        controller.resume();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        controller.pause();
        run(6 * 60 * 1000);
        controller.resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_group).getVisibility());
        run(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
    }

    @Test
    public void withoutAnyNetworkTheInterstitialIsRetriedThreeTimes() {
        // No active network at all, which differs from the disconnected network in the next test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = launchToMain();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        // The retry log reaches the third attempt and never a fourth.
        assertTrue(ShadowLog.getLogsForTag("SolarCleaner").stream().anyMatch(l -> l.msg.equals("Retrying to load ad 3 time")));
        assertFalse(ShadowLog.getLogsForTag("SolarCleaner").stream().anyMatch(l -> l.msg.equals("Retrying to load ad 4 time")));
    }

    @Test
    public void splashEndsWhenTheInterstitialCannotLoadOffline() {
        // A Wi-Fi network is present but disconnected. The splash must still end, and the failed
        // interstitial load must be logged.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity activity = launchToMain();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("failed_load_inter")));
    }

    @Test
    public void pagesFollowTheBottomNavigationAndTheSystemPageShowsAnInterstitial() {
        MainActivity activity = launchToMain();
        ViewPager pager = activity.findViewById(R.id.pager);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Selection stays in step both ways: choosing the energy item moves the pager to index 1,
        // and moving the pager to index 2 selects the CPU item.
        nav.setSelectedItemId(R.id.energy_menu_id);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Energy saving", text(activity, R.id.toolbarTitile));
        pager.setCurrentItem(2);
        assertEquals(R.id.cpu_menu_id, nav.getSelectedItemId());
        assertEquals("CPU cooler", text(activity, R.id.toolbarTitile));
        // Clearing the logs makes sure the impression found below comes from opening the system
        // page.
        ShadowLog.clear();
        nav.setSelectedItemId(R.id.system_menu_id);
        run(1000);
        assertEquals("System cleaning", text(activity, R.id.toolbarTitile));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("ad_impression_mine") && l.msg.contains("INTERSTITIAL")));
    }

    @Test
    public void widgetActionOpensItsPage() {
        MainActivity activity = launchToMain();
        // A widget intent with action "cpu1" must switch the running activity to page 2.
        controller.newIntent(new Intent(activity, MainActivity.class).setAction("cpu1").putExtra("fromWidget", true));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("CPU cooler", text(activity, R.id.toolbarTitile));
    }

    @Test
    public void retentionDaysAreSentOnceEach() throws Exception {
        launchToMain();
        SharedPreferences retention = app().getSharedPreferences("retention_prefs", Context.MODE_PRIVATE);
        long firstCheck = retention.getLong("install_time", 0);
        // Moving the install time back 25 hours (90,000,000 ms) puts it past one day, so a resume
        // sends retention1 and the event3 statistic.
        retention.edit().putLong("install_time", firstCheck - 25 * 60 * 60 * 1000L).apply();
        controller.pause().resume();
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("retention1"))));
        assertEquals(1, statistics("event3"));
        // A resume with the time unchanged must not send event3 again.
        controller.pause().resume();
        // Three days back sends event4 and retention3, and after a full wait event3 is still
        // counted only once.
        retention.edit().putLong("install_time", firstCheck - 3 * 24 * 60 * 60 * 1000L).apply();
        controller.pause().resume();
        assertTrue(waitFor(() -> statistics("event4") == 1));
        waitFor(() -> false);
        assertEquals(1, statistics("event3"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("retention3")));
    }

    /**
     * The event name is matched inside its quotes, so "event3" cannot also count a body with
     * "event30".
     */
    private static long statistics(String event) {
        return received("device-usage-statistic", "\"eventType\":\"" + event + "\"").size();
    }
}
