/*
 * Builds an analytics event with optional string parameters through chained addParam calls, sends
 * it to MobclickAgent, then logs it.
 */
package app.monitor.stats;

import com.lib.common.base.BaseApplication;
import com.to.base.common.TLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟上传事件
 */

public class UmengEvent {
    public String eventId;

    public Map<String, String> params = new HashMap<>();

    public UmengEvent(String eventId) {
        this.eventId = eventId;
    }

    public static UmengEvent create(String eventId) {
        return new UmengEvent(eventId);
    }

    public UmengEvent addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public void send() {
        // Only a non-empty map uses the parameter overload.
        if (params.size() > 0) {
            MobclickAgent.onEvent(BaseApplication.getInstance(), eventId, params);
        } else {
            MobclickAgent.onEvent(BaseApplication.getInstance(), eventId);
        }
        // Parameters stay after sending, so a second send repeats them.
        TLog.i("UMAgent", "上传统计：", eventId, params);
    }
}
