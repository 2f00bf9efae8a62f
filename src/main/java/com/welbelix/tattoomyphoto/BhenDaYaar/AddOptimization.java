package com.welbelix.tattoomyphoto.BhenDaYaar;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;

public class AddOptimization {

    /**
     * Prepares the Audience Network ads for the screen being built: registers the test device and
     * starts loading an interstitial, so that the network has one ready.
     */
    public static void loadADAudiounce() {
        AdSettings.addTestDevice(Constants.TestDeviceFB);
        new InterstitialAd(SooleMaga.activity, Constants.BG_Intertitial_KEY).loadAd();
    }
}
