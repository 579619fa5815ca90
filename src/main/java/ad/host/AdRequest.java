/*
 * Holds one ad load request: size, layout, scene, cache flags and an ordered copy of the scene's
 * config entries, one of which is current. The builder snapshots the scene's entries from AdCache
 * and promotes the first to current. AdManager's loader selection then reads getCurrentCode and
 * calls tryAdvance to move through the rest. The code, app and code-id getters all read the
 * current entry and return "" when there is none.
 */
package ad.host;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import java.util.LinkedList;

import ad.sdk.common.config.AdCache;
import ad.sdk.common.config.ConfigSwitch;
import ad.sdk.common.model.AdInfo;
import ad.sdk.report.ReportManager;

public class AdRequest {
    /**
     * Set at construction, so every request, including one built through the builder, gets its own
     * id for reports and ad params.
     */
    public String requestId = ReportManager.generateId();
    public String adId;
    public int height;
    public int width;
    public String sceneName;
    public boolean cacheAvailable;
    public boolean loadForCache;
    @LayoutRes
    public int layoutRes;
    /**
     * Fallback entries still to try, or null when the scene had none; entries are removed from the
     * head, so they are consumed in order and never revisited.
     */
    public LinkedList<AdInfo> queue;
    /**
     * Stays null until an advance succeeds.
     */
    public AdInfo current;

    // 从队列中取出下一个广告配置作为当前配置
    public final boolean advance() {
        if (queue != null && !queue.isEmpty()) {
            AdInfo next = queue.poll();
            // A null head is removed but not made current, and false is returned even if non-null
            // entries follow it.
            if (next != null) {
                current = next;
                return true;
            }
        }
        return false;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCacheAvailable() {
        return cacheAvailable;
    }

    public boolean isLoadForCache() {
        return loadForCache;
    }

    /**
     * A request that loads only for the cache never moves on, so loader selection stops at the
     * current entry.
     */
    public boolean tryAdvance() {
        if (isLoadForCache()) {
            return false;
        } else {
            return advance();
        }
    }

    public String getAdId() {
        return adId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    /**
     * The empty string for a missing entry matches none of AdManager's loader codes, so selection
     * moves on or fails.
     */
    public String getCurrentCode() {
        return current != null ? current.getCode() : "";
    }

    /**
     * Primary id wins when secondary is empty, secondary when primary is empty; only when both
     * are set does ConfigSwitch choose. Without a current entry the result is "".
     */
    public String getCodeId() {
        if (current != null) {
            if (TextUtils.isEmpty(current.getPrimaryCodeId())) {
                return current.getSecondaryCodeId();
            } else if (TextUtils.isEmpty(current.getSecondaryCodeId())) {
                return current.getPrimaryCodeId();
            } else {
                // ConfigSwitch is read on every call, so repeated calls on one request can return
                // different ids if the switch changes between them.
                return ConfigSwitch.isPrimaryEnabled() ? current.getPrimaryCodeId() : current.getSecondaryCodeId();
            }
        } else {
            return "";
        }
    }

    public String getCurrentAppId() {
        return current != null ? current.getAppId() : "";
    }

    public String getCurrentAppName() {
        return current != null ? current.getAppName() : "";
    }

    /**
     * The builder carries no request id or queue; build supplies the queue from AdCache, and the
     * id comes from the AdRequest field initializer.
     */
    public static class AdRequestBuilder {
        public boolean cacheAvailable;
        public int height;
        public int width;
        public String adId;
        public boolean loadForCache;
        public int layoutRes;
        public String sceneName;

        public AdRequestBuilder setCacheAvailable(boolean cacheAvailable) {
            this.cacheAvailable = cacheAvailable;
            return this;
        }

        public AdRequestBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AdRequestBuilder setAdId(String id) {
            this.adId = id;
            return this;
        }

        public AdRequestBuilder setLoadForCache(boolean loadForCache) {
            this.loadForCache = loadForCache;
            return this;
        }

        public AdRequestBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public AdRequestBuilder setSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }


        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.width = width;
            request.height = height;
            request.cacheAvailable = cacheAvailable;
            request.loadForCache = loadForCache;
            request.adId = adId;
            request.sceneName = sceneName;

            // The scene's list is copied, so polling entries from this request leaves the cached
            // list intact; a missing or empty list leaves queue null.
            LinkedList<AdInfo> queue = AdCache.getInstance().getAds(sceneName);
            if (queue != null && !queue.isEmpty()) {
                request.queue = new LinkedList<>(queue);
            }

            // Uses advance rather than tryAdvance, so even a load-for-cache request gets its first
            // entry as current. That entry leaves the queue: a scene list [A, B] gives current A
            // and queue [B].
            request.advance();
            request.layoutRes = layoutRes;
            return request;
        }
    }
}
