/*
 * Shows an activity over the keyguard with the time, date, weekday, a battery bar and a native ad
 * in one of five layouts. The activity finishes when it is swiped right or when a shortcut is
 * used. onCreate sets the lock-screen window behaviour, sets the layout and calls initViews, which
 * sets the wallpaper background and then calls loadAdView; loadAdView chooses a layout through
 * pickAdIndex and requests the ad, whose handler later binds the ad view. onResume refreshes the
 * clock and registers ScreenEventReceiver, which keeps the clock and battery views current until
 * onDestroy unregisters it and releases the ad container. ExternalAdManager.currentActivity points
 * to this instance from onCreate until onDestroy.
 */
package com.to.external.activity;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.to.base.common.TLog;
import com.to.external.AdTriggerScene;
import com.to.external.AdType;
import com.to.external.R;
import com.to.external.receiver.ScreenStateReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import sdk.core.result.AdError2;
import sdk.ad.core.AdRequest;
import sdk.ad.core.AdManager;
import ad.view.AdViewContainer;
import ad.view.AdViewHandler;
import sdk.core.request.AdRequestCallback;
import lib.sdk.common.config.AdFlowUtil;
import base.net.http.api.ActionSender;
import lib.sdk.common.event.EventParams;
import sdk.common.ui.util.DimenUtils;
import lib.sdk.common.util.ButtonAnimator;
import lib.sdk.common.util.PrefsStore;
import core.ui.bar.HighlightHelper;
import ad.model.ExternalAdManager;
import app.adconfig.ui.LockSettingFragment;
import base.analytics.applog.v1.ClickTracker;

public class ToScreenLockActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener, AdRequestCallback {

    /**
     * Holds the loaded ad view. loadAdView assigns it again after the stub is inflated.
     */
    public RelativeLayout adContainer;
    public FrameLayout rootLayout;
    public RelativeLayout mainLayout;
    public ViewStub adStub;
    public TextView timeText, dateText, weekText;
    public ImageView batteryLevelImage;
    public TextView batteryLevelText;
    public ImageView phoneButton, photoButton, settingButton;
    /**
     * Raw X of the finger at ACTION_DOWN; the swipe distance and the fade are measured from here.
     */
    public float touchDownX;
    /**
     * Raw X of the latest event, so each ACTION_MOVE applies only the change since the previous
     * event.
     */
    public float lastTouchX;
    /**
     * Non-null once onResume has registered it; the null check there keeps repeated resumes from
     * registering a second instance.
     */
    public ScreenEventReceiver receiver;
    public LockSettingFragment settingFragment;
    /**
     * Layout chosen by pickAdIndex, from 0 to 4; it is also sent as the extra of the ad-bound
     * event.
     */
    public int adIndex;
    /**
     * Set only when an ad binds. Until then it is null, so the pause, resume and destroy calls on
     * it are skipped.
     */
    public AdViewContainer adViewContainer;
    public ImageView receiveButton;
    public AdRequest adRequest;
    /**
     * Scene from the launching intent, attached to both analytics events; it is null if the extra
     * is absent.
     */
    public String rateScene;

