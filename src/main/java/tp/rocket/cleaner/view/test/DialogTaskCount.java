package tp.rocket.cleaner.view.test;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import common.ui.core.dialog.BaseDialog;

import tp.rocket.cleaner.R;

/**
 * @Package: tp.rocket.cleaner.view.test
 */

public class DialogTaskCount extends BaseDialog {

  /**
   * Filled in by DialogTaskCount_ViewBinding; null before binding and again after unbind.
   */
  @BindView(R.id.et_task_count)
  public EditText mEtTaskCount;

  @OnClick(R.id.tv_confirm)
  public void onConfirm() {
    throw null;
  }
}
