// Stand-in for the ad service's native ad file (the service is not here).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
