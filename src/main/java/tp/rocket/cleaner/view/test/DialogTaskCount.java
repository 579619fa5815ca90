/*
 * Shows a dialog with one number field; confirming resets TaskCounter and then increments it once
 * per unit of the typed number. With empty input, confirming only closes the dialog.
 */
package tp.rocket.cleaner.view.test;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.monitor.progress.TaskCounter;
import base.ui.common.dialog.BaseDialog;

import tp.rocket.cleaner.R;

/**
 * @Package: tp.rocket.cleaner.view.test
 */

public class DialogTaskCount extends BaseDialog {

  @BindView(R.id.et_task_count)
  public EditText mEtTaskCount;

  @Override
  public int getLayoutId() {
    return R.layout.dialog_task_count;
  }

  /**
   * Sets the finished-task count to the number typed (TaskCounter caps it at 5), then closes.
   */
  @OnClick(R.id.tv_confirm)
  public void onConfirm() {
    // Trimming makes " 3 " read as 3, and a field of only spaces counts as empty, so the counter
    // is left as it was.
    String text = mEtTaskCount.getText().toString().trim();
    if (!TextUtils.isEmpty(text)) {
      // Integer.parseInt throws NumberFormatException for text that is not a whole number within
      // int range.
      int count = Integer.parseInt(text);
      // The reset comes before the loop, so "3" gives exactly three increments from a fresh count;
      // zero or a negative number leaves only the reset.
      TaskCounter.getInstance().reset();
      for (int i = 0; i < count; i++) {
        TaskCounter.getInstance().increment();
      }
    }
    // Runs on both branches, so the dialog closes whether or not a number was entered.
    dismissAllowingStateLoss();
  }
}
