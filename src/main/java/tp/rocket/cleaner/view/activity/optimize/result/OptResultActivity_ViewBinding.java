/*
 * ButterKnife binder for OptResultActivity: the constructor finds the header, the two text views
 * and the ad frame by id in the source view and stores them in the activity's fields. unbind
 * detaches the target and nulls those fields.
 */
package tp.rocket.cleaner.view.activity.optimize.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

public class OptResultActivity_ViewBinding implements Unbinder {

    public OptResultActivity target;


    @UiThread
    public OptResultActivity_ViewBinding(OptResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type; the
        // string names the field in that message.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.layout_header_view, "field 'mHeaderView'", CommonHeaderView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptResultActivity target = this.target;
        // Calling unbind twice throws. The target reference is cleared before the view fields are
        // set back to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mTvTitle = null;
        target.mTvSubtitle = null;
        target.mAdLayout = null;
    }
}
