/*
 * Runs a cold-start splash page that waits for a permission step, loads a splash ad from a cached
 * ad scene, shows it with a countdown, and leaves through onGoNext. onCreate sets up the screen
 * and starts polling the ad cache on a one-thread scheduler. onResume starts the flow, and its
 * permission check leads to initSdk, which marks permissions handled, arms a timeout and tries to
 * show the ad. Ad callbacks set shared boolean flags and call checkToStartShowAd or checkGoNext.
 * goNext defers while paused, then passes a one-time fragment dialog check and a one-time
 * wallpaper guide before onGoNext stops timers, calls the subclass's next step unless skipped, and
 * finishes.
 */
package com.to.withdraw.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.to.ad.splash.ToExitSplashAdActivity;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.base.common.TLog;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.external.FingerGuidePaperCallback;
import com.to.withdraw.R;
import com.to.withdraw.external.ToExternalRewardResultActivity;
import com.to.withdraw.helper.ToWidgetManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdEventListener;
import sdk.core.ad.wrap.AdResponse;
import app.sdk.action.AppManager;
import ad.sdk.common.config.AdCache;
import ad.sdk.common.config.ConfigSwitch;
import base.net.http.api.ActionSender;
import ad.sdk.common.model.AdInfo;
import lib.sdk.common.event.EventParams;
import base.util.core.concurrent.ThreadFactoryBuilder;
import sdk.common.ui.util.DimenUtils;
import sdk.ad.util.thread.MainThreadChecker;
import base.common.core.util.PrefStore;
import ad.model.ExternalAdManager;
import sdk.core.load.AdLoadCallback;
import sdk.core.load.dialog.AdCallbackOwner;
import sdk.core.load.util.AdStatsReporter;
import base.feature.ui.fragment.FragmentUtils;
import sdk.core.load.util.SdkCleaner;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.core.request.AdRequestCallback;

/**
 * Base splash page: loads the cold start splash ad and leaves through onGoNext.
 */
public abstract class ToSplashAdActivity extends AppCompatActivity implements AdEventListener, AdLoadCallback, AdRequestCallback, AdCallbackOwner.AdCallback{


    /**
     * Background tasks from this executor call checkToLoadSplashAd and checkGoNext off the main
     * thread, which is why checkGoNext hops to the UI thread. onGoNext and onDestroy shut it down,
     * after which the schedule helpers return without scheduling anything.
     */
    public ScheduledExecutorService scheduler;

    /**
     * Passed to ConfigSwitch.checkPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 31416;
    /**
     * Read from preferences and then overwritten with false in onCreate, so it is true only on the
     * first launch that reaches the normal splash path.
     */
    public boolean isFirstEnterApp;

    /**
     * True between onPause and the next onResume or permission result; while it is set, goNext
     * records isNextPending instead of leaving.
     */
    public boolean isPaused;

    /**
     * Set by onAdReady; the timeout leaves the page only while this is still false.
     */
    public boolean isRequestLoaded;
    /**
     * Copied from onAdReady; when true, checkToStartShowAd hides the countdown instead of starting
     * it.
     */
    public boolean isCache;
    public boolean isAdShown;
    public boolean isAdError;

    public ToSplashContainerLayout splashContainer;

    public boolean isAdClicked;
    /**
     * Set once under the lock in loadSplashAd; it stops further cache polling and switches
     * checkToStartShowAd from loading to showing.
     */
    public boolean isSplashAdRequested;
    public boolean isSplashStarted;
    /**
     * Set by initSdk; it gates showing and gates loading for some cached ad codes.
     */
    public boolean isPermissionHandled;
    /**
     * When true, onGoNext calls AdStatsReporter.report before leaving.
     */
    public boolean isStatsReportNeeded;
    public boolean isDialogShowing;
    /**
     * Guard that makes onGoNext act once.
     */
    public boolean isGoNextDone;
    public boolean isWallpaperGuideChecked;
    public boolean isWallpaperGuideShowing;

