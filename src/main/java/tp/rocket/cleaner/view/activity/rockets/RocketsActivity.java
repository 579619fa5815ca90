/*
 * Shows the rocket list and lets the user pick a rocket or unlock one. initView sets up the
 * header, a RocketAdapter in a vertical RecyclerView and an item tap handler. Tapping an unlocked
 * rocket makes it the current one; tapping a locked one goes through unlockRocket, which loads a
 * reward video behind a full-screen Lottie overlay. Unlock progress is added only when that ad
 * closes after a reward was granted. On the first visit a guide points at the row at adapter
 * position 1, and a flag in the rocket_cache preferences keeps the guide from showing again.
 */
package tp.rocket.cleaner.view.activity.rockets;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieDrawable;
import com.lib.common.base.BaseActivity;
import com.to.base.ui.widget.SafeLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import app.monitor.info.RankItem;
import rocket.ui.RocketAdapter;
import rocket.ui.RocketManager;
import app.monitor.stats.UmengEvent;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.constant.AdScene;
import tp.rocket.cleaner.view.widget.CommonHeaderView;
import tp.rocket.cleaner.view.widget.FunctionGuideView;

import core.base.common.adapter.listener.ItemClickListener;
import common.core.base.event.EventBusHelper;
import base.common.core.event.PlanetChangedEvent;
import base.common.core.util.PrefStore;
import core.base.common.utils.ToastUtil;
import sdk.core.result.AdError2;
import sdk.ad.core.AdManager;
import sdk.core.result.AdParams;
import sdk.ad.core.AdRequest;
import ad.reward.RewardAdAdapter;
import ad.reward.RewardVideoAdManager;
import app.sdk.action.AppManager;
import tosdk.core.withdraw.util.AdConfigVersion;
import core.ui.bar.HighlightHelper;

public class RocketsActivity extends BaseActivity {

    @BindView(R.id.header_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.guide_view)
    public FunctionGuideView mFunctionGuideView;

    public RocketAdapter adapter;
    /**
     * True from showLoading until hideLoading. unlockRocket returns early while it is set, so a
     * second tap during a load starts no second ad request and adds no second overlay.
     */
    public boolean loading;

    /**
     * showGuideIfNeeded posts this 800 ms after scrolling to position 1, so that row has been laid
     * out and has a view holder to highlight. The guide flag is stored only from the callback
     * passed to show.
     */
    public Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            // The bound views are checked before use because the runnable runs some time after it
            // was posted.
            if (mRecyclerView != null && mFunctionGuideView != null) {
                List<View> views = new ArrayList<>();
                views.add(mRecyclerView.findViewHolderForAdapterPosition(1).itemView);
                mFunctionGuideView.show(views, getString(R.string.guide_rocket),
                        () -> PrefStore.getInstance("rocket_cache").putBoolean("SP_KEY_ROCKET_GUIDE", true));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            // Removes a guide run that is still pending, so it never fires after the activity is
            // destroyed.
            mRecyclerView.removeCallbacks(guideRunnable);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        HighlightHelper.highlight(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        adapter = new RocketAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener<RankItem>() {

            @Override
            public void onItemClick(int position, RankItem item) {
                // A second tap within the fast-click interval is ignored.
                if (AdConfigVersion.isFastClick()) {
                    return;
                }
                // Rows whose code is -1 do nothing when tapped.
                if (item.code != -1) {
                    if (RocketManager.getInstance().isUnlocked(item)) {
                        RocketManager.getInstance().setCurrentRocket(item.code);
                        // Redraws every row, so both the previous and the new current rocket
                        // update.
                        adapter.notifyDataSetChanged();
                        // Tells event bus listeners that the current selection changed.
                        EventBusHelper.post(new PlanetChangedEvent(1));
                    } else {
                        unlockRocket(item);
                    }
                }
            }
        });

        showGuideIfNeeded();

        UmengEvent.create("show_rocket").send();
    }

    public final void showGuideIfNeeded() {
        boolean isShownGuide = PrefStore.getInstance("rocket_cache").getBoolean("SP_KEY_ROCKET_GUIDE", false);

        if (!isShownGuide) {
            // Brings position 1 on screen first, so guideRunnable can find its view holder.
            mRecyclerView.scrollToPosition(1);
            mRecyclerView.postDelayed(guideRunnable, 800);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rockets;
    }

    public final void showLoading() {
        loading = true;
        // The overlay goes into the window's content frame, above the whole layout.
        FrameLayout mainContent = getWindow().findViewById(android.R.id.content);
        SafeLottieAnimationView lottieView = new SafeLottieAnimationView(this);
        lottieView.setAnimation("lottie/video_loading/data.json");
        // Loops the animation until the view is removed.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The background is black with alpha 0xcc (204 of 255, about 80% opaque), which dims the
        // screen behind the animation.
        lottieView.setBackgroundColor(0xcc000000);
        // hideLoading finds this view again by this fixed id.
        lottieView.setId(R.id.lottie_video_loading);
        mainContent.addView(lottieView);
        lottieView.safePlayAnimation();
    }

    public final void hideLoading() {
        // Cleared even when no overlay is found, so unlockRocket can run again.
        loading = false;
        FrameLayout mainContent = getWindow().findViewById(android.R.id.content);
        SafeLottieAnimationView lottieView = mainContent.findViewById(R.id.lottie_video_loading);
        if (lottieView != null) {
            mainContent.removeView(lottieView);
        }
    }

    public final void unlockRocket(final RankItem rocket) {
        if (loading) {
            return;
        }

        showLoading();

        AdScene scene = AdScene.REWARD_UNLOCK_ROCKET;

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setDesc(scene.getAdSceneDesc());
        builder.setId(scene.getAdSceneId());

        AdManager.getInstance().loadRewardVideoAd(this, builder.build(), new RewardAdAdapter() {
            // onReward sets this and onClosed reads it. Each load gets its own listener instance,
            // so a reward never carries over to a later ad.
            public boolean rewarded = false;

            @Override
            public void onAdShow(AdParams adParams) {
                super.onAdShow(adParams);
                AppManager.getInstance().markAdShown();
            }

            @Override
            public void onAdReady(RewardVideoAdManager adManager, AdParams adParams, boolean isCache) {
                super.onAdReady(adManager, adParams, isCache);
                hideLoading();
                // The overlay is removed either way, but the ad is shown only while the activity
                // is still alive.
                if (!isFinishing() && !isDestroyed()) {
                    adManager.show(RocketsActivity.this);
                }
            }

            @Override
            public void onReward(AdParams adParams) {
                rewarded = true;
            }

            @Override
            public void onClosed(AdParams adParams) {
                // Closing the ad without a reward leaves unlock progress unchanged.
                if (rewarded) {
                    RocketManager.getInstance().addUnlockProgress(rocket);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Clears the overlay, which also resets loading so the user can retry, and shows a
            // load-failure toast.
            @Override
            public void onAdError(AdError2 error, AdParams adParams) {
                super.onAdError(error, adParams);
                hideLoading();
                ToastUtil.show("广告加载失败");
            }
        });
    }

}
