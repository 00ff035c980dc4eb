/*
 * This is the game screen. When it is created it publishes itself as the static activity and
 * initializes the banner, interstitial, native and rewarded ad holders. openBanner and
 * destroyBanner only forward to BannerActivity.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's screen, which the engine draws. The game's script reaches the ads through these
 * static methods and through the ad holders' own.
 */
public class MainActivity extends Activity {
    /**
     * Holds the last created instance, so a later onCreate replaces it, as happens when a test
     * starts the game twice.
     */
    public static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every ad holder builds on this activity, so it is set before their Init.
        activity = this;
        BannerActivity.Init();
        InsertActivity.Init();
        Native640X320Activity.Init();
        RewardVideoActivity.Init();
    }

    public static void openBanner() {
        BannerActivity.openAd();
    }

    public static void destroyBanner() {
        BannerActivity.destroyAd();
    }
}
