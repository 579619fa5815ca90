/*
 * Guided overlay that steps through a list of TouchZoomFrameLayout targets. Each step shows a
 * captured bitmap of the current target in mIvFunction, placed at that target's window position
 * through mZoomFunction's margins. show waits for the first target's layout. showFirstStep then
 * shows target 0 with a finger animation at its centre. A tap calls showNextStep, which fades in
 * each later target for one second in turn through the shared animationListener and stepIndex.
 * After the last target, showFinalStep plays the fire animation and waits for a tap that notifies
 * FinishListener and hides the overlay. stepIndex starts at 1 and is never reset, so a second
 * walk-through on the same instance continues from its old value.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import base.analytics.applog.v1.ClickTracker;
import common.ui.core.util.BitmapDecoder;

import tp.rocket.cleaner.R;

public class FireGuideView extends FrameLayout {

  @BindView(R.id.lottie_view) public LottieAnimationView mLottieAnimationView;
  @BindView(R.id.tv_content) public TextView mTvContent;
  @BindView(R.id.zoom_function) public TouchZoomFrameLayout mZoomFunction;
  @BindView(R.id.iv_function) public ImageView mIvFunction;
  @BindView(R.id.tv_action) public TextView mTvAction;
  @BindView(R.id.anim_fire) public LottieAnimationView mFireAnimation;

  /**
   * Set by show; index 0 belongs to the first step and the rest are shown by the fade chain.
   */
  public List<TouchZoomFrameLayout> highlightViews;
  public FinishListener finishListener;
  /**
   * Index of the next target to show after the first step.
   */
  public int stepIndex = 1;

  public FireGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    // The guide layout is added as children here, after any children declared in XML.
    inflate(getContext(), R.layout.view_fire_guide, this);
    ButterKnife.bind(this);
  }

  public void setHighLightView(View highLightView) {
    // Window coordinates are used directly as margins inside this layout, so the copy sits over
    // the original when this view starts at the window's top-left corner.
    mIvFunction.setImageBitmap(BitmapDecoder.capture(highLightView));

    final int[] location = new int[2];
    highLightView.getLocationInWindow(location);

    final MarginLayoutParams params = (MarginLayoutParams) mZoomFunction.getLayoutParams();
    params.leftMargin = location[0];
    params.topMargin = location[1];

    mZoomFunction.requestLayout();
  }

  public void show(List<TouchZoomFrameLayout> highlightViews, FinishListener listener) {
    this.finishListener = listener;
    this.highlightViews = highlightViews;

    // With fewer than two targets the method returns before becoming visible, but the list and
    // listener are already stored; a single target never shows a guide.
    if (highlightViews == null || highlightViews.size() <= 1) {
      return;
    }

    setVisibility(View.VISIBLE);

    final View firstView = highlightViews.get(0);
    // Waits for the first target's next layout pass, so its position and drawing are final before
    // it is captured; the listener removes itself so it runs once.
    firstView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        FireGuideView.this.highlightViews.get(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        showFirstStep();
      }
    });
  }

  public final void showFirstStep() {
    mTvAction.setVisibility(INVISIBLE);
    mTvContent.setText(getContext().getString(R.string.guide_fire_first));
    setHighLightView(highlightViews.get(0));
    mZoomFunction.setGravity(Gravity.CENTER_HORIZONTAL);
    mZoomFunction.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        ClickTracker.track(v);
        showNextStep();
      }
    });
    // Waits until mZoomFunction has been laid out with its new margins, because getLeft and the
    // other edges are stale before that.
    mZoomFunction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        mZoomFunction.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        final MarginLayoutParams params = (MarginLayoutParams) mLottieAnimationView.getLayoutParams();
        // Puts the finger animation's top-left corner at the copy's centre, for example left 100
        // and right 300 give a left margin of 200.
        params.leftMargin = (mZoomFunction.getLeft() + mZoomFunction.getRight()) / 2;
        params.topMargin = (mZoomFunction.getTop() + mZoomFunction.getBottom()) / 2;
        mLottieAnimationView.requestLayout();
        mLottieAnimationView.setAnimation("lottie/rocket_finger/data.json");
        mLottieAnimationView.setImageAssetsFolder("lottie/rocket_finger/images");
        mLottieAnimationView.playAnimation();
      }
    });
  }

  /**
   * Detaching the click listener stops taps during the fades from restarting the chain; the first
   * call shows the target at stepIndex 1.
   */
  public final void showNextStep() {
    mLottieAnimationView.setVisibility(View.GONE);
    mLottieAnimationView.cancelAnimation();
    mZoomFunction.setOnClickListener(null);
    mTvContent.setVisibility(View.INVISIBLE);
    mTvAction.setVisibility(View.INVISIBLE);
    setHighLightView(highlightViews.get(stepIndex));
    final AlphaAnimation animation = createFadeAnimation();
    animation.setAnimationListener(animationListener);
    // createFadeAnimation has already attached this animation to mZoomFunction, so starting it
    // runs the fade on the copy.
    animation.start();
  }

  public final void showFinalStep() {
    mTvContent.setVisibility(VISIBLE);
    mTvContent.setText(R.string.guide_fire_final);
    mZoomFunction.setGravity(Gravity.NO_GRAVITY);
    mZoomFunction.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        ClickTracker.track(v);
        // Without a listener, taps do nothing and the overlay stays visible.
        if (finishListener != null) {
          finishListener.onFinish();

          mLottieAnimationView.cancelAnimation();
          mFireAnimation.cancelAnimation();

          setVisibility(GONE);
        }
      }
    });
    mFireAnimation.setVisibility(View.VISIBLE);
    mFireAnimation.playAnimation();
  }

  // animation
  public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
    @Override public void onAnimationStart(Animation animation) {

    }

    // For three targets: the index 1 fade ends, stepIndex becomes 2 and target 2 fades in; that
    // fade ends, stepIndex becomes 3, which is not below 3, so the final step runs.
    @Override public void onAnimationEnd(Animation animation) {
      stepIndex++;
      // Detached so the finished animation cannot call back into the step logic again.
      animation.setAnimationListener(null);
      if (stepIndex < highlightViews.size()) {
        setHighLightView(highlightViews.get(stepIndex));
        createFadeAnimation().start();
      } else {
        showFinalStep();
      }
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
  };

  /**
   * Builds a one-second, 0-to-1 alpha fade with ease-in-out and makes it mZoomFunction's
   * animation. A running fade has its listener removed before it is cancelled, because
   * Animation.cancel fires onAnimationEnd and would otherwise advance stepIndex an extra time.
   */
  public final AlphaAnimation createFadeAnimation() {
    final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
    animation.setDuration(1000);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());
    if (mZoomFunction.getAnimation() != null) {
      mZoomFunction.getAnimation().setAnimationListener(null);
      mZoomFunction.getAnimation().cancel();
    }
    animation.setAnimationListener(animationListener);
    mZoomFunction.setAnimation(animation);
    return animation;
  }

  public interface FinishListener {
    void onFinish();
  }
}
