/*
 * Connects the dialog to its layout. The constructor finds the EditText and the confirm view in
 * the inflated source and routes confirm clicks to onConfirm. unbind later clears both, and it may
 * run only once per binding.
 */
package tp.rocket.cleaner.view.test;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

/**
 * @Package: tp.rocket.cleaner.view.test
 */
public class DialogTaskCount_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public DialogTaskCount target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  public View confirmView;

  @UiThread
  public DialogTaskCount_ViewBinding(
      final DialogTaskCount target,
      View source) {
    this.target = target;

    // The view must exist under this id and be an EditText, or findRequiredViewAsType throws; the
    // quoted text names the field in that error.
    target.mEtTaskCount =
        Utils.findRequiredViewAsType(source, R.id.et_task_count, "field 'mEtTaskCount'",
            EditText.class);
    confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a fast
    // double tap runs onConfirm once.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTaskCount target = this.target;
    // A second call finds target already null and fails.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTaskCount = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
