/*
 * Binds the three views RocketsActivity uses. The constructor finds each required view by id in
 * the source view and assigns it to the matching activity field, and unbind clears those fields
 * again. unbind may run only once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package tp.rocket.cleaner.view.activity.rockets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;
import tp.rocket.cleaner.view.widget.FunctionGuideView;

public class RocketsActivity_ViewBinding implements Unbinder {
  public RocketsActivity target;

  @UiThread
  public RocketsActivity_ViewBinding(RocketsActivity target, View source) {
    this.target = target;

    // If the view is missing or has another type, the lookup throws, and the message names the
    // field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", CommonHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFunctionGuideView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'mFunctionGuideView'", FunctionGuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RocketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mFunctionGuideView = null;
  }
}