    /**
     * Pixel width of the battery bar at full charge; updateBattery scales it by level over scale.
     */
    public static final int batteryWidth = DimenUtils.dp(74.0F);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The open event is reported before the layout is set, tagged with the launch scene and
        // the screen-on native ad type.
        rateScene = getIntent().getStringExtra("extra_rate_scene");
        EventParams.EventParamsBuilder builder = new EventParams.EventParamsBuilder();
        builder.setEventId("9000000048");
        builder.setScene(rateScene);
        builder.setAdType(AdType.SCREEN_ON_NATIVE_AD.getName());
        ActionSender.send("", builder.build(), null);
        // API 27 and newer use the activity methods. Older releases need the equivalent window
        // flags, and that set also includes dismissing the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.to_activity_screen_lock);
        HighlightHelper.setStatusBarColor(this, Color.TRANSPARENT, null);
        // Static reference that stays set until onDestroy clears it.
        ExternalAdManager.currentActivity = this;
        initViews();
        // Counts lock-screen shows across launches in preferences. The count starts from 0 when
        // the key is missing, so the first show stores 1.
        int lockShowTimes = PrefsStore.getInt("lock_show_times", 0) + 1;
        PrefsStore.put("lock_show_times", lockShowTimes);
        ExternalAdManager.getInstance().recordAdShown(AdTriggerScene.SCREEN_ON.getName(), AdType.SCREEN_ON_NATIVE_AD, -1);
    }

    public final void initViews() {
        rootLayout = findViewById(R.id.fl_root);
        mainLayout = findViewById(R.id.cl_main);
        adStub = findViewById(R.id.vs_ad);
        adContainer = findViewById(R.id.ad_lay);

        timeText = findViewById(R.id.tv_time);
        dateText = findViewById(R.id.tv_date);
        weekText = findViewById(R.id.tv_week);
        batteryLevelImage = findViewById(R.id.iv_battery_level);
        batteryLevelText = findViewById(R.id.tv_battery_level);

        phoneButton = findViewById(R.id.iv_phone);
        photoButton = findViewById(R.id.iv_photo);
        settingButton = findViewById(R.id.iv_setting);
        phoneButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        HighlightHelper.fitStatusBar(this, settingButton);

        // Reading the system wallpaper can throw; the bundled default wallpaper is used only in
        // that case.
        Drawable wallpaperDrawable = null;
        try {
            wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
        } catch (Exception e) {
            wallpaperDrawable = ContextCompat.getDrawable(this, R.drawable.to_img_default_wallpaper);
            e.printStackTrace();
        }
        rootLayout.setBackground(wallpaperDrawable);
        // The swipe-to-dismiss gesture is handled in onTouch, and only for the main layout.
        mainLayout.setOnTouchListener(this);

        // The charging indicators start from the launching intent's flag. Power broadcasts toggle
        // them later.
        setChargingVisible(getIntent().getBooleanExtra("extra_is_charge", false));
        loadAdView();
    }

    public final void loadAdView() {
        // Layouts 1, 2 and 4 request width 300 and layout 3 requests 288. Index 0 keeps the
        // layout_0 default and sizes the ad to the screen width less 36dp, converted back to dp.
        adIndex = pickAdIndex();
        int layoutId = R.layout.to_external_lock_ad_0;
        int adWidth = 300;
        switch (adIndex) {
            case 1:
                layoutId = R.layout.to_external_lock_ad_1;
                adWidth = 300;
                break;
            case 2:
                layoutId = R.layout.to_external_lock_ad_2;
                adWidth = 300;
                break;
            case 3:
                layoutId = R.layout.to_external_lock_ad_3;
                adWidth = 288;
                break;
            case 4:
                layoutId = R.layout.to_external_lock_ad_4;
                adWidth = 300;
                break;
            default:
                adWidth = DimenUtils.px2dp(DimenUtils.screenWidth - DimenUtils.dp(36.0F));
                break;
        }
        adStub.setLayoutResource(layoutId);

        // A ViewStub can be inflated only once, so this method must run once per activity. The
        // inflated layout stays invisible until an ad binds.
        View adLayout = adStub.inflate();
        adLayout.setVisibility(View.INVISIBLE);

        // Looked up again after inflation, so that it can resolve to a view supplied by the
        // inflated layout.
        adContainer = findViewById(R.id.ad_lay);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId("YOUR_AD_UNIT_ID");
        builder.setSize(adWidth, 0);
        adRequest = builder.build();

        // The load is asynchronous. Errors are only reported; bindContainer keeps the container
        // for lifecycle calls, replaces any previous child, reveals the layout and logs the shown
        // event with the chosen index.
        AdManager.getInstance().loadNativeAd(this, adRequest, new AdViewHandler() {
            @Override
            public void onAdClicked(View adView) {

            }

            @Override
            public void onAdError(AdError2 adError) {
                ExternalAdManager.reportAdLoadError(adError);
            }

            @Override
            public void bindContainer(AdViewContainer container, View view) {
                adViewContainer = container;
                adContainer.removeAllViews();
                adContainer.addView(view);
                adLayout.setVisibility(View.VISIBLE);

                EventParams.EventParamsBuilder builder = new EventParams.EventParamsBuilder();
                builder.setEventId("9000000049");
                builder.setScene(rateScene);
                builder.setAdType(AdType.SCREEN_ON_NATIVE_AD.getName());
                builder.setExtra(adIndex + "");
                ActionSender.send("", builder.build(), null);
            }
        });

        // Clicks on the receive button and on the ad container are only tracked. Not every layout
        // has these views, hence the null checks.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
            }
        };
        receiveButton = findViewById(R.id.btn_receive);
        if (receiveButton != null) {
            receiveButton.setOnClickListener(clickListener);
            // The animation is cleared in onDestroy.
            ButtonAnimator.startAnimation(receiveButton);
        }
        View adContainerView = findViewById(R.id.ad_container);
        if (adContainerView != null) {
            adContainerView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
     * state at once and the bar fills in on resume.
     */
    public final void registerScreenEventReceiver() {
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            receiver = new ScreenEventReceiver();
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Runs only from onDestroy, so broadcasts keep arriving while the activity is paused.
     */
    public final void unregisterScreenEventReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible settings fragment. Only when no fragment is visible does the
        // default back handling close the activity.
        if (settingFragment != null && settingFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(settingFragment);
            transaction.commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.track(v);
        // The phone and camera shortcuts also dismiss the lock screen; the setting button only
        // overlays the fragment.
        if (v == phoneButton) {
            openDialer();
        } else if (v == photoButton) {
            openCamera();
        } else if (v == settingButton) {
            showSettingFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExternalAdManager.currentActivity = null;
        unregisterScreenEventReceiver();
        if (receiveButton != null) {
            receiveButton.clearAnimation();
        }
        // Released only if an ad ever bound. onPause and onResume do the same for the paused
        // state.
        if (adViewContainer != null) {
            adViewContainer.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adViewContainer != null) {
            adViewContainer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clock is refreshed on each resume so that it is current before the next minute tick.
        updateTime();
        registerScreenEventReceiver();
        if (adViewContainer != null) {
            adViewContainer.resume();
        }
    }

    // Swiping the main layout to the right fades it out and dismisses the lock screen past a third of the screen width.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mainLayout) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getRawX();
                    lastTouchX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Delta from the previous event. lastTouchX is updated before the check, so
                    // the next move does not apply this delta again.
                    float offset = event.getRawX() - lastTouchX;
                    lastTouchX = event.getRawX();
                    // While the finger is at or left of its start point, no translation or fade is
                    // applied.
                    if (lastTouchX <= touchDownX) {
                        break;
                    }
                    mainLayout.setTranslationX(mainLayout.getTranslationX() + offset);
                    // The fade grows with distance from the start: on a 1080-pixel screen, a
                    // 270-pixel drag gives alpha 0.75.
                    float alphaOffset = (lastTouchX - touchDownX) / DimenUtils.screenWidth;
                    mainLayout.setAlpha(1.0f - alphaOffset);
                    break;
                case MotionEvent.ACTION_UP:
                    float moveDistance = lastTouchX - touchDownX;
                    // A release beyond a third of the width dismisses, for example more than 360
                    // pixels on a 1080-pixel screen. Shorter drags snap back, fully opaque.
                    if (moveDistance > DimenUtils.screenWidth / 3) {
                        dismissLockScreen();
                    } else {
                        mainLayout.setTranslationX(0);
                        mainLayout.setAlpha(1.0f);
                    }
                    break;

            }
        }
        // Consuming every event keeps the later move and up events coming to this listener.
        return true;
    }

    public final void openCamera() {
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> captureActivities = pm.queryIntentActivities(imageCapture, PackageManager.MATCH_DEFAULT_ONLY);
            // Launches the first activity that answers the image-capture intent, using its
            // package's launch intent with the component replaced. An empty match list or a
            // missing launch intent throws, and the exception is caught and only printed.
            Intent startCamera = pm.getLaunchIntentForPackage(captureActivities.get(0).activityInfo.packageName);
            startCamera.setComponent(new ComponentName(captureActivities.get(0).activityInfo.packageName, captureActivities.get(0).activityInfo.name));
            startActivity(startCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lock screen is dismissed whether or not the camera started.
        dismissLockScreen();
    }

    public final void openDialer() {
        try {
            // The lock screen is dismissed even when no activity handles the call-button intent.
            startActivity(new Intent(Intent.ACTION_CALL_BUTTON));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLockScreen();
    }

    public final void showSettingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added only once. Later calls just show it again, and back
        // hides it without removing it.
        if (settingFragment == null) {
            settingFragment = new LockSettingFragment();
            transaction.add(R.id.fl_lock_setting_fragment, settingFragment);
        }
        transaction.show(settingFragment);
        transaction.commit();
    }

    public final void dismissLockScreen() {
        // Sets the static flag on ScreenStateReceiver before finishing. Both the swipe and the
        // shortcuts come through here.
        ScreenStateReceiver.lockScreenAllowed = true;
        finish();
    }

    // Picks one of the five ad layouts at random, weighted by the configured proportions.
    public final int pickAdIndex() {
        List<Integer> adProportion = AdFlowUtil.getAdProportion();
        // Fewer than five weights, or none, fall back to a uniform pick from 0 to 4. Entries
        // beyond the fifth are ignored.
        if (adProportion == null || adProportion.isEmpty() || adProportion.size() < 5) {
            return new Random().nextInt(5);
        }
        // subList returns a view, so the set calls below write through to the list returned by
        // AdFlowUtil.
        adProportion = adProportion.subList(0, 5);
        float sum = 0;
        for (int i = 0; i < adProportion.size(); i++) {
            sum += adProportion.get(i);
        }
        float average = sum / adProportion.size();
        // When all five weights equal the mean, the list becomes five equal 20s. This includes
        // all-zero weights, which would otherwise be divided by a zero sum.
        boolean isAllEqual = true;
        for (int i = 0; i < adProportion.size(); i++) {
            isAllEqual &= adProportion.get(i) == average;
        }
        if (isAllEqual) {
            adProportion = Arrays.asList(20, 20, 20, 20, 20);
        } else {
            // Each weight becomes its truncated percentage of the sum. Weights 1, 1, 1, 1, 2 (sum
            // 6) become 16, 16, 16, 16, 33, so the total can fall below 100.
            for (int i = 0; i < adProportion.size(); i++) {
                adProportion.set(i, (int)(adProportion.get(i) / sum * 100));
            }
        }
        TLog.d("ExternalAdManager", adProportion.toString());
        // Running totals mark each index's upper bound: 16, 32, 48, 64, 97 for the example above.
        List<Integer> coordinates = new ArrayList<>();
        for (int i = 0; i < adProportion.size(); i++) {
            int coordinate = 0;
            for (int j = 0; j <= i; j++) {
                coordinate += adProportion.get(j);
            }
            coordinates.add(coordinate);
        }
        TLog.d("ExternalAdManager", coordinates.toString());
        // The draw is from 1 to 99, and the first index whose bound it does not exceed is picked.
        // Anything above the fourth bound goes to index 4, so the last index also absorbs any
        // truncation shortfall. With bounds 16, 32, 48, 64, 97, a draw of 40 gives index 2 and a
        // draw of 70 gives index 4.
        int randomResult = new Random().nextInt(99) + 1;
        TLog.d("ExternalAdManager", "randomResult = " + randomResult);
        if (randomResult <= coordinates.get(0)) {
            return 0;
        } else if (randomResult > coordinates.get(0) && randomResult <= coordinates.get(1)) {
            return 1;
        } else if (randomResult > coordinates.get(1) && randomResult <= coordinates.get(2)) {
            return 2;
        } else if (randomResult > coordinates.get(2) && randomResult <= coordinates.get(3)) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Date and weekday use the given patterns in the default locale, as does the time.
     */
    public final void updateTime() {
        Calendar calendar = Calendar.getInstance();
        timeText.setText(formatTime(this, calendar));
        dateText.setText(formatDate("MM月dd日", calendar));
        weekText.setText(formatDate("EEE", calendar));
    }

    public static String formatTime(Context context, Calendar calendar) {
        // Formats the time as 24-hour hours and minutes, with a new formatter on each call.
        return new SimpleDateFormat("HH:mm").format(calendar.getTime());
    }

    public static String formatDate(String format, Calendar calendar) {
        return new SimpleDateFormat(format).format(calendar.getTime());
    }

    public void updateBattery(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            // Integer division: level 37 of scale 100 shows 37%, and the bar becomes 37% of
            // batteryWidth.
            int percent = level * 100 / scale;
            ViewGroup.LayoutParams params = batteryLevelImage.getLayoutParams();
            params.width = (int) (batteryWidth * ((level * 1.0f) / scale));
            batteryLevelImage.setLayoutParams(params);
            batteryLevelText.setText(percent + "%");
        }
    }

    public final void setChargingVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the layout space, so the surrounding views do not shift
        // when charging starts or stops.
        findViewById(R.id.iv_battery_level).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.iv_battery).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tv_battery_level).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * As an inner class it calls the activity's update methods directly. It runs on the main
     * thread because registerReceiver was given no handler.
     */
    public class ScreenEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with no action are ignored, and actions not listed fall through the
            // switch.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    updateTime();
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    updateBattery(intent);
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    setChargingVisible(true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    setChargingVisible(false);
                    break;
            }
        }
    }
}
