package ad.view;

import android.view.View;

import sdk.core.result.AdError2;

/**
 * Binds a view, ad and container. reset() does nothing unless overridden.
 */
public abstract class AdViewHandler {
    public void reset() {

    }

    public abstract void bindView(View view);
    public abstract void bindAd(AdError2 adError);
    public abstract void bindContainer(AdViewContainer container, View layoutView);
}
