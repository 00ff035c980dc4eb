/*
 * Runs a rewarded video ad and reports a granted reward to the game's JavaScript. Init creates one
 * RewardVideoAd with a single listener; showAd, sometimes after a confirm dialog, starts a load,
 * and the listener's success callback plays the video at once if it is ready. onReward calls
 * success, which evaluates window.rewardSuc() on the game thread, while the shared playOver flag
 * tracks whether playback completed before the video or landing page was closed. Load and play
 * errors show a toast and call fail, which only logs.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cocos.game.util.DebugUtil;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoActivity  {

    /**
     * Single instance reused for every showAd; Init must run first or loadVideo throws a
     * NullPointerException.
     */
    private static RewardVideoAd mRewardVideoAd;

    private static String mRewardTips;

    private  static  String TAG = "test RewardVideoActivity";


    /**
     * Set only by onVideoPlayComplete and reset to false on each video or landing-page close, so
     * it covers just one viewing.
     */
    private static boolean playOver = false;

    /**
     * 激励场景提示，1:视频播放完成 2:应用安装完成 3:应用安装完成并点击打开
     * {@link RewardVideoAd#getRewardScene()}
     */
    private static String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以", REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以", REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以";

    private static String REWARD_TOAST_TEXT = "完成任务、恭喜成功";

    public static void Init() {
        initData();
    }

    private static void initData() {


        mRewardVideoAd = new RewardVideoAd(MainActivity.activity, Constants.videoID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                DebugUtil.d(TAG, "onAdSuccess");//广告请求成功回调
                // Scene values other than 1 to 3 leave mRewardTips as it was for the previous ad.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
                        break;
                    case 2:
                        mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
                        break;
                    case 3:
                        mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
                        break;
                }
                // Playback starts as soon as the load succeeds; playVideo does nothing if the ad
                // is not ready.
                playVideo();
            }

            @Override
            @Deprecated
            public void onAdFailed(String errMsg) {
                DebugUtil.d(TAG, "onAdFailed:" + errMsg);
                Toast.makeText(MainActivity.activity, "广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
                fail();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:" + "code=" + code + ", msg:" + msg);//广告请求失败回调
                Toast.makeText(MainActivity.activity, "广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
                fail();
            }


            @Override
            public void onAdClick(long position) {
                DebugUtil.d(TAG, "onAdClick 当前播放进度 = " + position + " 秒");//广告被点击回调
            }

            @Override
            public void onVideoPlayStart() {
                DebugUtil.d(TAG, "onVideoPlayStart");//视频开始播放回调
            }

            @Override
            public void onVideoPlayComplete() {//视频播放完毕回调
                DebugUtil.d(TAG, "onVideoPlayComplete");
                playOver = true;
            }

            @Override
            public void onVideoPlayError(String errMsg) {
                DebugUtil.d(TAG, "onVideoPlayError" + errMsg);//视频播放失败回调
                Toast.makeText(MainActivity.activity, "广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
                fail();
            }

            @Override
            public void onVideoPlayClose(long position) {//广告被关闭回调
                DebugUtil.d(TAG, "onVideoPlayClose，当前播放进度 = " + position + " 秒");
                // Closing before completion counts as a failure; the flag is then cleared so the
                // next ad starts from false. For example, complete then close gives no fail call
                // and leaves the flag false.
                if (!playOver) {
                    fail();
                }
                playOver = false;
            }

            @Override
            public void onReward(Object... objects) {
                DebugUtil.d(TAG, "onReward");//激励发奖回调
                success();
            }

            @Override
            public void onLandingPageOpen() {
                DebugUtil.d(TAG, "onLandingPageOpen");//落地页opened回调
            }

            @Override
            public void onLandingPageClose() {
                DebugUtil.d(TAG, "onLandingPageClose");//落地页被关闭回调
                if (!playOver) {
                    fail();
                }
                playOver = false;
            }
        });


    }

    public static void success() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // evalString is posted to the game thread, where the script runs; the toast below
                // runs on the calling thread.
                CocosJavascriptJavaBridge.evalString("window.rewardSuc();");
            }
        });
        DebugUtil.toast(MainActivity.activity, "成功下发奖励！");
    }

    public static void fail() {

        DebugUtil.d(TAG, "未完整观看视频");
    }

    public static void showAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks for confirmation only when bKg is true and nStatus is 0; Cancel does
                // nothing, so no load is requested.
                if (Constants.bKg && Constants.nStatus == 0){
                    new AlertDialog.Builder(MainActivity.activity).setTitle("观看视频领取奖励")// 设置对话框标题
                            .setMessage("立即解锁?") .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        } }).setPositiveButton("观看视频", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { // 确定按钮的响应事件

                            loadVideo();
                        } }).setCancelable(false)
                            .show();

                }else {
                    loadVideo();
                }
            }
        });

    }

    private static void loadVideo() {
        // Each call builds new params with a 3000 ms fetch timeout.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)//请求超时时间
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);

    }

    private static void playVideo() {
        if (mRewardVideoAd.isReady()){
            mRewardVideoAd.showAd();
        }

    }


    private static void destroyVideo() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }

}
