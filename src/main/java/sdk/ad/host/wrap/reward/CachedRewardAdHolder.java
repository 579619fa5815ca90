/*
 * A CachedRewardAd whose showAd plays nothing and reports straight to videoListener.
 */
package sdk.ad.host.wrap.reward;

import android.app.Activity;

import ad.gdt.loader.AdRequestFactory;
import ad.host.AdRequest;
import sdk.core.result.AdParams;
import sdk.core.ad.wrap.reward.CachedRewardAd;

/**
 * 免广告模式的激励视频：nothing is loaded; showing grants the reward and closes at once.
 */
public class CachedRewardAdHolder extends CachedRewardAd {

    public CachedRewardAdHolder(AdRequest request) {
        super(request);
    }

    @Override
    public void showAd(Activity activity) {
        // Without a listener, showing does nothing at all.
        if (videoListener != null) {
            AdParams adParams = AdRequestFactory.buildAdParams(getRequestId(), currentAdId);
            // Reward is reported before close, so a listener that acts on close already has the
            // reward.
            videoListener.onReward(adParams);
            videoListener.onClosed(adParams);
        }
    }
}
