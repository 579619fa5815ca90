/*
 * Binds RocketResultFragment's distance text, planet image and ad container by id, failing with
 * the quoted field name if a view is missing or of the wrong type. unbind nulls the three fields,
 * which the fragment's ad callback checks for. A second unbind throws, because this.target is
 * cleared on the first.
 */
package tp.rocket.cleaner.view.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;

public class RocketResultFragment_ViewBinding implements Unbinder {
    public RocketResultFragment target;

    @UiThread
    public RocketResultFragment_ViewBinding(RocketResultFragment target, View source) {
        this.target = target;

        target.mTvResultDistance = Utils.findRequiredViewAsType(source, R.id.tv_result_distance, "field 'mTvResultDistance'", AppCompatTextView.class);
        target.mIvPlanet = Utils.findRequiredViewAsType(source, R.id.iv_planet, "field 'mIvPlanet'", ImageView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RocketResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvResultDistance = null;
        target.mIvPlanet = null;
        target.mAdLayout = null;
    }
}
