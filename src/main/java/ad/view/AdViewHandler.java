package ad.view;

import android.view.View;

import sdk.core.result.AdError2;

/**
 * Gets the rendered ad in its container, then its clicks, close and errors. onAdClosed() does
 * nothing unless overridden.
 */
public abstract class AdViewHandler {
    public void onAdClosed() {

    }

    public abstract void onAdClicked(View view);
    public abstract void onAdError(AdError2 adError);
    public abstract void bindContainer(AdViewContainer container, View layoutView);
}
