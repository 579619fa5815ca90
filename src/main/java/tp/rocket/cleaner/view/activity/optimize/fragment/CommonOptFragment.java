/*
 * Abstract progress screen for one optimization step: it shows a header title, a progress line and
 * a Lottie animation, and at the same time tries to load an interstitial ad. Subclasses supply the
 * titles and the animation assets. When the animation ends, showAdOrOpenResult shows the ad if
 * onAdReady has already stored a controller in adController. Otherwise it opens OptResultActivity
 * straight away. If the ad is shown, closing it or a video error opens the result instead. The
 * very first call to loadInterstitialAd skips the ad request through a stored preference flag.
 */
package tp.rocket.cleaner.view.activity.optimize.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.constant.AdScene;
import tp.rocket.cleaner.view.activity.optimize.OptIntentResolver;
import tp.rocket.cleaner.view.activity.optimize.result.OptResultActivity;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

import sdk.core.result.AdError2;
import sdk.ad.core.AdManager;
import sdk.core.result.AdParams;
import sdk.ad.core.AdRequest;
import ad.interstitial.AdListenerAdapter;
import ad.interstitial.InterstitialAdManager;
import app.sdk.action.AppManager;
import ad.model.ExternalAdManager;
import sdk.common.ui.base.BaseFragment;
import core.ui.bar.HighlightHelper;
import base.common.core.util.PrefStore;

/**
 * Subclasses provide five values; getActionTitle feeds the header, the progress text and the
 * result screen, while the content title and subtitle are only passed on to the result screen.
 */
public abstract class CommonOptFragment extends BaseFragment {


    /**
     * Bound by CommonOptFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.animation_view)
    public LottieAnimationView mLottieAnimationView;
    @BindView(R.id.layout_header_view)
    public CommonHeaderView mHeaderView;

    /**
     * Stays null until onAdReady runs. It also stays null on the first-ever call and when loading
     * fails, and in those cases the animation end opens the result directly.
     */
    public InterstitialAdManager adController;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_opt;
    }

    public abstract String getActionTitle();

    public abstract String getContentTitle();

    public abstract String getContentSubtitle();

    public abstract String getAnimationFile();

    public abstract String getImageFolder();


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        HighlightHelper.highlight(requireActivity(), mHeaderView);
        // Tapping the left header icon finishes the host activity, which abandons both the
        // animation and the result screen.
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                requireActivity().finish();
            }
        });
        mHeaderView.setTitle(getActionTitle());

        playLottieAnimation();

        mLottieAnimationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mTvProgress.setText(getString(R.string.spu_format_optimizing, getActionTitle()));


        // The ad loads while the animation plays. If it becomes ready only after onAnimationEnd
        // has run, this code never shows it, because the result has already been opened.
        loadInterstitialAd();

    }


    public final void playLottieAnimation() {
        mLottieAnimationView.setAnimation(getAnimationFile());
        mLottieAnimationView.setImageAssetsFolder(getImageFolder());
        mLottieAnimationView.playAnimation();

        // The listener is attached after playback starts. The end callback is the only one that
        // acts, and it drives navigation.
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showAdOrOpenResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public final void showAdOrOpenResult() {
        // When an ad is shown, navigation waits for the listener in loadInterstitialAd: onAdClose
        // or onVideoError calls openResult.
        if (adController != null) {
            adController.tryShow(requireActivity());
        } else {
            openResult();
        }
    }

    /**
     * Does nothing unless isFragmentAlive() is true. Finishing the host activity afterwards means
     * back from the result screen does not return to the animation.
     */
    public final void openResult() {
        if (isFragmentAlive()) {
            OptResultActivity.launch(
                    requireActivity(),
                    getActionTitle(),
                    getContentTitle(),
                    getContentSubtitle(),
                    OptIntentResolver.getOptType(getActivity().getIntent())
            );
            requireActivity().finish();
        }
    }


    public final void loadInterstitialAd() {

        // 第一次广告过滤
        PrefStore prefStore = PrefStore.getInstance("rocket_cache");
        boolean isFirst = prefStore.getBoolean("SP_KEY_AVOID_FIRST_VIDEO_AD", true);
        if (isFirst) {
            prefStore.putBoolean("SP_KEY_AVOID_FIRST_VIDEO_AD", false);
            return;
        }

        AdScene adScene = AdScene.INTERACTION_OPT_RESULT;
        AdRequest.Builder builder = new AdRequest.Builder();
        // The request is identified by the scene's id and description.
        builder.setDesc(adScene.getAdSceneDesc());
        builder.setId(adScene.getAdSceneId());
        AdManager.getInstance().loadInterstitialAd(getActivity(), builder.build(), new AdListenerAdapter() {

            @Override
            public void onAdShow(AdParams adParams) {
                super.onAdShow(adParams);
                AppManager.getInstance().markAdShown();
            }

            @Override
            public void onAdClose(AdParams adParams) {
                // Closing the ad is the normal path from the ad to the result screen.
                openResult();
            }

            @Override
            public void onVideoError(AdParams adParams, AdError2 adError) {
                openResult();
            }

            @Override
            public void onAdReady(InterstitialAdManager adManager, AdParams adParams, boolean isCache) {
                // Stores the controller for showAdOrOpenResult to read when the animation ends.
                adController = adManager;
            }

            @Override
            public void onAdError(AdError2 adError, AdParams adParams) {
                // Here the error is only reported and nothing navigates. The result still opens at
                // the animation end as long as adController was never set.
                ExternalAdManager.reportAdLoadError(adError);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check because ButterKnife may already have cleared the field. Cancelling stops
        // playback of the destroyed view.
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
    }
}
