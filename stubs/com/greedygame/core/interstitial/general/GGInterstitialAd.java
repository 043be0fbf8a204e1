// Stand-in for the GreedyGame interstitial ad: ads never load, so g() answers false and j() shows nothing.
package com.greedygame.core.interstitial.general;

import android.content.Context;

public class GGInterstitialAd {
    private final Context context;
    private final String unitId;
    private d.e.b.f.a.a_2 listener;

    public GGInterstitialAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /** Starts loading an ad for the listener. */
    public void i(d.e.b.f.a.a_2 adListener) {
        listener = adListener;
    }

    /** Whether an ad has loaded. */
    public boolean g() {
        return false;
    }

    /** Shows the loaded ad, if any. */
    public void j() {
    }
}
