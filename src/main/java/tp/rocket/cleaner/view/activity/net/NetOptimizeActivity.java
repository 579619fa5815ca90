/*
 * Runs a timed network-optimizing screen. On the first open in the process it plays a Lottie
 * animation, spins three status icons in turn, counts a speed figure up to the detected bandwidth
 * and an expected gain up to a random percent, then swaps in a result fragment. The static
 * hasStarted flag makes every later open skip to a finish animation and a not-optimized result.
 * The third icon's end callback chooses between failure and the optimized result, and that result
 * reads the counters' final text.
 */
package tp.rocket.cleaner.view.activity.net;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.base.BaseActivity;
import com.to.base.common.TLog;

import java.math.BigDecimal;
import java.util.Random;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.CommonCleanResultFragment;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

import core.base.common.utils.ToastUtil;

import app.monitor.network.NetSpeedDetector;

public class NetOptimizeActivity extends BaseActivity {
    
    /**
     * Static, so it outlives each activity instance for the life of the process; the first
     * initView sets it true and nothing here resets it.
     */
    public static boolean hasStarted;

    @BindView(R.id.common_header_view)
    public CommonHeaderView mHeaderView;

    @BindView(R.id.net_optimizing_lay)
    public ViewGroup mNetOptimizingLay;
    @BindView(R.id.lottie_net_opt)
    public LottieAnimationView mLottieNetOpt;
    @BindView(R.id.tv_tips1)
    public TextView mTvTips1;
    @BindView(R.id.tv_tips2)
    public TextView mTvTips2;
    @BindView(R.id.tv_tips3)
    public TextView mTvTips3;
    @BindView(R.id.iv_status1)
    public ImageView mIvStatus1;
    @BindView(R.id.iv_status2)
    public ImageView mIvStatus2;
    @BindView(R.id.iv_status3)
    public ImageView mIvStatus3;
    @BindView(R.id.tv_cur_speed)
    public TextView mTvCurSpeed;
    @BindView(R.id.tv_opt_expect)
    public TextView mTvOptExpect;

    @BindView(R.id.finish_lay)
    public ViewGroup mFinishLay;
    @BindView(R.id.lottie_finish)
    public LottieAnimationView mLottieFinish;
    @BindView(R.id.tv_best_status)
    public TextView mTvBestStatus;

