package ad.callback;

import sdk.ad.api.AdError;
import sdk.ad.api.AdParams;

/**
 * Receives ad lifecycle events; each call carries the request's AdParams.
 */
public interface AdEventListener {

    void onError(AdError error, AdParams adParams);

    void onAdLoad(AdParams adParams);

    void onAdShow(AdParams adParams);

    void onAdClick(AdParams adParams);

    void onAdClose(AdParams adParams);

    void onAdReward(AdParams adParams);

    void onAdSkip(AdParams adParams);
}
