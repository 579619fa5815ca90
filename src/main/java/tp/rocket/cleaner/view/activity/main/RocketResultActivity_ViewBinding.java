/*
 * Binds the activity's header view by id, failing if it is missing or of another type. unbind
 * clears it and throws on a second call, because this.target is nulled on the first.
 */
package tp.rocket.cleaner.view.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

public class RocketResultActivity_ViewBinding implements Unbinder {
    public RocketResultActivity target;

    @UiThread
    public RocketResultActivity_ViewBinding(RocketResultActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", CommonHeaderView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RocketResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
    }
}
