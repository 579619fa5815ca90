/*
 * Wraps one loaded interstitial for a single ad network: a subclass implements showAd, and this
 * base keeps the load request and the ad id reported for the current user. show() stores the
 * caller's listener before calling showAd, so callbacks the network fires while showing can
 * already reach it. The loader's own Listener is held in a separate field and set through
 * setListener.
 */
package sdk.core.ad.wrap.interstitial;

import android.app.Activity;

import ad.host.AdRequest;
import ad.interstitial.InterstitialAdListener;

/**
 * 加载好的插屏广告。show() keeps the caller's listener and lets the network show the ad; the
 * network's callbacks then reach that listener.
 */
public abstract class SdkInterstitialAd {

    /**
     * 加载器自己的监听：广告展示或出错后从缓存移除
     */
    public interface Listener {
        void onAdShow();

        void onAdError();
    }

    /**
     * 加载这个广告的请求
     */
    public AdRequest request;
    /**
     * 当前使用者的广告Id；缓存的广告交给新请求时更新
     */
    public String adId;
    public Listener listener;
    public InterstitialAdListener adListener;

    public SdkInterstitialAd(AdRequest request) {
        this.request = request;
        // Starts as the loading request's ad id. setAdId can replace it when a cached ad serves
        // another request, while getRequestId and getSlotId keep reading the original request.
        adId = request.getAdId();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getRequestId() {
        return request.getRequestId();
    }

    /**
     * 广告平台的代码位
     */
    public String getSlotId() {
        return request.getCodeId();
    }

    public String getSdkAdId() {
        return adId;
    }

    /**
     * 广告平台的编号，如"1" TopOn
     */
    public String getSdkName() {
        return request.getCurrentCode();
    }

    public void show(Activity activity, InterstitialAdListener listener) {
        adListener = listener;
        showAd(activity);
    }

    public abstract void showAd(Activity activity);
}
