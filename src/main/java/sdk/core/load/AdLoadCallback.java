package sdk.core.load;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * Load steps of the splash flow: request started, nothing to show, load failed.
 */
public interface AdLoadCallback {

    void onAdRequest(AdParams params);

    void onAdEmpty();

    void onAdError(AdError2 error, AdParams params);
}
