/*
 * Fills the twelve annotated fields of a PlanetInfoView with views found under source when
 * ButterKnife.bind(this) runs, and clears them again on unbind.
 */
package tp.rocket.cleaner.view.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

public class PlanetInfoView_ViewBinding implements Unbinder {
  public PlanetInfoView target;

  /**
   * Must be built on the main thread; the target reference is kept so unbind can later clear the
   * same object.
   */
  @UiThread
  public PlanetInfoView_ViewBinding(PlanetInfoView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, when the id is
    // missing under source or the view is not of the requested type. A layout lacking any of these
    // ids therefore fails at bind time rather than at first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // PlanetView is looked up by its concrete class, so the layout must use that custom view at
    // planet_view.
    target.mPlanetView = Utils.findRequiredViewAsType(source, R.id.planet_view, "field 'mPlanetView'", PlanetView.class);
    target.mTvParam1 = Utils.findRequiredViewAsType(source, R.id.tv_param_1, "field 'mTvParam1'", TextView.class);
    target.mTvParam2 = Utils.findRequiredViewAsType(source, R.id.tv_param_2, "field 'mTvParam2'", TextView.class);
    target.mTvParam3 = Utils.findRequiredViewAsType(source, R.id.tv_param_3, "field 'mTvParam3'", TextView.class);
    target.mTvParam4 = Utils.findRequiredViewAsType(source, R.id.tv_param_4, "field 'mTvParam4'", TextView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'mProgressBar1'", ProgressBar.class);
    target.mProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar_2, "field 'mProgressBar2'", ProgressBar.class);
    target.mProgressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar_3, "field 'mProgressBar3'", ProgressBar.class);
    target.mProgressBar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar_4, "field 'mProgressBar4'", ProgressBar.class);
    target.mClParams = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'mClParams'", ConstraintLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetInfoView target = this.target;
    // unbind works only once: clearing this.target first makes the next call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mPlanetView = null;
    target.mTvParam1 = null;
    target.mTvParam2 = null;
    target.mTvParam3 = null;
    target.mTvParam4 = null;
    target.mProgressBar1 = null;
    target.mProgressBar2 = null;
    target.mProgressBar3 = null;
    target.mProgressBar4 = null;
    target.mClParams = null;
    target.mTvDesc = null;
  }
}
