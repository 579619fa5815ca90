/*
 * Maps scene ids to other scene ids; lookups go straight to the map.
 */
package sdk.ad.core.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频场景改用的插屏场景
 */
public class AdLocalConfig {
    /**
     * 激励视频场景Id → 插屏场景Id
     */
    public Map<String, String> slotCodes = new HashMap<>();

    /**
     * 没有映射时为null
     */
    public String getSlotCode(String sceneId) {
        // Gives null for an unknown key or a null key.
        return slotCodes.get(sceneId);
    }
}
