/*
 * Home screen that shows a memory wave, a floating rocket, a task progress bar and a row of
 * feature tiles, with a settings drawer and a rocket-launch page that is shown as a fragment in a
 * dialog container. Tile clicks pass a numeric mode to OptIntentResolver and log an analytics
 * event. The shared TaskCounter pushes completed-task counts into onCountChanged. Two flags in the
 * "rocket_cache" preferences, together with that count, decide what onResume, onCountChanged and
 * the first-run guide show: whether the guide has already been shown, and whether the tips banner
 * was dismissed. initView registers this activity with EventBus and onDestroy unregisters it.
 */
package tp.rocket.cleaner.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.base.BaseActivity;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.optimize.OptIntentResolver;
import tp.rocket.cleaner.view.activity.planets.PlanetsActivity;
import tp.rocket.cleaner.view.activity.rockets.RocketsActivity;
import tp.rocket.cleaner.view.widget.FireGuideView;
import tp.rocket.cleaner.view.widget.HomeMemoryWave;
import tp.rocket.cleaner.view.widget.HomeRocket;
import tp.rocket.cleaner.view.widget.HomeTaskProgress;
import tp.rocket.cleaner.view.widget.TouchZoomFrameLayout;

import core.ui.bar.HighlightHelper;
import tosdk.core.withdraw.util.AdConfigVersion;
import common.core.base.event.EventBusHelper;
import base.common.core.event.PlanetChangedEvent;
import base.common.core.util.PrefStore;
import core.base.common.utils.ToastUtil;

import app.menu.SettingsAdapter;
import app.monitor.progress.TaskCounter;
import app.monitor.stats.UmengEvent;
import app.planet.ui.PlanetsDataManager;
import rocket.ui.RocketManager;
import app.rocket.main.dialog.DialogLauncher;

public class MainActivity extends BaseActivity implements TaskCounter.CountListener {
    @BindView(R.id.iv_drawer_settings)
    public ImageView mIvSettings;

    @BindView(R.id.task_progress)
    public HomeTaskProgress mHomeTaskProgress;

    @BindView(R.id.dragview)
    public HomeMemoryWave mHomeMemoryWave;

    @BindView(R.id.lottie_guide)
    public LottieAnimationView mLottieAnimationView;

