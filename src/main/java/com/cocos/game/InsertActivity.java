/*
 * Loads an interstitial ad on request and shows it as soon as it is ready, coordinating with the
 * banner through MainActivity. Init must run before openAd, since it creates the ad object with
 * MainActivity.activity and sets its listener. While the interstitial is on screen the banner is
 * hidden. On close, or on either failure callback, the banner is asked to open again.
 */
package com.cocos.game;

import com.cocos.game.util.DebugUtil;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InsertActivity {
    private static final String TAG = "test InsertActivity";
    private static InterstitialAd mInterstitialAd;

    public static void Init() {
        initData();
    }

    private static void initData() {
        mInterstitialAd = new InterstitialAd(MainActivity.activity, Constants.insertID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {
                DebugUtil.d(TAG, "onAdShow");
                // Hides the banner so it does not remain on screen behind the interstitial.
                MainActivity.destroyBanner();
            }

            @Override
            public void onAdFailed(String errMsg) {
                DebugUtil.d(TAG, "onAdFailed:" + errMsg);
                MainActivity.openBanner();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                MainActivity.openBanner();
            }

            @Override
            public void onAdClick() {
                DebugUtil.d(TAG, "onAdClick");
            }

            @Override
            public void onAdReady() {
                DebugUtil.d(TAG, "onAdReady");
                // The ad is shown as soon as it is ready, so each openAd ends in a display without
                // any further call.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                DebugUtil.d(TAG, "onAdClose");
                MainActivity.openBanner();
            }
        });
    }

    public static void openAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    private static void loadAd() {
        mInterstitialAd.loadAd();
    }

    private static void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }
}
