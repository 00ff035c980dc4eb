// Stand-in for the ad service's interstitial listener (the service is not here): the calls InterstitialAd makes.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdReady();

    void onAdClose();
}
