/*
 * Base of a cached rewarded video for one ad network. It keeps the request that loaded it, plus an
 * ad id and scene that update() can swap for a later request's. show() stores the caller's
 * RewardVideoListener and then calls the subclass's showAd. The loader's Listener sits in a
 * separate field, so the two listeners are independent.
 */
package sdk.core.ad.wrap.reward;

import android.app.Activity;

import ad.host.AdRequest;
import ad.reward.RewardVideoListener;

/**
 * 加载好的激励视频，可缓存后交给之后的请求。show() keeps the caller's listener and lets the
 * network play the video; the network's callbacks then reach that listener.
 */
public abstract class CachedRewardAd {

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
     * 当前使用者的广告Id和场景，见update()
     */
    public String currentAdId;
    public String sceneName;
    public Listener listener;
    public RewardVideoListener videoListener;

    public CachedRewardAd(AdRequest request) {
        this.request = request;
        currentAdId = request.getAdId();
        // Copied from the request, so update() can change them without touching the AdRequest; the
        // request-based getters still report the loading request.
        sceneName = request.getSceneName();
    }

    /**
     * 广告自己的Id：加载它的请求的Id
     */
    public String getRequestId() {
        return request.getRequestId();
    }

    /**
     * 缓存的广告交给新的请求时，换成新请求的广告Id和场景
     */
    public void update(String adId, String sceneName) {
        currentAdId = adId;
        this.sceneName = sceneName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 广告平台的代码位
     */
    public String getSlotId() {
        return request.getCodeId();
    }

    public String getSdkAdId() {
        return currentAdId;
    }

    /**
     * 广告平台的编号，如"2" 穿山甲
     */
    public String getSdkName() {
        return request.getCurrentCode();
    }

    public void show(Activity activity, RewardVideoListener listener) {
        // Assigned before showAd so that events raised while the ad is showing can find it.
        videoListener = listener;
        showAd(activity);
    }

    public abstract void showAd(Activity activity);
}
