/*
 * Shows the outcome of a rocket launch: the travel distance that MainRocketFragment stored in
 * PlanetsDataManager, the current planet's icon and a native ad. onViewCreated saves the task
 * count, starts the ad load, renders the result and sends an analytics event. showResult resets
 * the shared task counter and may open FoundPlanetActivity. Once delivered, the ad container
 * follows the fragment's pause, resume and destroy.
 */
package tp.rocket.cleaner.view.activity.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import java.text.DecimalFormat;

import app.monitor.progress.TaskCounter;
import app.monitor.stats.UmengEvent;
import app.planet.ui.PlanetsDataManager;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.constant.AdScene;
import tp.rocket.cleaner.view.activity.planets.FoundPlanetActivity;

import sdk.core.result.AdError2;
import sdk.ad.core.AdManager;
import sdk.ad.core.AdRequest;
import ad.view.AdViewContainer;
import ad.view.AdViewHandler;
import ad.model.ExternalAdManager;
import sdk.common.ui.base.BaseFragment;
import sdk.common.ui.util.DimenUtils;

public class RocketResultFragment extends BaseFragment {
    @BindView(R.id.tv_result_distance)
    public AppCompatTextView mTvResultDistance;
    @BindView(R.id.iv_planet)
    public ImageView mIvPlanet;
    @BindView(R.id.ad_layout)
    public FrameLayout mAdLayout;


    /**
     * Null until the ad load delivers a container, hence the null checks in the lifecycle methods.
     */
    public AdViewContainer nativeAd;

    public PlanetsDataManager planetsDataManager;
    public int taskCount;
    public DecimalFormat distanceFormat = new DecimalFormat("#.##");


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rocket_result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        taskCount = TaskCounter.getInstance().getCount();
        planetsDataManager = PlanetsDataManager.getInstance();
        loadNativeAd();

        showResult();

        UmengEvent.create("show_rocket_launch_result").send();
    }

    public final void loadNativeAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId(AdScene.NATIVE_ROCKET_RESULT.getAdSceneId());
        builder.setDesc(AdScene.NATIVE_ROCKET_RESULT.getAdSceneDesc());
        builder.setSize(DimenUtils.screenWidth - DimenUtils.dp(56.0F), 0);
        builder.setLayoutRes(R.layout.ad_native_always_small);
        AdManager.getInstance().loadNativeAd(requireActivity(), builder.build(), new AdViewHandler() {
            @Override
            public void bindContainer(AdViewContainer container, View view) {
                // Stored even when the layout is gone, so onDestroy still destroys the ad.
                // mAdLayout becomes null when the view binding is cleared, and the ad can arrive
                // after that.
                nativeAd = container;
                if (mAdLayout != null) {
                    // Clears any earlier ad view, so a second delivery replaces the first instead
                    // of stacking on it.
                    mAdLayout.removeAllViews();
                    mAdLayout.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdError(AdError2 adError) {
                ExternalAdManager.reportAdLoadError(adError);
            }

            @Override
            public void onAdClicked(View view) {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * The distance shows up to two fraction digits, so 150.5 appears as "150.5". After the counter
     * reset, the next launch counts tasks from the reset value.
     */
    public final void showResult() {
        mTvResultDistance.setText(distanceFormat.format(planetsDataManager.getTravelDistance()));

        TaskCounter.getInstance().reset();

        // Uses the count saved in onViewCreated, because the counter has just been reset.
        if (planetsDataManager.rollDiscoveryChance(taskCount)) {
            // Started on top of this screen; the planet icon below is still set either way.
            startActivity(new Intent(getContext(), FoundPlanetActivity.class));
        }

        mIvPlanet.setImageResource(planetsDataManager.getCurrentPlanetIconRes());
    }
}