    //目标网速，不大于0时视为检查网络失败
    public int targetSpeed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_optimize;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                super.onLeftClick(view);
                finish();
            }
        });

        if (hasStarted) {
            showFinishState();
        } else {
            hasStarted = true;
            startOptimizing();
        }
    }

    /**
     * Chains three steps: the finish Lottie plays, then mTvBestStatus fades in over 250 ms, then
     * the result is shown with isRealOpt false.
     */
    public final void showFinishState() {
        mNetOptimizingLay.setVisibility(View.INVISIBLE);
        mFinishLay.setVisibility(View.VISIBLE);
        mLottieFinish.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator animator = ObjectAnimator.ofFloat(mTvBestStatus, View.ALPHA, 0, 1F).setDuration(250);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showResult(false);
                    }
                });
                animator.start();
            }
        });
        mLottieFinish.playAnimation();
    }

    public final void startOptimizing() {
        mNetOptimizingLay.setVisibility(View.VISIBLE);
        mFinishLay.setVisibility(View.INVISIBLE);
        //启动lottie动画
        mLottieNetOpt.playAnimation();

        //文字加转圈动画
        mIvStatus1.startAnimation(createRotateAnimation(2, mTvTips1, mIvStatus1, false));
        // Repeat count n gives n+1 turns of 800 ms, so the icons stop at 2400, 4000 and 5600 ms;
        // the third, the only one with toFinish, ends after both 4000 ms counters have reached
        // their final values, which showResult then reads.
        mIvStatus2.startAnimation(createRotateAnimation(4, mTvTips2, mIvStatus2, false));
        mIvStatus3.startAnimation(createRotateAnimation(6, mTvTips3, mIvStatus3, true));

        //根据带宽做网速递增动画
        int bandwidth = (int) NetSpeedDetector.getInstance().getBandwidth();

        // Decides later whether the check counts as failed. Offline the bandwidth is -1: the
        // counter stays at 0 until its last frame, which shows -0.1.
        targetSpeed = bandwidth;
        ValueAnimator animator = ValueAnimator.ofInt(0, bandwidth).setDuration(4000);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Above 8 * 1024 the value is divided by 8 and by 1024 and shown with the mb string,
            // e.g. 16384 gives 2.0; otherwise it is divided by 8 only and shown with the kb
            // string, e.g. 4000 gives 500.0.
            if (value > 8 * 1024) {
                float speed = (float) value / 1024F / 8F;
                // ROUND_DOWN truncates toward zero to one decimal, so 12.37 shows as 12.3 rather
                // than 12.4.
                float curSpeed = BigDecimal.valueOf(speed).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                mTvCurSpeed.setText(getString(R.string.net_speed_mb_tips, String.valueOf(curSpeed)));
            } else {
                float speed = (float) value / 8F;
                float curSpeed = BigDecimal.valueOf(speed).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                mTvCurSpeed.setText(getString(R.string.net_speed_kb_tips, String.valueOf(curSpeed)));
            }
        });

        // nextInt(30) yields 0 to 29, so the expected gain is 20 to 49 percent.
        int targetPercent = 20 + new Random().nextInt(30);
        //加上优化预期百分比
        ValueAnimator animatorPercent = ValueAnimator.ofInt(0, targetPercent).setDuration(4000);
        animatorPercent.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            mTvOptExpect.setText(value + "%");
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animatorPercent);
        // Set on the AnimatorSet, the accelerating interpolator applies to both counters, so they
        // rise slowly at first and finish together.
        set.setInterpolator(new AccelerateInterpolator());
        set.start();

        TLog.d(TAG, bandwidth, targetPercent);
    }

    /**
     * Builds an 800 ms linear spin about the view's centre that repeats repeatCount times; when it
     * ends the tip becomes fully opaque and the icon switches to the check image. Only an
     * animation built with toFinish ends the flow, by failing or by showing the result.
     */
    public final Animation createRotateAnimation(int repeatCount, TextView tipView, ImageView statusView, boolean toFinish) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(repeatCount);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipView.setAlpha(1F);
                statusView.setImageResource(R.drawable.img_check);
                statusView.setAlpha(1F);
                if (toFinish) {
                    // A bandwidth of zero or less counts as a failed check: a toast is shown and
                    // the activity closes without any result fragment.
                    if (targetSpeed <= 0) {
                        ToastUtil.show("检查网络失败");
                        finish();
                    } else {
                        showResult(true);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return rotateAnimation;
    }

    /**
     * Hides both layouts and replaces the container with a result fragment. For a real
     * optimization the message embeds the current text of the speed and percent views, parsed as
     * HTML; otherwise a fixed message is used.
     */
    public void showResult(boolean isRealOpt) {
        mNetOptimizingLay.setVisibility(View.INVISIBLE);
        mFinishLay.setVisibility(View.INVISIBLE);
        String titleTips;
        CharSequence resultTips;
        if (isRealOpt) {
            titleTips = getString(R.string.clean_finish_title);
            resultTips = Html.fromHtml(getString(R.string.optimized_net_tips, mTvCurSpeed.getText().toString(), mTvOptExpect.getText().toString()));
        } else {
            titleTips = getString(R.string.clean_not_finish_title);
            resultTips = getString(R.string.network_first_tips);
        }
        CommonCleanResultFragment cleanResultFragment = CommonCleanResultFragment.newInstance(titleTips, resultTips);

        // commitAllowingStateLoss lets the commit go through when this runs from an animation
        // callback after the activity state has been saved, where commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                .replace(R.id.container, cleanResultFragment)
                .commitAllowingStateLoss();
    }

}
