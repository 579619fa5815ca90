/*
 * Drives the accelerate screen. When the posted setup runs, it wires the header's back icon,
 * observes the activity-scoped InstalledAppsViewModel and starts the app load. Each appList
 * emission hides the loading overlay and puts the scan fragment into fl_complete_root. A
 * selectedCount emission, posted by that fragment, removes it and plays the Lottie animation; when
 * the animation ends, a CommonCleanResultFragment showing the count replaces the container's
 * content. autoScan and resultShown together decide whether back navigation is allowed.
 */
package tp.rocket.cleaner.view.activity.acc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.base.BaseActivity;

import java.util.List;

import app.installed.InstalledAppsViewModel;
import app.monitor.info.AppEntry;

import core.ui.bar.HighlightHelper;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.CommonCleanResultFragment;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

/**
 * 应用加速
 */
public class AccelerateActivity extends BaseActivity {

    @BindView(R.id.h_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.lottie_accelerate)
    public LottieAnimationView mLottieAccelerate;
    @BindView(R.id.fl_loading)
    public FrameLayout mFlLoading;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;

    /**
     * resultShown turns true in showResult and is not reset here; resultCount holds the last
     * selectedCount, used in the result title.
     */
    public boolean autoScan, resultShown;
    public int resultCount;
    public AccelerateScanResultFragment scanFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accelerate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        HighlightHelper.highlight(this, mHeaderView);

        setupViewModel();
    }

    @Override
    public void onBackPressed() {
        // During an automatic scan with no result yet, back does nothing: with autoScan true and
        // resultShown false the method returns early.
        if (autoScan && !resultShown) return;

        // Back is also ignored while mLottieAccelerate.isAnimating() returns true. After unbind the
        // view is null and this check is skipped.
        if (mLottieAccelerate != null && mLottieAccelerate.isAnimating()) return;

        super.onBackPressed();
    }

    public final void setupViewModel() {
        // Posting runs the setup in a later main-thread message rather than during initView.
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
                    @Override
                    public void onLeftClick(View view) {
                        // This is the same rule as onBackPressed, but without the animation check.
                        if (autoScan && !resultShown) return;

                        finish();
                    }
                });

                // Scoped to this activity. AccelerateScanResultFragment asks requireActivity() for
                // it, so both share one appList and one selectedCount.
                InstalledAppsViewModel viewModel = ViewModelProviders.of(AccelerateActivity.this).get(InstalledAppsViewModel.class);
                // LiveData hands its latest list to each newly active observer, for example after
                // recreation, so addScanFragment must cope with running more than once.
                viewModel.appList.observe(AccelerateActivity.this, (List<AppEntry> list) -> {
                    // hide loading progress
                    mFlLoading.setVisibility(View.GONE);

                    addScanFragment();
                });

                // start finishing animation
                viewModel.selectedCount.observe(AccelerateActivity.this, (Integer selectedCount) -> {
                    resultCount = selectedCount;

                    playFinishAnimation();
                });

                viewModel.loadInstalledApps();
            }
        });
    }

    public void playFinishAnimation() {
        mTvCancel.setVisibility(View.INVISIBLE);

        removeScanFragment();

        mLottieAccelerate.setVisibility(View.VISIBLE);
        // A listener is added on each call. showResult's own guard keeps any extra end callback
        // from adding a second result.
        mLottieAccelerate.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLottieAccelerate.setVisibility(View.INVISIBLE);
                showResult();
            }
        });
        mLottieAccelerate.playAnimation();
    }

    public void showResult() {
        if (!resultShown) {
            // After the first call, every later call returns here, so at most one result fragment
            // is committed.
            resultShown = true;
        }else return;

        CommonCleanResultFragment resultFragment = CommonCleanResultFragment.newInstance(
            Html.fromHtml(getString(R.string.acc_result_title, resultCount)),
                getString(R.string.acc_result_subtitle));

        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // is saved, such as when the animation ends while it is stopped; the change may then be
        // lost on restore.
        getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.trans_enter_bottom_up, R.anim.trans_exit_bottom_up)
            .replace(R.id.fl_complete_root, resultFragment)
            .commitAllowingStateLoss();
    }

    /**
     * Called on every appList emission. A scan fragment already in the container, e.g. restored
     * after recreation, is kept and receives the list itself; otherwise a new one is added.
     */
    public final void addScanFragment() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_complete_root);
        if (current instanceof AccelerateScanResultFragment) {
            scanFragment = (AccelerateScanResultFragment) current;
            return;
        }
        scanFragment = AccelerateScanResultFragment.newInstance(autoScan);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.trans_enter_bottom_up, R.anim.trans_exit_bottom_up)
                .add(R.id.fl_complete_root, scanFragment)
                .commitAllowingStateLoss();
    }

    public final void removeScanFragment() {
        // If no scan fragment was ever assigned, nothing is removed.
        if (scanFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(scanFragment)
                    .commitAllowingStateLoss();
        }
    }
}
