/*
 * Serves splash ads through the KsAdSDK, and passes native, interstitial and rewarded video
 * requests on without serving them. A splash request first makes sure the SDK is initialised,
 * which is tracked once per process by a static flag. It then turns the code id into a number and
 * asks the SDK's load manager for an ad. On a load failure it reports an event and either passes
 * the same request back to AdManager through tryAdvance or ends it with an error on the listener.
 * A loaded ad becomes a fragment placed into the given container, and that fragment's callbacks
 * are mapped to listener events and reports.
 */
package ad.gdt.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.to.base.common.TLog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import com.lib.common.base.BaseApplication;
import ad.sdk.common.log.AdLogger;
import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdEventListener;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

/**
 * 快手广告管理
 */
public class KsAdLoader extends BaseAdCache {

    /**
     * Logs the SDK version each time an instance is constructed.
     */
    public KsAdLoader() {
        TLog.i("ToSdk", "KSAdLoader", "KSAdLoader", KsAdSDK.getSDKVersion());
    }

    public static KsAdLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when this holder is first initialised, which the first getInstance
     * call triggers.
     */
    public static final class InstanceHolder {
        public static final KsAdLoader INSTANCE = new KsAdLoader();

    }

    /**
     * Shared by every instance. It is set only once an init has succeeded or is found already
     * done, so a failed attempt is tried again on the next request.
     */
    public static AtomicBoolean sdkInited = new AtomicBoolean(false);

