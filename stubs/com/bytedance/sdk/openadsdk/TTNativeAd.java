// Stand-in for Pangle (ByteDance CSJ ad SDK) TTNativeAd: a self-rendered ad and its interaction
// listener. A plain ad is a landing page (interaction type 2).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public int getInteractionType() {
        return 2;
    }
}
