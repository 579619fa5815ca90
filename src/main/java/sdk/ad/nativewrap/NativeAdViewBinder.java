/*
 * Builds and fills the on-screen view for a native ad supplied by the mediation layer. createView
 * inflates the layout once and caches it, falling back to the default layout when a custom layout
 * lacks the required ids. bindView then clears that view and fills it from NativeAdData, either as
 * a network-drawn express ad or as a self-rendered ad with title, text, icon and media. For
 * self-rendered ads it also wires the dislike button to remove the view and call closeListener,
 * and it records the clickable views, which the caller reads through getClickViews after binding.
 * setOnAdCloseListener must be called before the close button is tapped for the close to reach a
 * listener.
 */
package sdk.ad.nativewrap;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.adsdk.NativeDecorateLayout;
import com.to.adsdk.R;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.List;

import tosdk.core.withdraw.util.AdConfigVersion;
import sdk.ad.util.common.ImageLoader;
import sdk.mediation.nativead.api.NativeAdBinder;
import sdk.mediation.nativead.data.model.NativeAdData;
import base.analytics.applog.v1.ClickTracker;

/**
 * 原生广告的view封装
 *
 */
public class NativeAdViewBinder implements NativeAdBinder<NativeAdData> {

    /**
     * Cached after the first createView; later calls return the same view, detached from any
     * parent.
     */
    public View inflatedView;
    /**
     * Never 0 after construction, because the constructor replaces 0 with the default layout.
     */
    public int layoutRes; // Layout resource id.
    /**
     * Used to create the icon, main image and media wrapper views in bindView; the ctx given to
     * createView is used only for inflating.
     */
    public Context context;

    /**
     * Cleared and refilled by each self-rendered bind.
     */
    public List<View> clickViews = new ArrayList<>();
    public OnAdCloseListener closeListener;

    public NativeAdViewBinder(Context context, int layoutResId, int width) {
        this.context = context;
        // For example, a request with no layout set yields 0, so the built-in to_at_native_ad_item
        // layout is used.
        if (layoutResId == 0) {
            layoutResId = R.layout.to_at_native_ad_item;
        }
        this.layoutRes = layoutResId;
    }

    @Override
    public View createView(Context ctx, int networkType) {
        // Inflation happens once per binder. For example, a custom layout missing native_ad_logo
        // fails isValidLayout and is replaced by the default layout.
        if (inflatedView == null) {
            inflatedView = LayoutInflater.from(ctx).inflate(layoutRes, null);
            if (!isValidLayout(inflatedView)) {
                TLog.i("ToSdk", "\u81ea\u5b9a\u4e49TopOn\u539f\u751f\u5e7f\u544a\u5e03\u5c40\u4e0d\u5408\u6cd5\uff01 \u5e03\u5c40Id\u4e0d\u5408\u6cd5\u6216\u5e03\u5c40\u4e0d\u5305\u542b\u89c4\u5b9a\u7684\u63a7\u4ef6Id!");
                //外部布局不合法，终止渲染外部布局
                inflatedView = LayoutInflater.from(ctx).inflate(R.layout.to_at_native_ad_item, null);
            }
        }
        // A view can have only one parent, so it is detached here and the caller can add it again.
        if (inflatedView.getParent() != null) {
            ((ViewGroup) inflatedView.getParent()).removeView(inflatedView);
        }
        return inflatedView;
    }

