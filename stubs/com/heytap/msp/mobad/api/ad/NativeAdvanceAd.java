// Stand-in for the ad service's native ad (the service is not here): a load is filled at once with
// one valid image ad whose texts come from the position id and whose image and logo are framework
// drawables. An empty position id fails the load.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    private static final int IMAGE_AD = 3;
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(-1, "empty position id");
            return;
        }
        listener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(new ImageAd(posId)));
    }

    public void destroyAd() {
    }

    private static INativeAdFile file(final int drawableId) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return "drawable://" + drawableId;
            }
        };
    }

    private static class ImageAd implements INativeAdvanceData {
        private final String posId;
        private INativeAdvanceInteractListener interactListener;

        ImageAd(String posId) {
            this.posId = posId;
        }

        public boolean isAdValid() {
            return true;
        }

        public int getCreativeType() {
            return IMAGE_AD;
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file(android.R.drawable.ic_menu_gallery));
        }

        public INativeAdFile getLogoFile() {
            return file(android.R.drawable.star_on);
        }

        public String getTitle() {
            return posId + " title";
        }

        public String getDesc() {
            return posId + " description";
        }

        public String getClickBnText() {
            return posId + " button";
        }

        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interactListener.onClick();
                    }
                });
            }
            interactListener.onShow();
        }

        /**
         * Empty in this stub: nothing is placed in the media view and the listener is never
         * called, unlike the ad service, which plays a video ad's video in that view and reports
         * its start, end or error to the listener.
         */
        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        }
    }
}
