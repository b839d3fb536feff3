// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: the adapter class that
// keys the AdMob network extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
