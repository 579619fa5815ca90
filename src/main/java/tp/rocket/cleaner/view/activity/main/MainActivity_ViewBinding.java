/*
 * Finds MainActivity's views in the inflated layout, stores them in its public fields, and
 * attaches click listeners that call its handler methods; unbind undoes both. Every lookup is
 * required: a missing id or a view of the wrong type makes Butter Knife throw, naming the quoted
 * field or method. Each clickable view is also kept in a field of its own, so that unbind can
 * detach its listener. unbind may run only once, and after it the activity's bound view fields are
 * null.
 */
package tp.rocket.cleaner.view.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.FireGuideView;
import tp.rocket.cleaner.view.widget.HomeMemoryWave;
import tp.rocket.cleaner.view.widget.HomeRocket;
import tp.rocket.cleaner.view.widget.HomeTaskProgress;
import tp.rocket.cleaner.view.widget.TouchZoomFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it. A null target is how a second unbind call is detected.
   */
  public MainActivity target;

  public View viewSettings;

  public View viewWifi;

  public View viewVirus;

  public View viewSpeedup;

  public View viewClean;

  public View viewBattery;

  public View viewDiscovery;

  public View viewRocket;

  public View viewTask;

  public View viewDrawerClose;

  public View viewTipsClose;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // This view serves as both a field and a click target, so it is cast and stored as well as
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_drawer_settings, "field 'mIvSettings' and method 'onSettingsClick'");
    target.mIvSettings = Utils.castView(view, R.id.iv_drawer_settings, "field 'mIvSettings'", ImageView.class);
    viewSettings = view;
    // Butter Knife's debouncing listener drops further clicks that arrive before its reset is
    // posted to the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    // Finds and casts in one step. A view whose class does not match the expected type throws here
    // instead of failing later in the activity.
    target.mHomeTaskProgress = Utils.findRequiredViewAsType(source, R.id.task_progress, "field 'mHomeTaskProgress'", HomeTaskProgress.class);
    target.mHomeMemoryWave = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'mHomeMemoryWave'", HomeMemoryWave.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_guide, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mRocket = Utils.findRequiredViewAsType(source, R.id.home_rocket, "field 'mRocket'", HomeRocket.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRvNavigation = Utils.findRequiredViewAsType(source, R.id.rv_navigation, "field 'mRvNavigation'", RecyclerView.class);
    target.mFireGuideView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'mFireGuideView'", FireGuideView.class);
    target.mClTaskTips = Utils.findRequiredViewAsType(source, R.id.cl_tips, "field 'mClTaskTips'", ConstraintLayout.class);
    // The fl_mail view is routed to onWifiClick, which starts OptIntentResolver with mode 2.
    view = Utils.findRequiredView(source, R.id.fl_mail, "method 'onWifiClick'");
    viewWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_virus, "method 'onVirusClick'");
    viewVirus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVirusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone, "method 'onSpeedupClick'");
    viewSpeedup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cl, "method 'onCleanClick'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_battery, "method 'onBatteryClick'");
    viewBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatteryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_discovery, "method 'onDiscoveryClick'");
    viewDiscovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoveryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_rocket, "method 'onRocketClick'");
    viewRocket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRocketClick();
      }
    });
    // fl_task gets a click listener here and is also placed in mZoomViews below, as are fl_cl,
    // fl_mail, fl_battery, fl_virus and fl_phone.
    view = Utils.findRequiredView(source, R.id.fl_task, "method 'onTaskClick'");
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mask, "method 'onDrawerClose'");
    viewDrawerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_close, "method 'onTipsClose'");
    viewTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipsClose();
      }
    });
    // The list order (fl_cl, fl_mail, fl_battery, fl_virus, fl_phone, fl_task) is the order
    // FireGuideView.show receives the tiles in.
    target.mZoomViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fl_cl, "field 'mZoomViews'", TouchZoomFrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.fl_mail, "field 'mZoomViews'", TouchZoomFrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.fl_battery, "field 'mZoomViews'", TouchZoomFrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.fl_virus, "field 'mZoomViews'", TouchZoomFrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'mZoomViews'", TouchZoomFrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.fl_task, "field 'mZoomViews'", TouchZoomFrameLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the guard above trips even if a later step throws.
    this.target = null;

    // Nulling the activity's fields is why the fade end action in onTipsClose checks mClTaskTips
    // for null.
    target.mIvSettings = null;
    target.mHomeTaskProgress = null;
    target.mHomeMemoryWave = null;
    target.mLottieAnimationView = null;
    target.mRocket = null;
    target.mDrawerLayout = null;
    target.mRvNavigation = null;
    target.mFireGuideView = null;
    target.mClTaskTips = null;
    target.mZoomViews = null;

    // Each anonymous listener captured the constructor's target parameter, so removing it drops
    // the view's reference back to the activity.
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewWifi.setOnClickListener(null);
    viewWifi = null;
    viewVirus.setOnClickListener(null);
    viewVirus = null;
    viewSpeedup.setOnClickListener(null);
    viewSpeedup = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewBattery.setOnClickListener(null);
    viewBattery = null;
    viewDiscovery.setOnClickListener(null);
    viewDiscovery = null;
    viewRocket.setOnClickListener(null);
    viewRocket = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewDrawerClose.setOnClickListener(null);
    viewDrawerClose = null;
    viewTipsClose.setOnClickListener(null);
    viewTipsClose = null;
  }
}
