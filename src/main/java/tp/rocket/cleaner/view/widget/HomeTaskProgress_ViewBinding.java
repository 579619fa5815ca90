/*
 * Fills mTvProgress and mIvProgress of a HomeTaskProgress with views under source when
 * ButterKnife.bind(this) runs in onFinishInflate, and nulls them again on unbind.
 */
package tp.rocket.cleaner.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

public class HomeTaskProgress_ViewBinding implements Unbinder {
  public HomeTaskProgress target;

  @UiThread
  public HomeTaskProgress_ViewBinding(HomeTaskProgress target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'mIvProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaskProgress target = this.target;
    // A second unbind throws, since the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProgress = null;
    target.mIvProgress = null;
  }
}
