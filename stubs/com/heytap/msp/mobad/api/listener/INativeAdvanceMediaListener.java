// Stand-in for the ad service's native video listener (the service is not here).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int errorType, String msg);
}
