/*
 * Checks how a picked country sets the app's language. The settings button opens a country list,
 * the choice is stored as "country" in "MyLanguage", and the activity comes back in that locale
 * with the matching flag. Another case reads the language LocaleContextWrapper derives from the
 * device's country when none is stored, along with some of MainActivity's country-to-language
 * mappings. The last case lists active SIM subscriptions through SubscriptionInfoHelper.
 */
package spc.solarcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.yandex.metrica.impl.telephony.SubscriptionData;
import com.yandex.metrica.impl.telephony.SubscriptionInfoHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.utils.LocaleContextWrapper;

public class CountryTest extends AppHost {

    @Test
    public void pickedCountryIsStoredAndTheAppRecreatedInItsLanguage() {
        // Robolectric recreates an activity only with frames running on their own.
        ShadowChoreographer.setPaused(false);
        MainActivity activity = launchToMain();
        activity.findViewById(R.id.settingsButton).performClick();
        run(100);
        // The dialog opened by the settings button is read as the latest dialog, and its list
        // items carry the country name and its dialling code.
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("United States +1", list.getAdapter().getItem(0));
        assertEquals("Spain +34", list.getAdapter().getItem(4));
        // Clicking index 4, Spain, must store "ES".
        shadowOf(list).performItemClick(4);
        run(100);
        assertEquals("ES", app().getSharedPreferences("MyLanguage", Context.MODE_PRIVATE).getString("country", null));

        // Another second of frames lets the recreation finish. controller.get() then returns the
        // new activity, not the one launched first.
        run(1000);
        MainActivity recreated = controller.get();
        assertEquals(new Locale("es", "ES"), recreated.getResources().getConfiguration().getLocales().get(0));
        NavigationView drawer = recreated.findViewById(R.id.navView);
        // The drawer's language item must use the Spanish flag, checked by the resource its icon
        // was created from.
        assertEquals(R.drawable.flag_es, shadowOf(drawer.getMenu().findItem(R.id.lang_button).getIcon()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void withoutAStoredCountryTheDeviceCountryGivesTheLanguage() {
        // No country is stored and the qualifiers give the device country RU, so the fallback "RU"
        // maps to the language "ru".
        assertEquals("ru", LocaleContextWrapper.localeConfiguration(app()).getLocales().get(0).getLanguage());
        // For these countries the language code is not the lowercased country code: KZ gives kk
        // and UA gives uk, while DE gives de.
        assertEquals("kk", MainActivity.toLanguageCode("KZ"));
        assertEquals("uk", MainActivity.toLanguageCode("UA"));
        assertEquals("de", MainActivity.toLanguageCode("DE"));
    }

    @Test
    public void activeSubscriptionsAreListed() {
        ShadowSubscriptionManager subscriptions = shadowOf((SubscriptionManager) app().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE));
        // With no subscriptions set, the helper must return an empty list rather than fail.
        assertTrue(SubscriptionInfoHelper.getActiveSubscriptions(app()).isEmpty());
        SubscriptionInfo home = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1)
                .setMcc("250").setMnc("01").setCarrierName("Home").buildSubscriptionInfo();
        SubscriptionInfo roaming = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2)
                .setMcc("401").setMnc("02").setCarrierName("Away").setDataRoaming(SubscriptionManager.DATA_ROAMING_ENABLE)
                .buildSubscriptionInfo();
        // The first subscription has no roaming, and the second has data roaming enabled.
        subscriptions.setActiveSubscriptionInfos(home, roaming);
        List<SubscriptionData> list = SubscriptionInfoHelper.getActiveSubscriptions(app());
        assertEquals(2, list.size());
        // MCC and MNC strings come back as ints, so "01" reads as 1. The roaming flag follows the
        // data-roaming setting, false here and true for the second subscription.
        assertEquals(Arrays.asList(250, 1, false, "Home"), Arrays.asList(list.get(0).getMcc(), list.get(0).getMnc(), list.get(0).isRoaming(), list.get(0).getCarrierName()));
        assertEquals(Arrays.asList(401, 2, true, "Away"), Arrays.asList(list.get(1).getMcc(), list.get(1).getMnc(), list.get(1).isRoaming(), list.get(1).getCarrierName()));
    }
}
