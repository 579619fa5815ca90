/*
 * Wires FeedbackActivity to its layout. The constructor looks up each view by id in source, stores
 * it in the target's fields and hooks btn_submit to target.onClick. unbind() reverses both and may
 * run only once.
 */
package tp.rocket.cleaner.view.activity.settings;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

/**
 * Binds FeedbackActivity's views and routes clicks on btn_submit to onClick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", CommonHeaderView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.reason_spinner, "field 'mSpinner'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvScreenshot = Utils.findRequiredViewAsType(source, R.id.tv_screenshot, "field 'mTvScreenshot'", TextView.class);
    target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtProblem'", TextView.class);
    target.mEtContactDetails = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtContactDetails'", TextView.class);
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap calls onClick once.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mSpinner = null;
    target.mRecyclerView = null;
    target.mTvScreenshot = null;
    target.mEtProblem = null;
    target.mEtContactDetails = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the
    // button would otherwise keep.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
