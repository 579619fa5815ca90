/*
 * Builds a native feed ad view by hand from a TTFeedAd. render() inflates the layout named by
 * layoutRes and fills its media area through createMediaView according to the ad's image mode.
 * bindView then fills the title, description, button, icon and close handling, and registers the
 * views with the SDK for clicks and impressions. The built view is cached in adView and reused by
 * later renders, and the listener saved by the latest render receives render, click and close
 * callbacks. For download ads, bindDownloadListener keeps the install button text in step with
 * download progress.
 */
package sdk.ad.nativewrap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.to.adsdk.NativeDecorateLayout;
import com.to.adsdk.R;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import base.analytics.applog.v1.ClickTracker;
import ad.host.AdRequest;
import sdk.ad.util.common.ImageLoader;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

/**
 * 穿山甲信息流广告，这里需要自己渲染。
 */
public class FeedAdWrap extends NativeAdWrapBase {

    public TTFeedAd feedAd;

    /**
     * Used for every inflation and handed to the SDK for download ads. The Activity passed to
     * render is only checked for being alive and is never used to inflate.
     */
    public Activity activity;
    public NativeAdListener listener;

    /**
     * Root of the built ad view. It is set in render before createMediaView and bindView run, is
     * never cleared, and is reused by every later render.
     */
    public View adView;

    /**
     * Maps each install button to the download listener most recently bound for it, using weak
     * keys. A listener changes its button's text only while it is still the mapped value, so an
     * older listener for the same button stops updating it once a newer one is bound.
     */
    public Map<TextView, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

    /**
     * Makes sure the download-start event is reported at most once per wrapper, even though
     * onDownloadActive can be called many times.
     */
    public boolean downloadActive;