    /**
     * Returns true at once after the first success. If the reflective read fails (field missing or
     * not an AtomicBoolean), it returns false without calling initSdk. With an empty app id,
     * initSdk returns false and the flag stays unset.
     */
    public final boolean ensureInited(String appId) {
        if (sdkInited.get()) return true;
        try {
            // Read the SDK's private init flag so an init done elsewhere is detected
            Class<?> sdkClass = Class.forName("com.kwad.sdk.api.KsAdSDK");
            Field initedField = sdkClass.getDeclaredField("sInited");
            initedField.setAccessible(true);
            AtomicBoolean initedFlag = (AtomicBoolean) initedField.get(null);
            boolean inited = initedFlag.get();
            // The application context from BaseApplication is used, not the caller's activity.
            if (!inited) inited = initSdk(BaseApplication.getInstance(), appId);
            if (inited) sdkInited.set(true);
            return inited;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input. For example, "123" gives 123,
     * while "abc" prints a trace and gives 0. A literal "0" also gives 0, so callers treat 0 as no
     * usable id.
     */
    public final long parseAdCodeId(String adCodeId) {
        long adCodeIdL = 0;
        try {
            adCodeIdL = Long.parseLong(adCodeId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return adCodeIdL;
    }

    /**
     * A true result only records that KsAdSDK.init was invoked with a non-empty id.
     */
    public final boolean initSdk(Context context, String ksAppId) {
        TLog.i("ToSdk", "KSAdLoader", "initKSSDK", ksAppId);
        if (!TextUtils.isEmpty(ksAppId)) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(ksAppId)//AppId
                    .showNotification(true)
                    .build());
            return true;
        }
        return false;
    }

    /**
     * The platform is fixed to "28", the same value buildAdParams puts in its type. The request id
     * fills the fallback id field and the code id fills the selected value. With a null request,
     * only the event id, type and platform are sent.
     */
    public final void reportEvent(String eventId, String type, AdRequest request) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId(eventId);
        builder.setType(type);
        builder.setPlatform("28");
        if (null != request) {
            builder.setFallbackId(request.getRequestId());
            builder.setSelectedValue(request.getCodeId());
            builder.setSceneName(request.getSceneName());
            builder.setAdId(request.getAdId());
        }
        ReportManager.report(builder.build());
    }

    /**
     * Each listener callback below builds a fresh AdParams from the same three values read from
     * the request.
     */
    public AdParams buildAdParams(String requestId, String codeId, String adId) {
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        builder.setType("28");
        builder.setRequestId(requestId);
        builder.setCode(codeId);
        builder.setAdId(adId);
        return builder.build();
    }


    /**
     * Steps run in this order: init check, code id check, onAdRequest, load call, then the start
     * report. Failing either check ends the request with -9998 and no tryAdvance.
     */
    @Override
    public void loadSplashAd(final Activity host, final AdRequest request, final View skipView, final ViewGroup relContainer, final AdEventListener eventListener) {
        // The app id handed to init comes from getCurrentAppId.
        boolean inited = ensureInited(request.getCurrentAppId());
        // An SDK that does not start ends the request with -9998, as a bad ad code id does.
        if (!inited) {
            TLog.i("ToSdk", "KSAdLoader", "KSSDK未初始化!!!");
            if (null != eventListener) {
                eventListener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"), buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId()));
            }
            return;
        }
        final String codeId = request.getCodeId();
        final String adId = request.getAdId();
        final String requestId = request.getRequestId();

        final long adCodeIdL = parseAdCodeId(codeId);
        // For example, a code id of "abc" or "0" parses to 0 and stops here, before onAdRequest is
        // sent.
        if (adCodeIdL == 0) {
            TLog.e("ToSdk", "KSAdLoader", "adCodeId error", codeId);
            if (null != eventListener) {
                eventListener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"), buildAdParams(requestId, codeId, adId));
            }
            return;
        }
        TLog.d("ToSdk", "KSAdLoader", "开始加载 开屏广告", adCodeIdL);

        // Listeners that receive a -9998 error from the checks above never see this request event.
        if (null != eventListener) eventListener.onAdRequest(buildAdParams(requestId, codeId, adId));

        // The parsed number is the only value given to the scene.
        KsScene scene = new KsScene.Builder(adCodeIdL)//Id
                .build();
        // When getLoadManager returns null, the request ends with a log line only, and no listener
        // method is called.
        if (null != KsAdSDK.getLoadManager()) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                @Override
                public void onError(int code, String msg) {
                    TLog.e("ToSdk", "KSAdLoader", "loadSplashAd onError", code, msg, codeId);
                    reportEvent("9000000040", "10", request);
                    // When tryAdvance returns true, the same request goes back to
                    // AdManager.loadSplashAd with the original host, views and listener, so the
                    // listener sees no error from this attempt. Only a false result passes the
                    // SDK's code and message to onAdError.
                    if (request.tryAdvance()) {
                        AdManager.getInstance().loadSplashAd(host, request, skipView, relContainer, eventListener);
                    } else {
                        if (null != eventListener) {
                            eventListener.onAdError(new AdError2(String.valueOf(code), msg), buildAdParams(requestId, codeId, adId));
                        }
                    }
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable final KsSplashScreenAd ad) {
                    TLog.d("ToSdk", "KSAdLoader", "loadSplashAd onSplashScreenAdLoad");
                    // A load without an ad ends the request as a load error does.
                    if (ad == null) {
                        // Because onError is reused, a null ad also sends the failure report and
                        // may advance the request. -9994 reaches the listener only when no further
                        // attempt follows.
                        onError(-9994, "ad is null");
                        return;
                    }
                    reportEvent("9000000039", "10", request);
                    // The first argument is null because the ad is not handed out; it is shown
                    // here as a fragment instead.
                    if (null != eventListener) eventListener.onAdReady(null, buildAdParams(requestId, codeId, adId), true);

                    // A new flag is made for each loaded ad, so a later load starts unmarked. The
                    // listener below captures it.
                    final ShowStartFlag showStartFlag = new ShowStartFlag();
                    Fragment fragment = ad.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            AdLogger.log("广告点击");
                            TLog.d("ToSdk", "KSAdLoader", "loadSplashAd onAdClicked");
                            reportEvent("9000000042", "10", request);
                        }

                        // Both the end of the show and a skip map to onAdDismiss.
                        @Override
                        public void onAdShowEnd() {
                            TLog.d("ToSdk", "KSAdLoader", "loadSplashAd onAdShowEnd");
                            if (null != eventListener)
                                eventListener.onAdDismiss(buildAdParams(requestId, codeId, adId));
                        }

                        // Show errors go straight to the listener, with no report and no
                        // tryAdvance, unlike load errors.
                        @Override
                        public void onAdShowError(int code, String msg) {
                            TLog.d("ToSdk", "KSAdLoader", "loadSplashAd onAdShowError", code, msg);
                            if (null != eventListener) {
                                eventListener.onAdError(new AdError2(String.valueOf(code), msg), buildAdParams(requestId, codeId, adId));
                            }
                        }

                        @Override
                        public void onAdShowStart() {
                            // Only report the first show start
                            if (showStartFlag.shown) return;
                            showStartFlag.shown = true;
                            TLog.d("ToSdk", "KSAdLoader", "loadSplashAd onAdShowStart");
                            reportEvent("9000000041", "10", request);
                            if (null != eventListener)
                                eventListener.onAdShow(buildAdParams(requestId, codeId, adId));
                        }

                        @Override
                        public void onSkippedAd() {
                            TLog.d("ToSdk", "KSAdLoader", "loadSplashAd onSkippedAd");
                            if (null != eventListener)
                                eventListener.onAdDismiss(buildAdParams(requestId, codeId, adId));
                        }
                    });
                    // The fragment can only be placed through a FragmentActivity's support
                    // manager. For any other host, onAdReady has already fired, but nothing is
                    // shown and no error is sent. commitAllowingStateLoss commits even after the
                    // activity's state is saved, and replace needs relContainer to have an id.
                    if (host instanceof FragmentActivity) {
                        TLog.d("ToSdk", "KSAdLoader", "loadSplashAd replace fragment");
                        ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().replace(relContainer.getId(), fragment).commitAllowingStateLoss();
                    } else {
                        TLog.e("ToSdk", "KSAdLoader", "loadSplashAd activity is not extend FragmentActivity");
                    }
                }
            });
            // Sent right after the load call is issued, before any SDK callback arrives, and only
            // when a load manager exists.
            reportEvent("9000000038", "10", request);
        } else {
            TLog.e("ToSdk", "KSAdLoader", "KsAdSDK.getLoadManager() is null");
        }
    }

    /**
     * Native ads are not loaded here: the request is either passed on or ended with -9995. This
     * handler's onAdError takes no AdParams.
     */
    @Override
    public void loadNativeAd(final Activity host, final AdRequest request, final AdRequestHandler handler) {
        final String codeId = request.getCodeId();
        final String sceneName = request.getSceneName();
        TLog.i("ToSdk", "KSAdLoader", "loadNativeAd", "no implementation", sceneName, codeId);
        if (request.tryAdvance()) {
            AdManager.getInstance().loadNativeAd(host, request, handler);
        } else if (null != handler) {
            handler.onAdError(new AdError2(String.valueOf(-9995), "method no implementation"));
        }
    }

    /**
     * Same pass-on-or-fail pattern as loadNativeAd, but the listener also receives AdParams built
     * from the request.
     */
    @Override
    public void loadInterstitialAd(final Activity host, final AdRequest request, final AdLoadListener listener) {
        final String requestId = request.getRequestId();
        final String codeId = request.getCodeId();
        final String sceneName = request.getSceneName();
        final String adId = request.getAdId();
        TLog.i("ToSdk", "KSAdLoader", "loadInterstitialAd", "no implementation", sceneName, codeId);
        if (request.tryAdvance()) {
            AdManager.getInstance().loadInterstitialAd(host, request, listener);
        } else if (null != listener) {
            listener.onAdError(new AdError2(String.valueOf(-9995), "method no implementation"), buildAdParams(requestId, codeId, adId));
        }
    }

    /**
     * Same pass-on-or-fail pattern, returning -9995 to the reward listener when no further attempt
     * is available.
     */
    @Override
    public void loadRewardVideoAd(Activity context, AdRequest request, RewardedAdListener rewardListener) {
        final String requestId = request.getRequestId();
        final String codeId = request.getCodeId();
        final String sceneName = request.getSceneName();
        final String adId = request.getAdId();
        TLog.i("ToSdk", "KSAdLoader", "loadRewardVideoAd", "no implementation", sceneName, codeId);
        if (request.tryAdvance()) {
            AdManager.getInstance().loadRewardVideoAd(context, request, rewardListener);
        } else if (null != rewardListener) {
            rewardListener.onAdError(new AdError2(String.valueOf(-9995), "method no implementation"), buildAdParams(requestId, codeId, adId));
        }
    }
}
