// Stand-in for Google Mobile Ads' AdView: a plain empty view that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Serves nothing: no request leaves the device and no listener is called. */
    public void loadAd(AdRequest adRequest) {
    }
}
