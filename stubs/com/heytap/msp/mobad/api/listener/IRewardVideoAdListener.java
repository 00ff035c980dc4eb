// Stand-in for the ad service's rewarded video listener (the service is not here): the calls RewardVideoAd makes.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    @Deprecated
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long position);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long position);

    void onReward(Object... objects);

    void onLandingPageOpen();

    void onLandingPageClose();
}
