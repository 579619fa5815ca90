/*
 * Shows one full-screen splash ad and closes itself once the ad flow ends. onCreate binds the ad
 * container and countdown views, requests the ad with this activity as listener, and posts a
 * delayed timeout message to messageHandler. The SDK's ad callbacks and the handler's messages all
 * converge on goNext, the single exit path. goNext defers finishing while the activity is paused,
 * recording goNextPending so onResume can replay it. It otherwise clears pending handler messages
 * and stops the countdown before calling finish.
 */
package com.to.tosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.base.common.TLog;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.tosdk.R;
import com.to.tosdk.helper.SplashAdHelper;

import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdEventListener;
import sdk.core.ad.wrap.AdResponse;
import app.sdk.action.AppManager;
import adsdk.core.common.splash.AdConfig;
import adsdk.core.common.splash.SplashHandler;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * Full-screen splash ad started by SplashAdHelper. It finishes on time-over, dismiss, load failure, or
 * after 3 s if no ad has shown.
 */
public class InternalSplashAdActivity extends AppCompatActivity implements
        SplashHandler.MessageCallback, AdEventListener {

    /**
     * Passing this as the MessageCallback routes every message posted here into handleMessage
     * below; goNext clears the queue so the timeout cannot fire after finishing.
     */
    public final SplashHandler messageHandler = new SplashHandler(this);
    public CircleCountDownProgressbar countDownView;
    public ToSplashContainerLayout splashContainer;

    public boolean adClicked = false;
    public boolean goNextPending = false;
    public boolean inBackground = false;
    public boolean adShown = false;
    /**
     * Written by onAdReady and read by onAdShow, so it relies on the ready callback arriving
     * before the show callback.
     */
    public boolean isCache;
    /**
     * While true, goNext returns early without clearing handler messages or finishing; it starts
     * false.
     */
    public boolean isLocked;

    /**
     * Started from the caller activity without extra intent flags, so the splash is placed on top
     * of that activity.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InternalSplashAdActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除标题,全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.to_activity_internal_splash);

        // Must precede requestSplashAd because loadSplashAd hands countDownView and
        // splashContainer to the ad manager; unbound, both would be null.
        bindViews();
        requestSplashAd();

        // 如果在一定时间（3s）内没有返回广告，就直接走
        Message msg = new Message();
        msg.what = 3; // time out
        messageHandler.sendMessageDelayed(msg, 3000);

        AppManager.getInstance().init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back cannot close the splash; only goNext ends
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While set, goNext only records goNextPending instead of finishing.
        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        // Replays a goNext that arrived while paused. adClicked is set only by onAdClick, so coming
        // back from a clicked ad closes the splash.
        if (goNextPending || adClicked) {
            goNext();
        }
    }

    /**
     * Builds a request with the given scene name and the AdConfig width and height. It passes this
     * activity as the event listener, so the show, click, dismiss, time-over and error callbacks
     * below drive the flow.
     */
    public final void loadSplashAd(String posId) {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setSceneName(posId);
        builder.setWidth(AdConfig.width);
        builder.setHeight(AdConfig.height);
        builder.setAdId("切换闪屏");
        AdManager.getInstance().loadSplashAd(this, builder.build(),
                countDownView,
                splashContainer,
                this);
        TLog.d("InternalSplashAdActivity", "loadSplashAd", posId);
    }

    @Override
    public void onAdTimeOver(AdParams adParams) {
        goNext();
    }

    @Override
    public void onAdShow(AdParams adParams) {
        adShown = true;
        // isCache comes from onAdReady, so the countdown is shown only for a
        // non-cached ad.
        if (!isCache) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.startCountDown();
        } else {
            countDownView.setVisibility(View.GONE);
        }
        SplashAdHelper.lastSplashTime = System.currentTimeMillis();
    }

    @Override
    public void onAdClick(AdParams adParams) {
        adClicked = true;
    }

    public final void requestSplashAd() {
        loadSplashAd("6adc94a835bb");
    }

    public final void goNext() {
        // Defer until the activity is in the foreground again
        if (inBackground) {
            goNextPending = true;
            return;
        }
        if (isLocked) {
            return;
        }
        // Drops the pending 3 s timeout and any queued go-next message so neither re-enters goNext
        // after finish.
        messageHandler.removeCallbacksAndMessages(null);
        if (countDownView != null) {
            countDownView.stopCountDown();
        }
        finish();
    }

    /**
     * 控件绑定声明
     */
    public final void bindViews() {
        splashContainer = findViewById(R.id.splash_container);
        countDownView = findViewById(R.id.count_down_view);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes: 1 exits, 2 re-requests the ad, 3 is the startup timeout; any other code
        // is ignored.
        switch (msg.what) {
            case 1: // go next
                TLog.d("InternalSplashAdActivity", "MSG_GO_NEXT", "goNext");
                goNext();
                break;
            case 2: // request ad
                requestSplashAd();
                break;
            case 3: // time out
                if (!adShown) {
                    TLog.d("InternalSplashAdActivity", "MSG_TIME_OUT", "goNext");
                    goNext();
                }
                break;
        }
    }

    @Override
    public void onAdDismiss(AdParams adParams) {
        goNext();
    }

    @Override
    public void onAdReady(AdResponse adResponse, AdParams adParams, boolean isCache) {
        this.isCache = isCache;
    }

    @Override
    public void onAdError(AdError2 adError, AdParams adParams) {
        // Posts code 1 instead of calling goNext directly, so the exit runs later from
        // handleMessage rather than inside the error callback.
        Message msg = new Message();
        msg.what = 1; // go next
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onAdRequest(AdParams adParams) {
    }
}
