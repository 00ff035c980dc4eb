/*
 * Shows a banner ad in a container laid over the main activity's content, with all state held in
 * static fields. Init must run once before openAd or destroyAd, because it builds the container on
 * MainActivity.activity and creates the ad object that those calls use. openAd shows the container
 * and requests a fresh ad on the UI thread. A failure, a close or destroyAd hides it again but
 * keeps the ad object for reuse. After five user closes, openAd does nothing for the rest of the
 * process.
 */
package com.cocos.game;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cocos.game.util.DebugUtil;
import com.cocos.game.util.UiHelper;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerActivity extends Activity {
    private static final String TAG = "test BannerActivity：";
    private static BannerAd mBannerAd;
    private static View adView;
    /**
     * Counts onAdClose callbacks, and openAd returns early once this reaches 5. For example, after
     * the fifth close every later openAd is ignored, and nothing in this class resets the count.
     */
    public static int nBannerCloseNum = 0;
    private static RelativeLayout mAdContainer;

    public static void Init() {
        initView();
        initData();
    }

    private static void initView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container starts hidden, so adding it to the screen shows nothing until showBanner
        // makes it visible.
        mAdContainer = new RelativeLayout(MainActivity.activity);
        mAdContainer.setLayoutParams(layoutParams);
        mAdContainer.setVisibility(View.GONE);

        FrameLayout.LayoutParams mLayoutParams;
        // In landscape the container takes only its content's width, so the centered gravity can
        // place it. In portrait it spans the full width.
        if (UiHelper.isLandscape(MainActivity.activity)) {
            mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Constants.bannerDir is combined with Gravity.CENTER to give the container's final
        // placement.
        mLayoutParams.gravity = Gravity.CENTER | Constants.bannerDir;
        MainActivity.activity.addContentView(mAdContainer, mLayoutParams);
    }

    private static void initData() {
        mBannerAd = new BannerAd(MainActivity.activity, Constants.bannerID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                DebugUtil.d(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(final String errMsg) {
                DebugUtil.d(TAG, "onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
                hideBanner();	//隐藏Banner广告
            }


            @Override
            public void onAdReady() {
                DebugUtil.d(TAG, "onAdReady");
            }

            @Override
            public void onAdClick() {
                DebugUtil.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                DebugUtil.d(TAG, "onAdClose");

                // The count goes up before hiding, so this close already counts toward the limit
                // checked in openAd.
                nBannerCloseNum++;
                hideBanner(); //隐藏Banner广告
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                hideBanner();	//隐藏Banner广告
            }
        });
        // The ad view may be null here. If there is one, it is attached but kept hidden so that
        // nothing appears before openAd.
        adView = mBannerAd.getAdView();
        if (adView != null) {
            mAdContainer.addView(adView);
            adView.setVisibility(View.GONE);
        }
    }

    public static void openAd() {
        if ( nBannerCloseNum >= 5 )
            return;
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When Init got no view, this call only tries again to attach one and neither
                // shows nor loads it. A later openAd then takes the else branch.
                if(adView == null){
                        adView = mBannerAd.getAdView();
                        if (adView != null) {
                            mAdContainer.addView(adView);
                        }
                }else{
                    // The container is made visible before the request starts, so it is on screen
                    // while the load is pending. The failure callbacks hide it again if the load
                    // fails.
                    showBanner();
                    loadAd();
                }
            }
        });
    }

    private static void showBanner() {
            adView.setVisibility(View.VISIBLE);
            mAdContainer.setVisibility(View.VISIBLE);
    }


    private static void loadAd() {
        mBannerAd.loadAd();
    }

    /**
     * Only hides the banner on the UI thread. The ad object stays alive, so a later openAd can
     * show and reload it.
     */
    public static void destroyAd(){
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBanner();
            }
        });
    }

    private static void hideBanner() {
        // adView can still be null if the SDK never returned a view. mAdContainer has no such
        // check, so Init must have run first.
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        mAdContainer.setVisibility(View.GONE);
    }

    private static void destroyBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
    }

}
