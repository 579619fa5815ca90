/*
 * Keeps a lazily created map from ad code id to a SoftReference around a ValueHolder, so the
 * garbage collector may clear cached ads under memory pressure. getCacheAd unwraps the value with
 * an unchecked cast, so the caller's assignment decides its type. putCacheAd stamps each value
 * with the current time and replaces any earlier entry for the key.
 */
package ad.gdt.loader;

import android.text.TextUtils;

import com.to.base.common.TLog;

import ad.host.ValueHolder;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 代理缓存功能
 */
public abstract class BaseAdCache implements AdLoader {

    /**
     * 广告缓存，以软引用持有
     */
    public Map<String, SoftReference<ValueHolder>> cache;

    /**
     * 获取缓存Ad
     *
     * @return 缓存的广告，不存在时为 null
     */
    public <V> V getCacheAd(String key) {
        // An empty key or a missing map means a miss. An entry whose referent was cleared is
        // removed, so stale keys do not build up.
        if (!TextUtils.isEmpty(key) && cache != null) {
            Reference<ValueHolder> ref = cache.get(key);
            TLog.d("ToSdk", "BaseAdLoader", "getCacheAd ref", ref, key);
            if (ref != null) {
                ValueHolder wrap = ref.get();
                TLog.d("ToSdk", "BaseAdLoader", "getCacheAd wrap", wrap, key);
                if (wrap != null) {
                    return (V) wrap.value;
                } else {
                    cache.remove(key);
                }
            }
        }
        return null;
    }

    /**
     * 移除缓存
     */
    public void removeCacheAd(String key) {
        TLog.d("ToSdk", "BaseAdLoader", "removeCacheAd", key);
        if (cache != null) {
            cache.remove(key);
        }
    }

    /**
     * 存入缓存
     */
    public <V> void putCacheAd(String key, V value) {
        TLog.d("ToSdk", "BaseAdLoader", "putCacheAd", key);
        // The map is created on the first put, so earlier gets and removes do nothing.
        if (cache == null) {
            cache = new HashMap<>();
        }
        ValueHolder<V> wrap = new ValueHolder<>(value, System.currentTimeMillis());
        cache.put(key, new SoftReference<>(wrap));
    }
}