    /**
     * Binds native ad data to the view
     *
     * @param itemView View to be bound
     * @param data     Ad data
     */
    @Override
    public void bindView(final View itemView, final NativeAdData data) {
        // These seven ids are required by isValidLayout for layouts coming from createView.
        // btn_dislike and lay_decorate are optional and are null-checked before use.
        TextView title = itemView.findViewById(R.id.native_ad_title);
        TextView description = itemView.findViewById(R.id.native_ad_desc);
        TextView actionButton = itemView.findViewById(R.id.native_ad_install_btn);
        TextView sourceView = itemView.findViewById(R.id.native_ad_from);
        ViewGroup imageArea = itemView.findViewById(R.id.native_ad_content_image_area);
        ViewGroup iconArea = itemView.findViewById(R.id.native_ad_image);
        ImageView logoView = itemView.findViewById(R.id.native_ad_logo);

        View btnDislike = itemView.findViewById(R.id.btn_dislike);

        // Resets text, images and child views so that binding a reused view leaves nothing from
        // the previous ad.
        title.setText("");
        description.setText("");
        actionButton.setText("");
        sourceView.setText("");
        title.setText("");
        imageArea.removeAllViews();
        iconArea.removeAllViews();
        logoView.setImageDrawable(null);

        // imageArea.getWidth() is 0 until the view has been laid out.
        View contentView = data.getAdMediaView(imageArea, imageArea.getWidth());
        // For express ads the network draws the whole ad. The method hides its own fields, adds
        // the media view at full width and returns early, so no close handler or logo bitmap is
        // set and clickViews keeps whatever the last self-rendered bind left in it.
        if (data.isNativeExpress()) {
            title.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            iconArea.setVisibility(View.GONE);
            // Detached first, because addView throws IllegalStateException for a view that already
            // has a parent.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            imageArea.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        } else {
            // Visibility is restored because an earlier express bind on the same view may have
            // hidden these fields.
            title.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            iconArea.setVisibility(View.VISIBLE);

            //展示原生广告icon布局
            View iconADView = data.getAdIconView();
            // Always created, but added only when the network gives no icon view; in that case its
            // image is loaded from the icon URL.
            ImageView defaultView = new ImageView(context);
            if (iconADView == null) {
                iconArea.addView(defaultView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //加载iconImageUrl
                new ImageLoader().load(defaultView, data.getIconImageUrl());
            } else {
                iconArea.addView(iconADView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            //加载AdChoice图标
            // It goes into the logo view and, loading in the background, shows in place of the ad
            // logo set below.
            if (!TextUtils.isEmpty(data.getAdChoiceIconUrl())) {
                new ImageLoader().load(logoView, data.getAdChoiceIconUrl());
            }
            //加载原生广告视频或者图片素材
            if (contentView != null) {
                //加载内容adView
                final View parent = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_video, null);
                // The network's media view is wrapped in the to_tt_native_ad_video layout inside
                // imageArea. The optional decorate layout is refreshed right away.
                ViewGroup videoLay = parent.findViewById(R.id.video_lay);
                // The network's media view goes inside the wrapper layout, not straight into
                // imageArea.
                videoLay.addView(contentView);
                imageArea.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                NativeDecorateLayout decorateLayout = itemView.findViewById(R.id.lay_decorate);
                if (decorateLayout != null) {
                    decorateLayout.refresh();
                }
            } else {
                //加载主图
                ImageView mainImageView = new ImageView(context);
                // The main image loads in the background. The decorate layout is refreshed only
                // once the bitmap arrives, and a failed load leaves an empty image view.
                new ImageLoader().load(mainImageView, data.getMainImageUrl(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        NativeDecorateLayout decorateLayout = itemView.findViewById(R.id.lay_decorate);
                        if (decorateLayout != null) {
                            decorateLayout.refresh();
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
                // Adjusting view bounds with a wrap-content height lets the image's aspect ratio
                // set the height of the image area.
                mainImageView.setAdjustViewBounds(true);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mainImageView.setLayoutParams(params);
                imageArea.addView(mainImageView, params);
            }

            //填充广告文本内容
            title.setText(data.getTitle());
            description.setText(data.getDescriptionText());
            //Call to action text of ad eg. INSTALL.
            actionButton.setText(data.getCallToActionText());
            // From text
            if (!TextUtils.isEmpty(data.getAdFrom())) {
                // The source label is shown only when the text is non-empty and hidden otherwise,
                // so an empty label takes no space.
                sourceView.setText(data.getAdFrom() != null ? data.getAdFrom() : "");
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }
        }

        // The tap is tracked first, then the fast-click check drops repeated taps before any view
        // is removed.
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                if (AdConfigVersion.isFastClick()) {
                    return;
                }

                ViewGroup container = (ViewGroup) itemView.getParent();
                //完成点击事件并移除广告view
                if (null != container) {
                    // For data of class com.anythink.network.gdt.GDTATNativeAd the whole container
                    // is emptied; for any other class only itemView is removed.
                    if ("com.anythink.network.gdt.GDTATNativeAd".equals(data.getClass().getCanonicalName())) {
                        container.removeAllViews();
                    } else {
                        container.removeView(itemView);
                    }
                }
                // The listener is called even when itemView had no parent.
                if (closeListener != null) {
                    closeListener.onAdClose();
                }
            }
        };

        //设置关闭广告按钮的点击事件
        if (btnDislike != null) {
            btnDislike.setOnClickListener(closeClickListener);
        }

        logoView.setImageBitmap(data.getAdLogo());

        //install按钮和图片区域支持点击事件
        clickViews.clear();
        // The list is cleared first so repeated binds do not add the same views twice. Only the
        // action button and the image area become clickable.
        clickViews.add(actionButton);
        clickViews.add(imageArea);
    }

    /**
     * Gets list of clickable views
     *
     * @return List of clickable views
     */
    public List<View> getClickViews() {
        // Returns the live list, not a copy, so the next bindView changes what callers hold.
        return clickViews;
    }

    /**
     * 检测外部布局是否合法
     */
    public final boolean isValidLayout(View layoutView) {
        // True only when all seven required ids are found; the dislike button and the decorate
        // layout are not checked.
        return layoutView != null &&
                layoutView.findViewById(R.id.native_ad_title) != null &&
                layoutView.findViewById(R.id.native_ad_desc) != null &&
                layoutView.findViewById(R.id.native_ad_install_btn) != null &&
                layoutView.findViewById(R.id.native_ad_from) != null &&
                layoutView.findViewById(R.id.native_ad_content_image_area) != null &&
                layoutView.findViewById(R.id.native_ad_image) != null &&
                layoutView.findViewById(R.id.native_ad_logo) != null;
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnAdCloseListener(OnAdCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Called after the dislike button has removed the view.
     */
    public interface OnAdCloseListener {
        void onAdClose();
    }
}
