// Stand-in for Pangle (ByteDance CSJ ad SDK) TTAdNative: loads splash, feed, express, interstitial
// and reward-video ads. Every load answers on the main thread: an empty code id is an error,
// any other code id gets one plain ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import stub.ads.PlainAd;

public class TTAdNative {
    private static final int ERROR_CODE_ID = 40006;
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * timeoutMillis is ignored and onTimeout is never called in this stub, unlike the Pangle SDK,
     * which reports onTimeout when a splash load runs past the given time.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_CODE_ID, "代码位为空");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(mContext, slot.imageWidth, slot.imageHeight));
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_CODE_ID, "代码位为空");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(
                        new TTNativeExpressAd(mContext, slot.expressWidth, slot.expressHeight)));
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_CODE_ID, "代码位为空");
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(mContext)));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_CODE_ID, "代码位为空");
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }
}