    /**
     * Returns null for any image mode not listed, which leaves the media area empty. The refresh
     * calls reach the decoration layer through adView, so this method expects render to have
     * already set adView.
     */
    public final View createMediaView() {
        TLog.d("ToSdk", "TTNativeFeedAdWrap ImageMode", feedAd.getImageMode());
        int mode = feedAd.getImageMode();
        View mediaView = null;
        switch (mode) {
            // 单图
            case 2:
            case 3:
            case 16:
                mediaView = LayoutInflater.from(activity).inflate(R.layout.to_tt_native_ad_single_pic, null);
                // Only the first image is shown. A null or empty list, or an invalid first image,
                // leaves the inflated layout without a picture.
                if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                    TTImage image = feedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        final ImageView imageView = mediaView.findViewById(R.id.img_iv);
                        // 避免被拉伸
                        imageView.setAdjustViewBounds(true);
                        new ImageLoader().load(imageView, image.getImageUrl(), new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                // Once the image has loaded, the decoration layer is refreshed
                                // through adView; if adView is null, nothing happens.
                                if (adView != null) {
                                    NativeDecorateLayout decorateLayout = adView.findViewById(R.id.lay_decorate);
                                    if (decorateLayout != null) {
                                        decorateLayout.refresh();
                                    }
                                }
                            }

                            @Override
                            public void onLoadFailed() {

                            }
                        });
                    }
                }
                break;
            case 4:
                // 三图
                mediaView = LayoutInflater.from(activity).inflate(R.layout.to_tt_native_ad_group_pic, null);
                // With fewer than three images, all three slots stay empty. With three or more,
                // only the first three are used and each invalid one is skipped on its own. No
                // decoration refresh follows these loads.
                if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                    TTImage image1 = feedAd.getImageList().get(0);
                    TTImage image2 = feedAd.getImageList().get(1);
                    TTImage image3 = feedAd.getImageList().get(2);
                    ImageView imageView1 = mediaView.findViewById(R.id.img1_iv);
                    ImageView imageView2 = mediaView.findViewById(R.id.img2_iv);
                    ImageView imageView3 = mediaView.findViewById(R.id.img3_iv);
                    if (image1 != null && image1.isValid()) {
                        new ImageLoader().load(imageView1, image1.getImageUrl());
                    }
                    if (image2 != null && image2.isValid()) {
                        new ImageLoader().load(imageView2, image2.getImageUrl());
                    }
                    if (image3 != null && image3.isValid()) {
                        new ImageLoader().load(imageView3, image3.getImageUrl());
                    }
                }
                break;
            // 视频
            case 5:
            case 15:
                mediaView = LayoutInflater.from(activity).inflate(R.layout.to_tt_native_ad_video, null);
                if (mediaView != null) {
                    ViewGroup parent = mediaView.findViewById(R.id.video_lay);
                    View video = feedAd.getAdView();
                    // The SDK's video view is attached only if it has no parent yet, because a
                    // View can belong to only one parent. Otherwise the video slot keeps whatever
                    // the layout inflated into it.
                    if (video != null && video.getParent() == null) {
                        parent.removeAllViews();
                        parent.addView(video);
                    }
                    // Unlike the single-image case, this refresh runs right away, since the video
                    // view is already in place.
                    if (adView != null) {
                        NativeDecorateLayout decorateLayout = adView.findViewById(R.id.lay_decorate);
                        if (decorateLayout != null) {
                            decorateLayout.refresh();
                        }
                    }
                }
                break;
            default:
        }
        return mediaView;
    }

    public FeedAdWrap(AdRequest adRequest, Activity activity, TTFeedAd ttFeedAd) {
        super(adRequest);
        this.activity = activity;
        this.feedAd = ttFeedAd;
    }

    @Override
    public void render(Activity context, NativeAdListener adListener) {
        // Nothing is stored or reported when the activity is null or finishing.
        if (context == null || context.isFinishing()) {
            return;
        }

        this.listener = adListener;
        // adView is assigned before createMediaView runs, so the video branch and the image callback
        // can reach lay_decorate through adView. Later renders reuse the built view.
        if (adView == null) {
            // Inflated with a null parent, so the root's layout params from XML are not applied
            // until the caller adds the view to a container.
            adView = LayoutInflater.from(activity).inflate(layoutRes, null);
            ViewGroup imageArea = adView.findViewById(R.id.native_ad_content_image_area);
            // 广告logo
            ImageView logo = adView.findViewById(R.id.native_ad_logo);
            logo.setImageBitmap(feedAd.getAdLogo());

            // 填入具体的UI，比如联盟填充了feedAd.getAdView()，此时就直接显示；而需要手动加载图片的，此时才进行图片的填充。
            // An image mode without a media view leaves the image area empty.
            View mediaView = createMediaView();
            if (mediaView != null) {
                imageArea.addView(mediaView);
            }
            // Runs only when the view is first built, so SDK registration and click wiring happen
            // once per wrapper.
            bindView(adView);
        }
        // Also runs for a cached view, so every render call reports the view to the current
        // listener.
        this.listener.onAdRendered(adView, layoutRes);
    }

    /**
     * Does nothing until render has built adView. Each call creates a new listener for the current
     * install button and registers it with both the SDK and the map. Because it is stored in the
     * map last, it becomes the only listener allowed to change that button's text.
     */
    public void bindDownloadListener() {
        if (adView == null) {
            return;
        }
        TextView installBtn = adView.findViewById(R.id.native_ad_install_btn);
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                setButtonText("开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadActive) {
                    downloadActive = true;
                    sendEvent("9000000044");
                }
                // A zero or negative total shows 0% instead of dividing by zero. Example:
                // 2,500,000 of 10,000,000 bytes gives 100 * 2,500,000 / 10,000,000 = 25.
                // Multiplying first stops integer division from truncating every value below the
                // total to 0.
                if (totalBytes <= 0L) {
                    setButtonText("下载中: 0%");
                } else {
                    long progress = 100L * currBytes / totalBytes;
                    setButtonText("下载中: " +progress + "%");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // A pause shows the same progress text as an active download but sends no start
                // report.
                if (totalBytes <= 0L) {
                    setButtonText("下载中: 0%");
                } else {
                    long progress = 100L * currBytes / totalBytes;
                    setButtonText("下载中: " +progress + "%");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                setButtonText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                sendEvent("9000000045");
                setButtonText("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                sendEvent("9000000046");
                setButtonText("点击打开");
            }

            // Every text change goes through this method, so a listener that has been superseded
            // cannot overwrite the button.
            public final void setButtonText(String text) {
                if (!isCurrentListener()) {
                    return;
                }
                TLog.d("ToSdk", "setAdCreativeText", installBtn == null, text);
                if (installBtn != null) {
                    installBtn.setText(text);
                }
            }

            public final boolean isCurrentListener() {
                return downloadListeners.get(installBtn) == this;
            }
        };

        feedAd.setDownloadListener(downloadListener);
        downloadListeners.put(installBtn, downloadListener);
    }

    /**
     * Fills in the views, then registers the root with the SDK. The action button and the media
     * area are both clickable, but only the action button is a creative view. onAdClicked only
     * logs; click reporting and listener notification happen in onAdCreativeClick.
     */
    public final void bindView(final View adView) {
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView desc = adView.findViewById(R.id.native_ad_desc);

        TextView actionButton = adView.findViewById(R.id.native_ad_install_btn);
        actionButton.setText(feedAd.getButtonText());

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(actionButton);
        clickViewList.add(adView.findViewById(R.id.native_ad_content_image_area));

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(actionButton);

        feedAd.registerViewForInteraction((ViewGroup) adView, clickViewList,
                creativeViewList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        TLog.d("ToSdk", "onAdClicked");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        TLog.d("ToSdk", "onAdCreativeClick", view == adView);
                        if (listener != null) {
                            listener.onAdClicked(view);
                        }
                        sendEvent("9000000042");
                        if (view != adView && ad.getInteractionType() != 3) {
                            ad.getInteractionType();
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        TLog.d("ToSdk", "onAdShow");
                        sendEvent("9000000041");
                    }
                });
        title.setText(feedAd.getTitle());
        desc.setText(feedAd.getDescription());

        //可根据广告类型，为交互区域设置不同提示信息
        int interactionType = feedAd.getInteractionType();
        // Download ads get the activity and the progress listener. The other listed types replace
        // the SDK button text set above with fixed text, and any other type keeps the SDK text.
        switch (interactionType) {
            case 4:
                feedAd.setActivityForDownloadApp(activity);
                bindDownloadListener();
                break;
            case 3:
            case 2:
                actionButton.setText("查看详情");
                break;
            case 5:
                actionButton.setText("立即拨打");
                break;
            default:
                break;
        }

        // The icon is loaded into a new ImageView that fills the icon area.
        TTImage icon = feedAd.getIcon();
        ViewGroup iconArea = adView.findViewById(R.id.native_ad_image);
        // The icon is added only when it is valid and the layout has an icon area.
        if (icon != null && icon.isValid() && iconArea != null) {
            ImageView iconView = new ImageView(activity);
            new ImageLoader().load(iconView, icon.getImageUrl());
            iconArea.addView(iconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Closing detaches the root from its parent, reports the close and then notifies the
        // listener. The view stays cached in adView.
        View.OnClickListener closeListener = v -> {
            ClickTracker.track(v);
            ((ViewGroup) adView.getParent()).removeView(adView);
            sendEvent("9000000043");
            if (listener != null) {
                listener.onAdClosed();
            }
        };

        // Layouts without a close button get no close handling.
        View closeView = adView.findViewById(R.id.btn_dislike);
        if (closeView != null) {
            closeView.setOnClickListener(closeListener);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Uses the same fields and fixed type and code values as ExpressAdWrap's sendEvent. Scene,
     * request, code and ad ids come from the base request.
     */
    public final void sendEvent(String eventCode) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setSceneName(getSceneName());
        builder.setEventId(eventCode);
        builder.setType("11");
        builder.setCode("15");
        builder.setFallbackId(getRequestId());
        builder.setSelectedValue(getCodeId());
        builder.setAdId(getAdId());

        ReportManager.report(builder.build());
    }

}
