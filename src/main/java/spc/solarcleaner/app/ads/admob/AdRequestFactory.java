/*
 * Builds ad request builders that carry the user's consent choice, so the loaders that use it ask
 * for personalized ads only once consent is given.
 */
package spc.solarcleaner.app.ads.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import spc.solarcleaner.app.ads.ConsentPrefs;

public class AdRequestFactory {
    public static AdRequest.Builder createAdRequestBuilder(Context context) {
        Bundle bundle = new Bundle();
        // Without consent only non-personalized ads are requested
        if (!ConsentPrefs.isConsentGiven(context)) {
            bundle.putString("npa", "1");
        }
        // The builder is returned unbuilt so callers can add more before calling build; when
        // consent is given the extras bundle is empty.
        return new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
}
