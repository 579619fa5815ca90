/*
 * Connects FoundPlanetActivity to its inflated layout. The constructor finds the planet info view,
 * header and tips panel by id and stores them in the activity's public fields, and it routes
 * clicks on the close icon to closeTips. unbind undoes this by nulling those fields and the
 * listener, and it may run only once per binding.
 */
package tp.rocket.cleaner.view.activity.planets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;
import tp.rocket.cleaner.view.widget.PlanetInfoView;

public class FoundPlanetActivity_ViewBinding implements Unbinder {
  public FoundPlanetActivity target;

  public View closeTipsView;

  @UiThread
  public FoundPlanetActivity_ViewBinding(final FoundPlanetActivity target, View source) {
    this.target = target;

    View view;
    target.mPlanetInfoView = Utils.findRequiredViewAsType(source, R.id.planet_info_view, "field 'mPlanetInfoView'", PlanetInfoView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", CommonHeaderView.class);
    target.mClTips = Utils.findRequiredViewAsType(source, R.id.cl_tips, "field 'mClTips'", ConstraintLayout.class);
    // closeTipsView holds the close icon only so unbind can detach its listener; the debouncing
    // listener drops a tap that follows another too closely.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeTips'");
    closeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeTips();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundPlanetActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanetInfoView = null;
    target.mHeaderView = null;
    target.mClTips = null;

    closeTipsView.setOnClickListener(null);
    closeTipsView = null;
  }
}
