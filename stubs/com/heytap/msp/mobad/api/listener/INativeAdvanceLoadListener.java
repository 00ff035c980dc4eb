// Stand-in for the ad service's native ad load listener (the service is not here).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;

public interface INativeAdvanceLoadListener {
    void onAdSuccess(List<INativeAdvanceData> iNativeAdvanceDatas);

    void onAdFailed(int code, String msg);
}
