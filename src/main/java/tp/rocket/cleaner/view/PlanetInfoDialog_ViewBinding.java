/*
 * ButterKnife binding for PlanetInfoDialog: the constructor finds planet_info_view in the source
 * view and stores it in the dialog's field, and throws if the view is missing or of another type;
 * unbind clears the field.
 */
package tp.rocket.cleaner.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.PlanetInfoView;

public class PlanetInfoDialog_ViewBinding implements Unbinder {
  public PlanetInfoDialog target;

  @UiThread
  public PlanetInfoDialog_ViewBinding(PlanetInfoDialog target, View source) {
    this.target = target;

    target.mPlanetInfoView = Utils.findRequiredViewAsType(source, R.id.planet_info_view, "field 'mPlanetInfoView'", PlanetInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetInfoDialog target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanetInfoView = null;
  }
}
