// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: how the stand-in
// answers. A load succeeds with an ad while the device has a connected network and fails with
// ERROR_CODE_NETWORK_ERROR otherwise; every answer arrives later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdResponses {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AdResponses() {
    }

    public static void post(Runnable answer) {
        handler.post(answer);
    }

    // The error a load gets now, or null when it gets an ad.
    public static LoadAdError loadError(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) return null;
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No network", "com.google.android.gms.ads");
    }
}
