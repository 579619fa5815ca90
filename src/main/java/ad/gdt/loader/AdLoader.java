/*
 * Declares how one platform loads splash, interstitial, native and rewarded video ads for an
 * Activity from an AdRequest. Splash ads render into a caller-supplied container with a skip view.
 * Native results go to a handler, and the other formats report to listeners.
 */
package ad.gdt.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.host.AdRequest;
import ad.sdk.host.callback.AdEventListener;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;

/**
 * Each method receives the Activity and the AdRequest that carries the ids and scene of one
 * placement.
 */
public interface AdLoader {

    //开屏
    void loadSplashAd(Activity activity, AdRequest request,
                      View skipView, ViewGroup adContainer,
                      AdEventListener listener);

    //插屏
    void loadInterstitialAd(Activity activity, AdRequest request, AdLoadListener listener);

    /**
     * Native ad results go through a handler rather than a listener.
     */
    void loadNativeAd(Activity activity, AdRequest request, AdRequestHandler handler);

    //激励视频广告
    void loadRewardVideoAd(Activity activity, AdRequest request, RewardedAdListener listener);
}
