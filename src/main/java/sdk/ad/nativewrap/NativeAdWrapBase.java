package sdk.ad.nativewrap;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import ad.host.AdRequest;

/**
 * Fields are copied from the request at construction, and adId and layoutRes again by updateFrom. A
 * null request leaves the strings null and layoutRes 0, which makes NativeAdViewBinder fall back to
 * its default layout.
 */
public abstract class NativeAdWrapBase {

    public String codeId;
    public String adId;
    /**
     * 渲染用的布局资源Id
     */
    @LayoutRes
    public int layoutRes;
    public String sceneName;
    public String requestId;
    public AdRequest request;

    public NativeAdWrapBase(AdRequest request) {
        this.request = request;
        if (request != null) {
            requestId = request.getRequestId();
            codeId = request.getCodeId();
            sceneName = request.getSceneName();
            adId = request.getAdId();
            layoutRes = request.getLayoutRes();
        }
    }

    /**
     * 用新的AdRequest更新广告Id和布局资源Id
     *
     * @param request 新的广告请求
     */
    public void updateFrom(AdRequest request) {
        // Only adId and layoutRes follow a new request. codeId, sceneName and requestId
        // keep the original request's values.
        if (request != null) {
            adId = request.getAdId();
            layoutRes = request.getLayoutRes();
        }
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAdId() {
        return adId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getRequestId() {
        return requestId;
    }

    public abstract void render(Activity activity, NativeAdListener listener);

    public abstract void destroy();

    public abstract void pause();

    public abstract void resume();

}
