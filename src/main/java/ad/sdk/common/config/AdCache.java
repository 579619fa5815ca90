/*
 * Holds the ad configuration for the whole process as one Config object that is replaced as a
 * whole. load asks api/getAdConfig, and a successful answer goes through update, which parses it
 * with Gson and swaps it in. Readers such as getAds, hasCache and ConfigSwitch go through the
 * current object. Until a valid answer arrives they see the empty defaults, where no scene has ads
 * and none is cached.
 */
package ad.sdk.common.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ad.sdk.common.model.AdInfo;
import base.net.http.api.ActionSender;
import base.net.http.api.ApiCallback;
import sdk.ad.core.config.AdConfigManager;
import sdk.ad.core.config.AdLocalConfig;

/**
 * 广告配置：从后台取来，按场景保存广告平台的顺序。Until the first answer arrives every scene reads
 * as unconfigured.
 */
public class AdCache {
    private static final AdCache sInstance = new AdCache();

    /**
     * Volatile, so a Config swapped in by update on the main thread is seen whole by readers on
     * other threads.
     */
    private volatile Config mConfig = new Config();

    public static AdCache getInstance() {
        return sInstance;
    }

    /**
     * 后台api/getAdConfig的应答
     */
    public static class Config {
        /**
         * 场景Id → 依次尝试的广告配置
         */
        public Map<String, LinkedList<AdInfo>> scenes = new HashMap<>();
        /**
         * 激励视频改走插屏的场景
         */
        public List<String> cachedScenes = new ArrayList<>();
        /**
         * 免广告：请求立即ready，不加载广告
         */
        public boolean skipAd;
        /**
         * 代码位选primaryText（否则secondaryText）
         */
        public boolean primaryEnabled = true;
        /**
         * 热启动开屏，未下发时为null
         */
        public AdConfigManager.SplashConfig hotSplash;
        /**
         * 激励视频改用的插屏场景，未下发时为null
         */
        public AdLocalConfig localConfig;
        /**
         * 锁屏页五种广告布局的权重，未下发时为null
         */
        public List<Integer> lockAdProportion;
    }

    /**
     * 从后台拉取广告配置
     */
    public void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        // Both failure paths only log. The previous config stays in use, and this call does not
        // retry.
        ActionSender.send("api/", "getAdConfig", params, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                update(data);
            }

            @Override
            public void onError(int code, String message) {
                TLog.e("ToSdk", "AdCache", "load", code, message);
            }

            @Override
            public void onFailure(int code, String message) {
                TLog.e("ToSdk", "AdCache", "load", code, message);
            }
        });
    }

    /**
     * 换成新的配置；an answer that does not parse keeps the old one.
     */
    public void update(String json) {
        try {
            Config config = new Gson().fromJson(json, Config.class);
            // Gson returns null for null or blank input. A key sent as null also nulls its field,
            // while an absent key keeps the field's initializer. Requiring both collections keeps
            // getAds and hasCache from meeting a null map or list.
            if (config != null && config.scenes != null && config.cachedScenes != null) {
                mConfig = config;
                TLog.d("ToSdk", "AdCache", "update", config.scenes.keySet());
            }
        } catch (JsonParseException e) {
            TLog.e("ToSdk", "AdCache", "update", e);
        }
    }

    public Config getConfig() {
        return mConfig;
    }

    /**
     * 场景的广告配置，未配置时为null
     */
    public LinkedList<AdInfo> getAds(String sceneId) {
        // Returns null, not an empty list, for an unconfigured scene, so callers must check.
        return mConfig.scenes.get(sceneId);
    }

    public boolean hasCache(String sceneId) {
        // False for every scene until a config listing it has been loaded.
        return mConfig.cachedScenes.contains(sceneId);
    }
}
