// Stand-in for Pangle (ByteDance CSJ ad SDK) TTFeedAd: a feed ad that the app lays out itself. The
// plain ad comes as its media view (image mode 5), without images, icon or logo. It reports show
// when its container is on screen, and clicks on the views the app registers.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import stub.ads.PlainAd;

public class TTFeedAd extends TTNativeAd {
    private final View mAdView;

    TTFeedAd(Context context) {
        mAdView = PlainAd.create(context, PlainAd.COLOR_PANGLE, 0, 0);
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "穿山甲广告";
    }

    public String getButtonText() {
        return "查看详情";
    }

    public int getImageMode() {
        return 5;
    }

    public View getAdView() {
        return mAdView;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public TTImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        PlainAd.whenShown(container, () -> listener.onAdShow(this));
    }
}
