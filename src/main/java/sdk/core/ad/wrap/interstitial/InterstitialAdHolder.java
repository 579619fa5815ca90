/*
 * Wraps a loaded mediation InterstitialAd. showAd asks it to show, and the notify methods pass
 * each show, click, close and video event on to the listeners inherited from SdkInterstitialAd.
 * Each event carries ad params built from the request id, the slot id, the ad id and the LoadedAd.
 */
package sdk.core.ad.wrap.interstitial;

import android.app.Activity;

import ad.gdt.loader.AdLoaderAdapter;
import ad.host.AdRequest;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import sdk.mediation.interstitial.api.InterstitialAd;

/**
 * TopOn插屏：AdLoaderAdapter passes the mediation callbacks in through the notify methods.
 */
public class InterstitialAdHolder extends SdkInterstitialAd {
    public InterstitialAd interstitialAd;

    public InterstitialAdHolder(InterstitialAd ad, AdRequest request) {
        super(request);
        interstitialAd = ad;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public void showAd(Activity activity) {
        // Relies on the ad passed to the constructor being set.
        interstitialAd.show(activity);
    }

    /**
     * Show and video error are the only events that also reach listener; all the others go to
     * adListener only.
     */
    public void notifyShow(LoadedAd loadedAd) {
        if (listener != null) {
            listener.onAdShow();
        }
        if (adListener != null) {
            adListener.onAdShow(buildAdParams(loadedAd));
        }
    }

    public void notifyClick(LoadedAd loadedAd) {
        if (adListener != null) {
            adListener.onAdClicked(buildAdParams(loadedAd));
        }
    }

    public void notifyClose(LoadedAd loadedAd) {
        if (adListener != null) {
            adListener.onAdClose(buildAdParams(loadedAd));
        }
    }

    public void notifyVideoStart(LoadedAd loadedAd) {
        if (adListener != null) {
            adListener.onVideoStart(buildAdParams(loadedAd));
        }
    }

    public void notifyVideoEnd(LoadedAd loadedAd) {
        if (adListener != null) {
            adListener.onVideoEnd(buildAdParams(loadedAd));
        }
    }

    public void notifyVideoError(SdkAdError error) {
        if (listener != null) {
            listener.onAdError();
        }
        if (adListener != null) {
            // No LoadedAd exists on a video error, so the params are built from null.
            adListener.onVideoError(buildAdParams(null), new AdError2(error));
        }
    }

    /**
     * Final, so every subclass reports through the same AdLoaderAdapter.buildAdResult with the
     * same request id, slot id and ad id.
     */
    public final AdParams buildAdParams(LoadedAd loadedAd) {
        return AdLoaderAdapter.buildAdResult(getRequestId(), getSlotId(), adId, loadedAd);
    }
}
