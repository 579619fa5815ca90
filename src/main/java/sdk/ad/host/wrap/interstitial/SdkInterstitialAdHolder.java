package sdk.ad.host.wrap.interstitial;

import android.app.Activity;

import ad.gdt.loader.AdRequestFactory;
import ad.host.AdRequest;
import sdk.core.ad.wrap.interstitial.SdkInterstitialAd;

/**
 * 免广告模式的插屏：nothing is loaded, and showing closes at once so the caller goes on.
 */
public class SdkInterstitialAdHolder extends SdkInterstitialAd {

    public SdkInterstitialAdHolder(AdRequest request) {
        super(request);
    }

    @Override
    public void showAd(Activity activity) {
        if (adListener != null) {
            adListener.onAdClose(AdRequestFactory.buildAdParams(getRequestId(), adId));
        }
    }
}