    /**
     * Taken from the launching intent, 0 when absent, and handed to the external reward result
     * page.
     */
    public int rewardValue;
    public boolean isFromExternalReward;
    /**
     * Need goNext
     */
    public boolean isNextPending;
    /**
     * Makes the FragmentUtils dialog check run at most once per page; its result stays in
     * isDialogShowing until onDialogDismiss clears it.
     */
    public boolean isFragmentChecked;

    //Some views
    public ImageView startPageImg;
    public CircleCountDownProgressbar countDownView;
    public ImageView logoImage;

    /**
     * Splash Advertising
     */
    public boolean isUseSplashAd;

    public long startTime;

    /**
     * Core size 1 means scheduled polls, timeouts and delayed exits run one at a time in order of
     * their due time, on threads named from the splash-pool-%d format.
     */
    public ToSplashAdActivity() {
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
        builder.setNameFormat("splash-pool-%d");
        scheduler = new ScheduledThreadPoolExecutor(1, builder.build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.d("ToSdk", "ToSplashAdActivity", "onActivityResult", requestCode);
        // 31417 is the code startExternalRewardResult uses, so coming back from the reward result
        // page leaves the splash whatever resultCode is.
        if(requestCode == 31417) {
            onGoNext();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        TLog.d("ToSdk", "ToSplashAdActivity", "onCreate", startTime);
        // Hidden before super.onCreate, and the listener hides the bars again whenever they become
        // fully visible, for example after a user swipe.
        hideSystemUi();
        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(
                        new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                                    hideSystemUi();
                                }
                            }
                        }
                );
        super.onCreate(savedInstanceState);

        isFromExternalReward = getIntent().getBooleanExtra("extra_is_from_external_reward", false);
        rewardValue = getIntent().getIntExtra("extra_reward_value", 0);

