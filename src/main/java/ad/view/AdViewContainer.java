package ad.view;

import android.view.View;

import sdk.ad.nativewrap.NativeAdWrapBase;

/**
 * Pairs a view with its native ad, held in listener. Each notify call does nothing when that is
 * null.
 */
public class AdViewContainer {
    public NativeAdWrapBase listener;
    public View view;
    public AdViewContainer(NativeAdWrapBase ad, View v) {
        listener = ad;
        view = v;
    }

    public void notifyShow() {
        if (listener != null) {
            listener.destroy();
        }
    }

    public void notifyClick() {
        if (listener != null) {
            listener.pause();
        }
    }

    public void notifyClose() {
        if (listener != null) {
            listener.resume();
        }
    }
}
