// Stand-in for Kuaishou ad SDK (com.kwad.sdk) KsSplashScreenAd: a loaded splash, shown as a
// fragment with the plain ad and a 跳过 control. It reports show start when on screen, click,
// skip, and show end after PlainAd.SPLASH_MILLIS.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import stub.ads.PlainAd;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onSkippedAd();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View ad = PlainAd.create(inflater.getContext(), PlainAd.COLOR_KUAISHOU, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ad.setOnClickListener(v -> listener.onAdClicked());
            View view = PlainAd.withControl(ad, "跳过", v -> listener.onSkippedAd());
            PlainAd.whenShown(view, listener::onAdShowStart);
            PlainAd.afterShown(view, PlainAd.SPLASH_MILLIS, listener::onAdShowEnd);
            return view;
        }
    }
}
