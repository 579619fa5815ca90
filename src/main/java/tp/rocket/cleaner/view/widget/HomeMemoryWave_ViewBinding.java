/*
 * Fills the two annotated fields of a HomeMemoryWave with views found under source.
 * ButterKnife.bind(this) in onFinishInflate passes the widget itself as source.
 */
package tp.rocket.cleaner.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;

import tp.rocket.cleaner.R;

public class HomeMemoryWave_ViewBinding implements Unbinder {
  public HomeMemoryWave target;

  @UiThread
  public HomeMemoryWave_ViewBinding(HomeMemoryWave target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.frame_wave, "field 'mWaveView'", WaveView.class);
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMemoryWave target = this.target;
    // unbind works once: it drops the target and nulls both fields, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaveView = null;
    target.mTvClean = null;
  }
}
