/*
 * Fills the guide's content and action text fields from the inflated layout and routes action
 * clicks to onConfirm. unbind clears the fields, detaches the listener, and may run only once.
 */
package tp.rocket.cleaner.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

/**
 * @Package: tp.rocket.cleaner.view.widget
 */

public class FunctionGuideView_ViewBinding implements Unbinder {

  public FunctionGuideView target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View actionView;

  @UiThread
  public FunctionGuideView_ViewBinding(final FunctionGuideView target, View source) {
    this.target = target;

    target.mTvContent =
        Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // A single lookup serves both the field and the click; castView then checks that the view is a
    // TextView.
    View view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onConfirm'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    actionView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not start the fade twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTvContent = null;
    target.mTvAction = null;

    // Detaching the listener drops the anonymous class's reference to the guide view.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
