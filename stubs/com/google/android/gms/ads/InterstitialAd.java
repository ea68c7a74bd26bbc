// Stand-in for the ad service's interstitial: logs each request and never loads, so isLoaded() stays
// false, the listener is never called and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Skips the library's check, which throws when loadAd comes before an ad unit ID is set.
        Log.i("InterstitialAd", "interstitial requested, not loaded");
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
