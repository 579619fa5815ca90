/*
 * Keeps one process-wide AdManager. Its interstitial, reward-video and native load methods pass
 * the activity, request and listener straight on to its AdManagerImpl; showing a loaded ad is left
 * to the caller.
 */
package sdk.ad.core;

import android.app.Activity;

import ad.impl.AdManagerImpl;
import ad.interstitial.AdListenerAdapter;
import ad.reward.RewardAdAdapter;
import ad.view.AdViewHandler;

/**
 * App端的广告入口，加载交给AdManagerImpl
 */
public class AdManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Public, so callers can also reach the impl directly.
     */
    public final AdManagerImpl impl = new AdManagerImpl();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * 插屏：ready后由调用方用InterstitialAdManager展示
     */
    public void loadInterstitialAd(Activity activity, AdRequest request, AdListenerAdapter listener) {
        impl.loadInterstitialAd(activity, request, listener);
    }

    /**
     * 激励视频：ready后由调用方用RewardVideoAdManager展示
     */
    public void loadRewardVideoAd(Activity activity, AdRequest request, RewardAdAdapter listener) {
        impl.loadRewardVideoAd(activity, request, listener);
    }

    /**
     * 信息流：渲染好的广告view由bindContainer交给调用方
     */
    public void loadNativeAd(Activity activity, AdRequest request, AdViewHandler handler) {
        impl.loadNativeAd(activity, request, handler);
    }
}
