// Stand-in for the ad service's request: carries nothing, since the ad stand-in never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
