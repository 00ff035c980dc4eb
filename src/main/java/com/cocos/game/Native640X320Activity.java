/*
 * Shows a native image-or-video ad inside a non-cancelable dialog, fetched from one of two ad
 * slots, and swaps it with the banner of MainActivity. Init must run once first, after
 * MainActivity.activity is set, because it builds the dialog and both ad objects and starts a load
 * on the first slot. openAd reloads the first slot and immediately tries to show whatever data the
 * load listener last stored in the shared static mINativeAdData. A failure on the first slot falls
 * back to the second; a failure while on the second slot closes the dialog and restores the
 * banner.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cocos.game.util.DebugUtil;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yt.xstwmn.nearme.gamecenter.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Native640X320Activity extends Activity {
    public static String TAG = "test Native640X320Activity：";

    /**
     * All state is static and shared by every call; view, dialog and nativeAdContainer are created
     * in initView and stay null until Init runs, so calling openAd or fail before that throws a
     * NullPointerException.
     */
    private static RelativeLayout nativeAdContainer;
    /**
     * Latest ad data, written only by onAdSuccess of the shared listener, whichever slot produced
     * it; it stays set after display and is reused until a later success replaces it.
     */
    private static INativeAdvanceData mINativeAdData;
    private static AQuery mAQuery;
    private static View view;
    private static NativeAdvanceAd mNativeAd0,mNativeAd1;
    // index of the ad slot currently loading: 0 = first, 1 = fallback
    private static int idNum = 0;
    private static AlertDialog dialog;

    /**
     * Order matters: initView must create the container before the loadAd(0) inside initData hides
     * it.
     */
    public static void Init() {
        initView();
        initData();
    }

    private static void initView() {

        // The dialog is built on MainActivity.activity and is non-cancelable, so it closes only
        // through hideNative: the close button, an ad click, or a failure on the second slot.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_640_320, null);
        dialog = builder.create();
        dialog.setView(view);
        dialog.setCancelable(false);
        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_640_320);


    }

    private static void initData() {
        // The image loader must be initialised before showImage calls displayImage; this runs once
        // per Init.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.activity));
        mAQuery = new AQuery(MainActivity.activity);

        // Both slots report to the same listener, so mINativeAdData cannot tell which slot filled
        // it; idNum only records which slot was requested last.
        mNativeAd0 = new NativeAdvanceAd(MainActivity.activity, Constants.nativeID_1, nativeListener);
        mNativeAd1 = new NativeAdvanceAd(MainActivity.activity, Constants.nativeID_2, nativeListener);


        loadAd(0);
    }

    private static INativeAdvanceLoadListener nativeListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> iNativeAdvanceDatas) {
            // A null or empty list keeps the previous data in place rather than clearing it.
            if (iNativeAdvanceDatas != null && iNativeAdvanceDatas.size() > 0) {
                DebugUtil.d(TAG, "onAdSuccess" + mINativeAdData);
                mINativeAdData = iNativeAdvanceDatas.get(0);
            }
        }

        @Override
        public void onAdFailed(int code, String msg) {
            DebugUtil.d(TAG, "onAdFailed:" + "code=" + code + ", msg:" + msg);
            // A load error on the first slot starts a second-slot load; on the second slot it
            // closes the dialog.
            fail();

        }

    };

    /**
     * Trace with no valid data: openAd sets idNum to 0, showAd calls fail, fail calls loadAd(1)
     * which sets idNum to 1, the next showAd fails again, and this time fail reaches hideNative,
     * so the chain stops after two attempts.
     */
    public static void fail(){
        if (idNum ==0 ){
            loadAd(1);
            showAd();
        }else{
            hideNative();
        }
    }


    public static void openAd() {
        // Posted to the UI thread because loadAd and showAd change views and the dialog.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd(0);
                showAd();
            }
        });     }

    /**
     * Sets idNum before requesting, so a later fail() knows which slot is in use; the container
     * stays hidden until showNative makes it visible. An index other than 0 or 1 only changes
     * idNum and hides the container.
     */
    private static void loadAd(int indexid) {
        idNum = indexid;
        DebugUtil.e(TAG,"load"+idNum);
        nativeAdContainer.setVisibility(View.GONE);

        switch (idNum){
            case 0:
                if (mNativeAd0 != null) {
                    mNativeAd0.loadAd();
                }
                break;
            case 1:

                if (mNativeAd1 != null) {
                    mNativeAd1.loadAd();
                }
                break;
        }


    }

    private static void showAd() {
        // Reads whatever data is stored at this moment; nothing here waits for the load requested
        // just before.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            fail();
            return;
        }
        DebugUtil.d(TAG, "SHOW" + mINativeAdData.getCreativeType());

        showNative();

        // The image branch runs first and can be overridden below: for a video creative the image
        // view is hidden again and the media view shown.
        if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
            view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.video_container).setVisibility(View.GONE);
            showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
        }
        if (mINativeAdData.getLogoFile() != null) {
            showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
        }

        mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
        mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

        mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugUtil.d(TAG, "onClose");
                hideNative();
            }
        });

        // Close-button scale is closeSize / 13 in float, rounded to two decimals with US symbols
        // so the decimal point parses back in Float.parseFloat; for example closeSize 20 gives
        // 1.538…, formatted "1.54", scale 1.54. Applied only when nStatus is non-zero.
        if (Constants.nStatus != 0) {
            float size = (float) Constants.closeSize / 13;
            String closesize = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(size);
            float close = Float.parseFloat(closesize);
            DebugUtil.e(TAG,"closesize,"+size+","+closesize+","+close);
            view.findViewById(R.id.close_iv).setScaleX(close);
            view.findViewById(R.id.close_iv).setScaleY(close);
        }

        mAQuery.id(view.findViewById(R.id.click_bn)).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
        // Clicking the ad closes the dialog just like the close button; a render error goes
        // through fail(), which may load the second slot.
        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                DebugUtil.d(TAG, "onShow");
            }

            @Override
            public void onClick() {
                DebugUtil.d(TAG, "onClick");
                hideNative();
            }

            @Override
            public void onError(int code, String msg) {
                DebugUtil.d(TAG, "onError" + code + "," + msg);
                fail();
            }
        });


        NativeAdvanceContainer nativeAdvanceContainer = view.findViewById(R.id.native_ad_container);
        // These views become the click areas bound to the NativeAdvanceContainer; close_iv is not
        // among them and keeps only its own hide handler.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view.findViewById(R.id.click_bn));
        clickViews.add(view.findViewById(R.id.img_iv));
        clickViews.add(view.findViewById(R.id.logo_iv));
        clickViews.add(view.findViewById(R.id.video_container));
        clickViews.add(view.findViewById(R.id.native_ad));
        mINativeAdData.bindToView(MainActivity.activity, nativeAdvanceContainer, clickViews);

        MediaView videoView = view.findViewById(R.id.video_container);
        // creative type 13 is a video ad
        if (mINativeAdData.getCreativeType() == 13) {
            view.findViewById(R.id.img_iv).setVisibility(View.GONE);
            view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
            // Video errors also go through fail(), after the dialog is already showing.
            mINativeAdData.bindMediaView(MainActivity.activity, videoView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    DebugUtil.d(TAG, "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {
                    DebugUtil.d(TAG, "onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int errorType, String msg) {
                    DebugUtil.d(TAG, "onVideoPlayError :code = " + errorType + ",msg = " + msg);
                    fail();
                }
            });
        }

    }

    private static void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Banner and native ad do not show together: showing the dialog destroys the banner, and
     * hideNative reopens it.
     */
    private static void showNative() {
        nativeAdContainer.setVisibility(View.VISIBLE);
        dialog.show();
        MainActivity.destroyBanner();
    }

    private static void hideNative() {
        nativeAdContainer.setVisibility(View.GONE);
        dialog.dismiss();
        MainActivity.openBanner();

    }


    private static void destroyNativeAds() {
        if (mNativeAd0 != null) {
            mNativeAd0.destroyAd();
        }
        if (mNativeAd1 != null) {
            mNativeAd1.destroyAd();
        }
    }

}
