/*
 * Binds PlanetsActivity's header, planet list, coin text, guide view and coin panel by id into the
 * activity's public fields. Binding fails if any of these views is absent or of the wrong type. No
 * click handlers are bound, so unbind only nulls those five fields, after first clearing target so
 * that a second call throws.
 */
package tp.rocket.cleaner.view.activity.planets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;
import tp.rocket.cleaner.view.widget.FunctionGuideView;

public class PlanetsActivity_ViewBinding implements Unbinder {
  public PlanetsActivity target;

  @UiThread
  public PlanetsActivity_ViewBinding(PlanetsActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.planets_header_view, "field 'mHeaderView'", CommonHeaderView.class);
    // unbind sets mRecyclerView and mFunctionGuideView back to null, which is why
    // PlanetsActivity's guide runnable null-checks them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_planets, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
    target.mFunctionGuideView = Utils.findRequiredViewAsType(source, R.id.function_guide_view, "field 'mFunctionGuideView'", FunctionGuideView.class);
    target.mRclCoin = Utils.findRequiredViewAsType(source, R.id.rcl_coin, "field 'mRclCoin'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mTvCoins = null;
    target.mFunctionGuideView = null;
    target.mRclCoin = null;
  }
}
