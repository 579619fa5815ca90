/*
 * Fills the guide's six child view fields from the inflated layout by id, checking each view's
 * type. unbind sets them back to null; this binding registers no listeners because the guide wires
 * its clicks in code.
 */
package tp.rocket.cleaner.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;

public class FireGuideView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  public FireGuideView target;

  @UiThread
  public FireGuideView_ViewBinding(FireGuideView target, View source) {
    this.target = target;

    // The view under this id must be a LottieAnimationView, or the lookup throws with the quoted
    // field name.
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The view must be a TouchZoomFrameLayout, because the guide moves it through
    // MarginLayoutParams and attaches click listeners to it.
    target.mZoomFunction = Utils.findRequiredViewAsType(source, R.id.zoom_function, "field 'mZoomFunction'", TouchZoomFrameLayout.class);
    target.mIvFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'mIvFunction'", ImageView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mFireAnimation = Utils.findRequiredViewAsType(source, R.id.anim_fire, "field 'mFireAnimation'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the guide's references to its children once the binding is
    // released.
    target.mLottieAnimationView = null;
    target.mTvContent = null;
    target.mZoomFunction = null;
    target.mIvFunction = null;
    target.mTvAction = null;
    target.mFireAnimation = null;
  }
}
