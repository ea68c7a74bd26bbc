// Stand-in for the ad service's listener: never called, since the ad stand-in never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