    @BindView(R.id.home_rocket)
    public HomeRocket mRocket;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.rv_navigation)
    public RecyclerView mRvNavigation;

    @BindView(R.id.guide_view)
    public FireGuideView mFireGuideView;

    @BindView(R.id.cl_tips)
    public ConstraintLayout mClTaskTips;

    @BindViews({R.id.fl_cl, R.id.fl_mail, R.id.fl_battery, R.id.fl_virus, R.id.fl_phone, R.id.fl_task})
    public List<TouchZoomFrameLayout> mZoomViews;

    /**
     * Time of the previous back press that reached the exit check, in milliseconds. It starts at
     * 0, so the first press always falls outside the 1500 ms window and shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 closes the rocket page. Other results are ignored.
        if (requestCode == 111) {
            closeRocketPage();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press, closes, and leaves the exit timer untouched.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Presses at t=0 and t=1200 are 1200 ms apart, which is under 1500, so the second one
            // exits. Presses at t=0 and t=2000 show the toast again, and the window restarts from
            // 2000.
            if (currentTimeMillis - lastBackPressTime < 1500) {
                super.onBackPressed();
            } else {
                ToastUtil.show("再按一次退出");
            }
            // Updated on both branches, so every press outside the window starts a new 1500 ms
            // window.
            lastBackPressTime = currentTimeMillis;
        }
    }

    @OnClick(R.id.fl_battery)
    public void onBatteryClick() {
        OptIntentResolver.start(this, 3);
        UmengEvent.create("click_main_battery_improve").send();
    }

    @OnClick(R.id.fl_cl)
    public void onCleanClick() {
        OptIntentResolver.start(this, 4);
        UmengEvent.create("click_main_memory_clean").send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so destroyed activities stop receiving
        // PlanetChangedEvent.
        EventBusHelper.unregister(this);
    }

    @OnClick(R.id.fl_discovery)
    public void onDiscoveryClick() {
        startActivity(new Intent(this, PlanetsActivity.class));
    }

    @OnClick(R.id.view_mask)
    public void onDrawerClose() {
        // A second tap within the fast-click interval leaves the drawer as it is.
        if (AdConfigVersion.isFastClick()) {
            return;
        }
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 用户引导已完成、提示未被关闭且已完成任务时，显示提示
        boolean isUserGuideShow = PrefStore.getInstance("rocket_cache").getBoolean("SP_KEY_NEWS_USER_GUIDE", false);
        if (PrefStore.getInstance("rocket_cache").getBoolean("SP_KEY_FIRE_TIPS", true) && isUserGuideShow) {
            // The banner is only ever made visible here. Hiding it is left to onTipsClose.
            if (TaskCounter.getInstance().getCount() > 0) {
                mClTaskTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.fl_rocket)
    public void onRocketClick() {
        startActivity(new Intent(this, RocketsActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRocketSwitch(PlanetChangedEvent planetChangedEvent) {
        // Only type 1 events refresh the rocket icon. Other planet-change types are ignored on
        // this screen.
        if (planetChangedEvent.getType() == 1) {
            mRocket.setImageResource(RocketManager.getInstance().getCurrentRocketIcon());
        }
    }

    @OnClick(R.id.iv_drawer_settings)
    public void onSettingsClick() {
        // initView locks the drawer closed, so swipes cannot open it. This programmatic open is
        // the way in.
        mDrawerLayout.openDrawer(GravityCompat.START, true);
        UmengEvent.create("show_setting").send();
    }

    @OnClick(R.id.fl_phone)
    public void onSpeedupClick() {
        OptIntentResolver.start(this, 5);
        UmengEvent.create("click_main_phone_speed").send();
    }

    @OnClick(R.id.fl_task)
    public void onTaskClick() {
        int count = TaskCounter.getInstance().getCount();
        // The count maps to the logged model: 0 gives 0, 5 gives 2, and any other count gives 1.
        // For example, 3 completed tasks log model "1".
        int model = 0;
        if (count == 0) {
            model = 0;
        } else if (count == 5) {
            model = 2;
        } else {
            model = 1;
        }
        // The event is sent before the zero check, so taps that are refused are still logged, with
        // model 0.
        UmengEvent event = UmengEvent.create("click_main_rocket_launch");
        event.addParam("model", String.valueOf(model));
        event.send();

        // 0次任务不允许点击展开当前任务页面
        if (count == 0) {
            ToastUtil.show("请至少完成一个优化任务");
            return;
        }
        // Opening the page also stops the finger animation that onCountChanged may have started.
        openRocketPage();
        stopGuideAnimation();
    }

    @OnClick(R.id.iv_tips_close)
    public void onTipsClose() {
        // The dismissal is stored before the fade starts, so a later onResume will not show the
        // banner again.
        PrefStore.getInstance("rocket_cache").putBoolean("SP_KEY_FIRE_TIPS", false);
        ViewCompat.animate(mClTaskTips).alpha(0).setDuration(200).withEndAction(() -> {
            // The end action runs 200 ms later. By then unbind may have nulled the field, hence
            // the check.
            if (mClTaskTips != null) {
                mClTaskTips.setVisibility(View.GONE);
            }
        }).start();
    }

    @OnClick(R.id.fl_virus)
    public void onVirusClick() {
        OptIntentResolver.start(this, 1);
        UmengEvent.create("click_main_virus_scan").send();
    }

    @OnClick(R.id.fl_mail)
    public void onWifiClick() {
        OptIntentResolver.start(this, 2);
        UmengEvent.create("click_main_network_improve").send();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBusHelper.register(this);
        //显示高亮
        HighlightHelper.highlight(this, mIvSettings);
        // 监听已完成任务数量的变化
        TaskCounter.getInstance().setListener(this);

        // 设置内存占用比例：30%-50%
        int progress = new Random().nextInt((50 - 30) + 1) + 30;
        // nextInt(21) yields 0 to 20, so progress ranges from 30 to 50. For example, 12 gives 42,
        // and the wave receives 0.42f.
        mHomeMemoryWave.setMemoryProgress(progress / 100f);
        // 设置当前火箭图标
        mRocket.setImageResource(RocketManager.getInstance().getCurrentRocketIcon());
        startRocketAnimation();

        // 设置侧边栏导航
        mRvNavigation.setLayoutManager(new LinearLayoutManager(this));
        mRvNavigation.setAdapter(new SettingsAdapter(this));
        // Locked closed means user swipes cannot open the drawer. onSettingsClick still opens it
        // in code, and the mask tap or back press closes it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 显示用户引导
        showFireGuideIfNeeded();
        PlanetsDataManager.getInstance().loadPlanets();
        // 统计主界面进入事件
        UmengEvent.create("show_main").send();
    }

    /**
     * The image folder is set before the animation JSON so the frames it references resolve from
     * that folder. The view is made visible first because stopGuideAnimation leaves it INVISIBLE.
     */
    public final void playGuideAnimation() {
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.setImageAssetsFolder("lottie/rocket_finger/images");
        mLottieAnimationView.setAnimation("lottie/rocket_finger/data.json");
        mLottieAnimationView.playAnimation();
    }

    public final void startRocketAnimation() {
        mRocket.startFloating();
    }

    public final void stopGuideAnimation() {
        mLottieAnimationView.cancelAnimation();
        // INVISIBLE rather than GONE keeps the view's layout space, so hiding it does not shift
        // surrounding views.
        mLottieAnimationView.setVisibility(View.INVISIBLE);
    }

    public void openRocketPage() {
        // Places MainRocketFragment into layout_container_dialog. closeRocketPage clears that same
        // container, and onActivityResult calls it for request code 111.
        DialogLauncher.showFragment(this, MainRocketFragment.class, R.id.layout_container_dialog, false);
    }

    public final void showFireGuideIfNeeded() {
        final PrefStore pref = PrefStore.getInstance("rocket_cache");

        // 用户引导尚未显示过时才显示
        boolean isUserGuideShow = pref.getBoolean("SP_KEY_NEWS_USER_GUIDE", false);
        if (!isUserGuideShow) {
            // The guide highlights the tiles in mZoomViews, in their binding order.
            mFireGuideView.show(mZoomViews, () -> {
                // 引导结束后打开火箭页面，并记录引导已显示
                openRocketPage();
                // The flag is written only when the guide finishes. If the guide is interrupted
                // before its end callback, it appears again on the next initView.
                pref.commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
            });
        }
    }

    public void closeRocketPage() {
        DialogLauncher.removeFragment(this, R.id.layout_container_dialog);
    }

    @Override
    public void onCountChanged(int count) {
        // 更新任务进度
        mHomeTaskProgress.setProgress(count, 5);

        // 任务全部完成且用户引导已显示时，播放手势动画
        boolean isUserGuideShow = PrefStore.getInstance("rocket_cache").getBoolean("SP_KEY_NEWS_USER_GUIDE", false);
        // Each change that lands on 5 replays the animation, but only after the first-run guide
        // has been marked shown.
        if (count == 5 && isUserGuideShow) {
            playGuideAnimation();
        }
    }
}
