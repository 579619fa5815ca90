// Stand-in for TopOn (AnyThink mediation SDK) ATNativeAdView: the container a native ad is bound
// into.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
