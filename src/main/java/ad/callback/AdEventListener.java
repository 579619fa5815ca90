/*
 * Lists the ad lifecycle callbacks, from request and ready through show, click, time-over and
 * dismiss to error, each given the ad's AdParams.
 */
package ad.callback;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

public interface AdEventListener {

    void onError(AdError2 error, AdParams adParams);

    void onAdRequest(AdParams adParams);

    void onAdDismiss(AdParams adParams);

    void onAdTimeOver(AdParams adParams);

    void onAdShow(AdParams adParams);

    void onAdClick(AdParams adParams);

    void onAdReady(AdParams adParams);
}
