/*
 * Connects PlanetExchangeDialog to its layout. The constructor finds the name, content, negative
 * and positive text views by id and stores them in the dialog's fields. It also sends clicks on
 * the two buttons to onNegative and onPositive. negativeView and positiveView keep the clickable
 * views so unbind can remove their listeners; unbind then nulls every bound field, and only one
 * call is allowed.
 */
package tp.rocket.cleaner.view.activity.planets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

public class PlanetExchangeDialog_ViewBinding implements Unbinder {
  public PlanetExchangeDialog target;

  public View negativeView;

  public View positiveView;

  @UiThread
  public PlanetExchangeDialog_ViewBinding(final PlanetExchangeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The negative view is both a bound field and a click target, so it is found once as a plain
    // View and then cast to TextView. The positive button below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'mTvNegative' and method 'onNegative'");
    target.mTvNegative = Utils.castView(view, R.id.tv_negative, "field 'mTvNegative'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegative();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'mTvPositive' and method 'onPositive'");
    target.mTvPositive = Utils.castView(view, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetExchangeDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvContent = null;
    target.mTvNegative = null;
    target.mTvPositive = null;

    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
