// Stand-in for the AdMob SDK (play-services-ads is not served here): there is no ad server, so no ad ever
// loads and there is never one to show. Only the members that Main2Activity calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
