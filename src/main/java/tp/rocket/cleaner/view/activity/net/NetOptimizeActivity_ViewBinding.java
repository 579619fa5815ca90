/*
 * Wires the views of a NetOptimizeActivity into its public fields and clears them again. The
 * constructor looks up each view by id under the source view and casts it to the field's type;
 * unbind sets every one of those fields to null so the activity no longer holds its views. Between
 * the two calls the binding keeps the activity in target, and the lookups must run after the
 * layout holding these ids is inflated.
 */
package tp.rocket.cleaner.view.activity.net;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

public class NetOptimizeActivity_ViewBinding implements Unbinder {
  public NetOptimizeActivity target;

  @UiThread
  public NetOptimizeActivity_ViewBinding(NetOptimizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from the quoted text
    // when the id is absent under source or the view found has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.common_header_view, "field 'mHeaderView'", CommonHeaderView.class);
    target.mNetOptimizingLay = Utils.findRequiredViewAsType(source, R.id.net_optimizing_lay, "field 'mNetOptimizingLay'", ViewGroup.class);
    target.mLottieNetOpt = Utils.findRequiredViewAsType(source, R.id.lottie_net_opt, "field 'mLottieNetOpt'", LottieAnimationView.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    target.mTvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'mTvTips3'", TextView.class);
    target.mIvStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'mIvStatus1'", ImageView.class);
    target.mIvStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_status2, "field 'mIvStatus2'", ImageView.class);
    target.mIvStatus3 = Utils.findRequiredViewAsType(source, R.id.iv_status3, "field 'mIvStatus3'", ImageView.class);
    target.mTvCurSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cur_speed, "field 'mTvCurSpeed'", TextView.class);
    target.mTvOptExpect = Utils.findRequiredViewAsType(source, R.id.tv_opt_expect, "field 'mTvOptExpect'", TextView.class);
    target.mFinishLay = Utils.findRequiredViewAsType(source, R.id.finish_lay, "field 'mFinishLay'", ViewGroup.class);
    target.mLottieFinish = Utils.findRequiredViewAsType(source, R.id.lottie_finish, "field 'mLottieFinish'", LottieAnimationView.class);
    target.mTvBestStatus = Utils.findRequiredViewAsType(source, R.id.tv_best_status, "field 'mTvBestStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetOptimizeActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mNetOptimizingLay = null;
    target.mLottieNetOpt = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvTips3 = null;
    target.mIvStatus1 = null;
    target.mIvStatus2 = null;
    target.mIvStatus3 = null;
    target.mTvCurSpeed = null;
    target.mTvOptExpect = null;
    target.mFinishLay = null;
    target.mLottieFinish = null;
    target.mTvBestStatus = null;
  }
}