        // A MAIN/LAUNCHER intent that lands on a non-root instance means the app's task already
        // exists, so this copy finishes at once; external reward entries always pass through.
        if (!isTaskRoot() && !isFromExternalReward) {
            Intent mainIntent = getIntent();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(mainIntent.getAction())) {
                finish();
                TLog.d("ToSdk", "ToSplashAdActivity", "not isTaskRoot finish");
                return;
            }
        }

        // The external reward path skips the layout, ad and widget; leaving happens later in
        // onActivityResult.
        if(isFromExternalReward) {
            startExternalRewardResult();
        }else {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


            PrefStore sp = PrefStore.getInstance("sp_name_withdraw");
            this.isFirstEnterApp = sp.getBoolean("sp_key_is_first_enter_app", true);
            sp.putBoolean("sp_key_is_first_enter_app", false);


            // A custom layout needs both the hook returning true and a nonzero id; then no ad is
            // used and initViews is not called, so the view fields stay null.
            if (hasCustomSplashLayout() && getCustomLayoutId() != 0) {
                isUseSplashAd = false;
                setContentView(getCustomLayoutId());
            } else {
                isUseSplashAd = true;
                setContentView(R.layout.to_activity_launch_splash);
                initViews();
            }

            if (isUseSplashAd) {
                // The first cache check runs right away on the scheduler thread, not on the main
                // thread.
                scheduleCheckToLoadSplashAd(0);
            }

            showWidgetIfNeeded();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed by returning true, so they do not close the
        // splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page destroyed before onGoNext, e.g. on rotation, stops its checks too.
        scheduler.shutdownNow();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TLog.d("ToSdk", "ToSplashAdActivity", "onRequestPermissionsResult", requestCode);
        // Clears isPaused because the permission result can arrive before onResume; initSdk then
        // runs whether or not the permissions were granted.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            isPaused = false;
            onPermissionResult(permissions, grantResults);
            initSdk();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Clears the wait set by checkWallpaperGuide, so the goNext call below can finish leaving.
        isWallpaperGuideShowing = false;
        TLog.d("ToSdk", "ToSplashAdActivity", "onResume", isFromExternalReward, isNextPending, isAdClicked);
        // Pages opened for an external reward never start the splash flow.
        if (!isFromExternalReward) {
            // startSplashFlow acts only on the first resume; later resumes only retry leaving.
            startSplashFlow();
            // isNextPending means a goNext was deferred while paused; isAdClicked means the user
            // is returning from a clicked ad whose dismiss or time-over did not leave.
            if (isNextPending || isAdClicked) {
                checkGoNext();
            }
        }
    }


    /**
     * Applies the immersive flags only on KitKat and later; older versions keep only the
     * fullscreen window flag set in onCreate.
     */
    public final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    public void onBeforePermissionCheck() {

    }

    /**
     * Whether the wallpaper guide may be checked before leaving the splash page.
     */
    public boolean isWallpaperGuideAllowed() {
        return true;
    }

    public void onPausedGoNext() {

    }

    public void onPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    public void onSdkInit() {
    }

    /**
     * On M and later reads the first app task; earlier versions use getRunningTasks(1) and fall
     * back to 0 when nothing is returned. onGoNext uses it to see whether other activities lie
     * below this page.
     */
    public final int getTaskActivitiesNum() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int num;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            num = am.getAppTasks().get(0).getTaskInfo().numActivities;
        }else {
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                num = 0;
            } else {
                ActivityManager.RunningTaskInfo info = runningTasks.get(0);
                if (info != null) {
                    num = info.numActivities;
                } else {
                    num = 0;
                }
            }
        }

        TLog.d("ToSdk", "ToSplashAdActivity", "getTaskActivitiesNum", Build.VERSION.SDK_INT, num);
        return num;
    }


    /**
     * Callers include scheduler threads and ad SDK callbacks; goNext touches views and flags, so
     * it always runs on the main thread.
     */
    public final void checkGoNext() {
        if(MainThreadChecker.isMainThread()) {
            goNext();
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goNext();
                }
            });
        }
    }

    /**
     * Order matters: while paused it only marks isNextPending for onResume. Otherwise it checks
     * for a fragment dialog once and stops while one is showing, since onDialogDismiss calls back
     * in. Only then does it step the wallpaper guide, which ends in onGoNext.
     */
    public final void goNext() {
        TLog.d("ToSdk", "ToSplashAdActivity", "goNext");
        if(isPaused) {
            onPausedGoNext();
            isNextPending = true;
        }else {

            if(!isFragmentChecked) {
                isFragmentChecked = true;
                isDialogShowing = FragmentUtils.showDialogIfNeeded(getSupportFragmentManager());
            }

            if(isDialogShowing) {
                return;
            }
            checkWallpaperGuide();
        }
    }

    /**
     * Skipped on the first launch; after the widget is shown, a preference records that the splash
     * showed it.
     */
    public final void showWidgetIfNeeded() {
        if(!isFirstEnterApp) {
            if(ToWidgetManager.getInstance().canShowWidget()) {
                ToWidgetManager.getInstance().showWidget(this, "1");
                PrefStore.getInstance("sp_name_withdraw").putBoolean("sp_key_widget_has_splash_showed", true);
            }
        }
    }


    /**
     * The request code 31417 is what onActivityResult matches to leave the page.
     */
    public final void startExternalRewardResult() {
        ToExternalRewardResultActivity.startForResult(this, rewardValue, 31417);
    }

    /**
     * Checks the live wallpaper guide once before leaving the splash page.
     */
    public final void checkWallpaperGuide() {
        if(!isWallpaperGuideAllowed()) {
            onGoNext();
            return;
        }

        // Each call moves one step. The first call starts the wallpaper guide and, if it starts,
        // waits with isWallpaperGuideShowing set. onResume clears that flag, so the next call finds
        // isWallpaperGuideChecked set and leaves. If the guide does not start, it leaves at once.
        if(isWallpaperGuideShowing) {
            return;
        }
        if(isWallpaperGuideChecked) {
            onGoNext();
            return;
        }
        isWallpaperGuideChecked = true;

        // Returns true when the guide started; the page then waits, and a later goNext, after
        // onResume clears the flag, leaves.
        boolean guideStarted = ExternalAdManager.getInstance().initLiveWallPaperServiceByNetImg(this, new FingerGuidePaperCallback(this) {
        });
        TLog.d("ToSdk", "ToSplashAdActivity", "checkGoNext", "result:" + guideStarted);
        if(guideStarted) {
            isWallpaperGuideShowing = true;
        }else {
            onGoNext();
        }
    }

    /**
     * Leaves the splash page; runs only once.
     */
    public final void onGoNext() {
        // Every exit path (timeout, ad time-over, dismiss or error, activity result, wallpaper guide)
        // ends here, so this guard makes leaving happen once.
        if(isGoNextDone) {
            return;
        }

        // The hook runs before isGoNextDone is set, but the guard above still limits it to one
        // call.
        onBeforeFinish();

        if(isStatsReportNeeded) {
            AdStatsReporter.report();
        }

        TLog.d("ToSdk", "ToSplashAdActivity", "onGoNext" , isNextPending,isAdClicked);

        isGoNextDone = true;
        AppManager.getInstance().refresh();
        // Cancels pending polls, timeouts and delayed exits, so none of them call back after the
        // page finishes.
        if(scheduler != null) {
            scheduler.shutdownNow();
        }
        SdkCleaner.clean();


        if(countDownView != null) {
            countDownView.stopCountDown();
        }

        // Example: entered for an external reward with 3 activities in the task, so isSkip is true
        // and the page just finishes, uncovering them. A launcher start with 1 activity calls
        // onGoNextNotSkipped first.
        boolean isSkip = isFromExternalReward && getTaskActivitiesNum() > 1;
        TLog.d("ToSdk", "ToSplashAdActivity", "isSkipOnGoNext", isSkip);
        if(!isSkip) {
            onGoNextNotSkipped();
        }
        finish();
    }

    public abstract void onGoNextNotSkipped();

    public void onBeforeFinish() {
    }

    /**
     * Used only with the default layout; the logo view must exist there, and a nonzero background
     * is also stored in ToExitSplashAdActivity.backgroundResId.
     */
    public final void initViews() {
        startPageImg = findViewById(R.id.iv_start_page_img);
        splashContainer = findViewById(R.id.splash_container);
        countDownView = findViewById(R.id.count_down_view);
        logoImage = findViewById(R.id.logo_iv);

        logoImage.setImageResource(getLogoResId());

        if(getBackgroundResId() != 0) {
            startPageImg.setVisibility(View.VISIBLE);
            startPageImg.setBackgroundResource(getBackgroundResId());
            ToExitSplashAdActivity.backgroundResId = getBackgroundResId();
        }
    }

    public abstract int getLogoResId();

    public int getCustomLayoutId() {
        return 0;
    }

    /**
     * Background of the start page image, 0 for none.
     */
    public abstract int getBackgroundResId();

    /**
     * initSdk uses this only for pages without the splash ad; the ad page uses a fixed 7000 ms.
     */
    public int getSplashTimeoutMillis() {
        return 7 * 1000;
    }

    public boolean hasCustomSplashLayout() {
        return false;
    }

    public void onTimeOut() {

    }


    /**
    *
    * Loads the splash ad once a cached ad is usable, else checks again later.
    */
    public final void checkToLoadSplashAd() {
        // Called from the scheduler thread and from checkToStartShowAd on the main thread;
        // loadSplashAd's lock keeps the request single.
        if(!isUseSplashAd) {
            return;
        }
        if(isSplashAdRequested) {
            return;
        }


        boolean cachePrepared = false;
        // Only the first cached entry decides when loading may start.
        LinkedList<AdInfo> cachedAds = AdCache.getInstance().getAds("5d538f9ad6d1");
        if(cachedAds != null && !cachedAds.isEmpty()) {
            AdInfo adInfo = cachedAds.get(0);
            if(adInfo != null) {
                // These ad types wait until the permission step has run; any other type loads at
                // once. A missing or empty cache keeps polling every 200 ms until onGoNext or
                // onDestroy stops the scheduler.
                if("1".equals(adInfo.getCode()) ||
                        "4".equals(adInfo.getCode()) ||
                        "5".equals(adInfo.getCode()) ||
                        "3".equals(adInfo.getCode())) {
                    cachePrepared = isPermissionHandled;
                }else {
                    cachePrepared = true;
                }
            }

        }


        TLog.d("ToSdk", "ToSplashAdActivity", "isCanLoadAd", cachePrepared);

        // Example: head code "4" before initSdk gives false and a recheck in 200 ms; once
        // isPermissionHandled is set, the next check loads. A head code of "2" loads at once.
        if(cachePrepared) {
            loadSplashAd("5d538f9ad6d1");
        }else {
            scheduleCheckToLoadSplashAd(200);
        }
    }

    /**
     * Called from initSdk, onAdShow and onAdError. Before a request exists it only tries to load;
     * after one, it acts only once permissions are handled.
     */
    public final void checkToStartShowAd() {
        TLog.d("ToSdk", "ToSplashAdActivity", "checkToStartShowAd mRequestLoaded",isSplashAdRequested);
        if(!isSplashAdRequested) {
            checkToLoadSplashAd();
        }else {
            if(isPermissionHandled && isUseSplashAd) {
                if(isAdShown) {
                    startPageImg.setVisibility(View.GONE);
                    // The countdown is shown and started only when the ad is not from the cache.
                    if(!isCache) {
                        countDownView.setVisibility(View.VISIBLE);
                        countDownView.startCountDown();
                    }else {
                        countDownView.setVisibility(View.GONE);
                    }
                    // Fades the ad container in from transparent over 250 ms.
                    splashContainer.setAlpha(0f);
                    splashContainer.animate().alpha(1f).setDuration(250);

                }else if(isAdError) {
                    // After an ad error the page leaves 800 ms later instead of waiting for the
                    // timeout.
                    scheduleGoNext(800);
                }
            }
        }
    }

    /**
     * Like the other schedule helpers, this returns silently once the scheduler is shut down, so
     * calls made after leaving do nothing.
     */
    public final void scheduleGoNext(long millis) {
        if(scheduler.isShutdown()) {
            return;
        }
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                TLog.d("ToSdk", "ToSplashAdActivity", "schedule goNext");
                checkGoNext();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    public final void scheduleCheckToLoadSplashAd(long millis) {
        if(scheduler.isShutdown()) {
            return;
        }
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                TLog.d("ToSdk", "ToSplashAdActivity", "schedule checkToLoadSplashAd");
                checkToLoadSplashAd();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }


    public final void scheduleTimeOut(long millis) {
        if(scheduler.isShutdown()) {
            return;
        }
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if(isUseSplashAd) {
                    // Only a null cache list is reported; an empty list skips the report.
                    LinkedList<AdInfo> cachedAds = AdCache.getInstance().getAds("5d538f9ad6d1");
                    if(cachedAds == null) {
                        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
                        builder.setSceneName("5d538f9ad6d1");
                        builder.setAdId("\u51b7\u542f\u52a8\u5f00\u5c4f");
                        AdManager.reportError("9000000075", builder.build());
                    }

                }

                // The timeout leaves only when no ad has loaded. After onAdReady, leaving comes
                // from the ad's time-over or dismiss callbacks instead.
                if(!isUseSplashAd || !isRequestLoaded) {
                    TLog.d("ToSdk", "ToSplashAdActivity", "MSG_TIME_OUT", "goNext", "isUseSplashAd", isUseSplashAd);
                    onTimeOut();
                    checkGoNext();
                }
            }
        };
        // A zero or negative delay runs the timeout on the UI thread instead of the scheduler.
        if(millis <= 0) {
            runOnUiThread(timeout);
        }else {
            scheduler.schedule(timeout, millis, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onAdRequest(AdParams params) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdRequest", params);
    }

    @Override
    public void onAdReady(AdResponse adResponse, AdParams params, boolean isCache) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdLoaded");
        // Marking the request loaded disarms the timeout exit.
        this.isRequestLoaded = true;
        this.isCache = isCache;
    }

    @Override
    public void onAdClick(AdParams params) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdClicked");
        // Read by onAdTimeOver, onAdDismiss and onResume to move leaving to the user's return.
        isAdClicked = true;
    }

    @Override
    public void onAdTimeOver(AdParams params) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdTimeOver", isAdClicked);
        // A time-over that follows a click does not leave. onResume leaves instead when the user
        // returns, because isAdClicked is set.
        if(!isAdClicked) {
            checkGoNext();
        }
    }


    @Override
    public void onAdEmpty() {

    }

    @Override
    public void onAdError(AdError2 error, AdParams params) {
        // Only a request that has been made, with permissions handled, leads to the delayed exit;
        // before that, the call just retries loading.
        isAdError = true;
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdError");
        checkToStartShowAd();
    }

    @Override
    public void onAdShow(AdParams params) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdShown");
        isAdShown = true;
        checkToStartShowAd();
    }

    @Override
    public void onAdDismiss(AdParams params) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdDismissed");
        // Same rule as onAdTimeOver: after a click, leaving waits for onResume.
        if(!isAdClicked) {
            checkGoNext();
        }
    }

    @Override
    public void onDialogDismiss() {
        // Restarts the leaving chain that goNext stopped while the dialog was showing.
        isDialogShowing = false;
        checkGoNext();
    }

    /**
     * Starts the splash flow once; initializes the SDK when the permission check passes.
     */
    public final void startSplashFlow() {
        if(isSplashStarted) {
            return;
        }

        isSplashStarted = true;

        onBeforePermissionCheck();


        // When this returns false, initSdk waits for onRequestPermissionsResult with
        // REQUEST_CODE_PERMISSIONS.
        if(ConfigSwitch.checkPermissions(this, REQUEST_CODE_PERMISSIONS)) {
            initSdk();
        }
    }

    public final void initSdk() {
        String eventId;
        // The reported event id depends only on whether coarse location is granted.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            eventId = "9000000083";
        }else {
            eventId = "9000000084";
        }
        EventParams.EventParamsBuilder builder = new EventParams.EventParamsBuilder();
        builder.setEventId(eventId);
        ActionSender.send("", builder.build(), null);

        onSdkInit();
        // Set before checkToStartShowAd and before the next cache poll, so both see the permission
        // step as done.
        isPermissionHandled = true;
        // The timeout starts only here, after the permission step, not when the page opens.
        scheduleTimeOut(isUseSplashAd ? 7000 : getSplashTimeoutMillis());
        AppManager.getInstance().refresh();
        checkToStartShowAd();
    }

    /**
     * Both the scheduler thread and the main thread can call this; the check-and-set under the
     * lock makes exactly one request per page.
     */
    public final void loadSplashAd(final String posId) {
        synchronized (this) {
            if(isSplashAdRequested) {
                return;
            }
            isSplashAdRequested = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TLog.d("ToSdk", "ToSplashAdActivity", "loadSplashAd", posId);
                    AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
                    builder.setSceneName(posId);
                    builder.setWidth(DimenUtils.screenWidth);
                    // The ad takes 7/8 of the screen height; on a 1920-pixel screen that is 1920 *
                    // 7 / 8 = 1680.
                    builder.setHeight(DimenUtils.screenHeight * 7 / 8);
                    builder.setAdId("\u51b7\u542f\u52a8\u5f00\u5c4f");

                    // The page is passed as the host activity and as the listener, so the ad
                    // callbacks above receive the results.
                    AdManager.getInstance().loadSplashAd(ToSplashAdActivity.this, builder.build(), countDownView, splashContainer, ToSplashAdActivity.this);
                }
            });
        }
    }
}
