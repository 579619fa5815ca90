/*
 * Binds AboutActivity's header and version label to its fields and routes clicks on the icon and
 * app name views to onIconClick and onAppNameClick. Both click listeners are Butter Knife
 * DebouncingOnClickListener instances, which ignore repeated clicks that arrive before the first
 * has been processed. unbind clears the target's fields and detaches both listeners. It may run
 * only once: target is then null, so a second call throws.
 */
package tp.rocket.cleaner.view.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  public View iconView;

  public View nameView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.about_header_view, "field 'mHeaderView'", CommonHeaderView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    iconView = Utils.findRequiredView(source, R.id.ivIcon, "method 'onIconClick'");
    iconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick();
      }
    });
    nameView = Utils.findRequiredView(source, R.id.tvAppName, "method 'onAppNameClick'");
    nameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppNameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvVersion = null;

    iconView.setOnClickListener(null);
    iconView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
