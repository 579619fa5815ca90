// Stand-in for TopOn (AnyThink mediation SDK) ATSplashAd, used under the renamed package
// sdk.mediation: loads a splash ad on construction and shows it in the container, with a 跳过
// control. It reports loaded, show when on screen, click, and dismiss on skip or after
// PlainAd.SPLASH_MILLIS.
package sdk.mediation.splash.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import stub.ads.PlainAd;

public class SplashAd {

    public SplashAd(final Activity activity, final ViewGroup container, final String placementId,
                    final SplashAdCallback callback) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                callback.onNoAdError(new SdkAdError(4001, "没有广告"));
                return;
            }
            callback.onAdLoaded();
            final LoadedAd loadedAd = new LoadedAd("stand-in", 0);
            View ad = PlainAd.create(activity, PlainAd.COLOR_TOPON, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ad.setOnClickListener(v -> callback.onAdClick(loadedAd));
            View view = PlainAd.withControl(ad, "跳过", v -> callback.onAdDismiss(loadedAd));
            PlainAd.whenShown(view, () -> callback.onAdShow(loadedAd));
            PlainAd.afterShown(view, PlainAd.SPLASH_MILLIS, () -> callback.onAdDismiss(loadedAd));
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }
}
