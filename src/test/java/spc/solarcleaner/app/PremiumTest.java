/*
 * Robolectric tests of the paid features: the time-limited offer screen, the subscription screen
 * and what a purchase changes afterwards. The screen shown is identified by the key on top of the
 * navigator backstack, read via topKey, and click presses a view and runs 200 ms of looper time.
 * Purchases are injected with BillingClient.addTestPurchase, and their verification and
 * registration are confirmed from the requests the backend received. One test points the
 * backend.url property at a second server for a restart and restores it afterwards.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zhuinden.simplestack.navigator.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.navigatioins_class.MainKey;
import spc.solarcleaner.app.navigatioins_class.OfferKey;
import spc.solarcleaner.app.navigatioins_class.SubsKey;
import spc.solarcleaner.app.security.SecurePrefs;

public class PremiumTest extends AppHost {

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        run(200);
    }

    private static int mark(MainActivity activity, int id) {
        // Returns the drawable resource the radio button's mark was created from, so checked and
        // unchecked states compare as resource ids.
        return shadowOf(((CompoundButton) activity.findViewById(id)).getButtonDrawable()).getCreatedFromResId();
    }

    private static void offerEnded() {
        // An install time 25 hours below zero lies more than a day behind the clock, past the
        // roughly 24-hour countdown, so the offer counts as ended.
        app().getSharedPreferences("MyLanguage", 0).edit().putLong("app_install_time", -25 * 60 * 60 * 1000L).apply();
    }

    @Test
    public void premiumButtonOpensTheOfferWhileItsCountdownRuns() {
        MainActivity activity = launchToMain();
        // A fresh install shows a countdown just under 24 hours; the last seconds digit varies
        // with how long the launch took.
        assertTrue(text(activity, R.id.toolbarTimer).matches("23:59:5\\d"));
        click(activity, R.id.premium_layout);
        assertTrue(topKey(activity) instanceof OfferKey);
        assertEquals("$29.99", text(activity, R.id.old_price));
        assertTrue((((TextView) activity.findViewById(R.id.old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$14.99", text(activity, R.id.actual_price));
        assertTrue(text(activity, R.id.timer_text).startsWith("23:59"));

        click(activity, R.id.offer_button);
        // The purchase flow started here ends without payment, so premium must stay off.
        assertFalse("a purchase flow ends unpaid", activity.isPremium());
        activity.onBackPressed();
        run(200);
        assertTrue(topKey(activity) instanceof MainKey);
    }

    @Test
    public void closingAnOfferOpenedAboveTheRootLeavesTheMainScreenAlone() {
        MainActivity activity = launchToMain();
        click(activity, R.id.memory_button);
        run(5000);
        adCoversScreen();
        activity.openOffer();
        run(200);
        assertTrue(topKey(activity) instanceof OfferKey);
        click(activity, R.id.offer_close);
        // Closing the offer must leave exactly one backstack entry, the main screen, not the
        // result screen that was under the offer.
        assertEquals(1, Navigator.getBackstack(activity).getHistory().size());
        assertTrue(topKey(activity) instanceof MainKey);
    }

    @Test
    public void afterTheOfferThePremiumButtonOpensTheSubscriptions() {
        offerEnded();
        MainActivity activity = launchToMain();
        assertEquals("BUY", text(activity, R.id.toolbarTimer));
        click(activity, R.id.premium_layout);
        assertTrue(topKey(activity) instanceof SubsKey);
        assertEquals("$2.99 / week", text(activity, R.id.weekly_price));
        assertEquals("$29.99 / year", text(activity, R.id.yearly_price));
        assertEquals(R.drawable.radio_checked, mark(activity, R.id.weekly_radio_button));
        // Tapping the yearly row moves the checked mark from weekly to yearly.
        click(activity, R.id.yearly_group);
        assertEquals(R.drawable.radio_checked, mark(activity, R.id.yearly_radio_button));
        assertEquals(R.drawable.radio_unchecked, mark(activity, R.id.weekly_radio_button));
        click(activity, R.id.subs_button);
        assertFalse(activity.isPremium());

        click(activity, R.id.term_text);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://app.example/terms_and_conditions.html", browser.getDataString());
        // On a first launch, back from subscriptions leads to the offer, and one more back reaches
        // the main screen.
        activity.onBackPressed();
        run(200);
        assertTrue("back on the first launch offers the one-time offer", topKey(activity) instanceof OfferKey);
        activity.onBackPressed();
        run(200);
        assertTrue(topKey(activity) instanceof MainKey);
    }

    @Test
    public void aPurchaseMakesPremiumThatLastsAndIsVerified() throws Exception {
        offerEnded();
        MainActivity activity = launchToMain();
        click(activity, R.id.premium_layout);
        // The yearly purchase with token-1 arrives while the subscription screen is open; one
        // looper step later premium is on, its state is stored in SecurePrefs and the paywall is
        // gone.
        BillingClient.addTestPurchase(new Purchase("yearly", "order-1", "token-1", 1000));
        run(200);
        assertTrue(activity.isPremium());
        assertEquals("yearly", new SecurePrefs(app()).getPurchaseState());
        assertTrue("paywall dismissed", topKey(activity) instanceof MainKey);
        // Clearing the log first keeps the ad_impression check below limited to this boost run.
        ShadowLog.clear();
        click(activity, R.id.memory_button);
        run(5200);
        assertTrue("premium goes home without ads", topKey(activity) instanceof MainKey);
        assertFalse(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("ad_impression_mine")));
        // Verification is expected once per launch, one check now and a second after the restart,
        // while the order is registered only once.
        assertTrue(waitFor(() -> received("purchases/check", "token-1").size() == 1));
        assertEquals(1, received("purchases/register", "\"orderId\":\"order-1\"").size());
        run(200);
        assertTrue(activity.isPremium());
        controller.pause().resume();
        assertEquals("PRO", text(activity, R.id.toolbarTimer));

        controller.pause().stop().destroy();
        MainActivity restarted = launch();
        // A premium restart hides the splash and shows PRO straight away, before its verification
        // reply arrives.
        assertEquals(View.GONE, restarted.findViewById(R.id.splash_group).getVisibility());
        assertEquals("PRO", text(restarted, R.id.toolbarTimer));
        assertTrue(waitFor(() -> received("purchases/check", "token-1").size() == 2));
        run(200);
        assertTrue(restarted.isPremium());
    }

    @Test
    public void anInvalidVerificationEndsPremium() throws Exception {
        MainActivity activity = launchToMain();
        BillingClient.addTestPurchase(new Purchase("weekly", "order-2", "token-2", 1000));
        run(200);
        assertTrue(activity.isPremium());
        controller.pause().stop().destroy();
        // A fresh server on a free port has seen none of this test's requests, so the restart's
        // check of token-2 is answered as invalid and premium and its stored state must be
        // cleared.
        BackendServer unaware = new BackendServer(0);
        unaware.start();
        System.setProperty("backend.url", unaware.getUrl());
        try {
            MainActivity restarted = launch();
            assertTrue(waitFor(() -> !restarted.isPremium()));
            assertEquals("", new SecurePrefs(app()).getPurchaseState());
        } finally {
            // Restored in finally so later tests reach the shared backend even when an assert
            // fails.
            System.setProperty("backend.url", backend.getUrl());
            unaware.stop();
        }
    }

    @Test
    public void rewardedPromptOffersPro() {
        MainActivity activity = launchToMain();
        // A non-premium user calling checkPremium gets the rewarded prompt; its pro button must
        // open the offer.
        activity.checkPremium(unlocked -> { });
        ShadowDialog.getLatestDialog().findViewById(R.id.pro_btn).performClick();
        run(200);
        assertTrue(topKey(activity) instanceof OfferKey);
    }
}
