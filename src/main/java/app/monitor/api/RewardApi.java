/*
 * Wraps four reward server calls. Each builds a fresh parameter map that starts with the app id
 * and the current app user id, then passes it to ActionSender.send with a path prefix, an action
 * name and the caller's String callback.
 */
package app.monitor.api;

import java.util.HashMap;
import java.util.Map;

import base.net.http.api.ActionSender;
import base.net.http.api.ApiCallback;

public class RewardApi {
    /**
     * gold  金币数量
     */
    public static void doGoldAward(int gold, ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        params.put("awardValue", gold);
        // Uses the api/ prefix, while both star calls use cleaner/.
        ActionSender.send("api/", "doGoldAward", params, callback);
    }

    /**
     * 金币兑现信息
     */
    public static void getRedPacketInfo(ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        // Sends only the two shared identifiers, with no extra parameters.
        ActionSender.send("api/", "getUserRedPacketInfo", params, callback);
    }

    /**
     * 兑换星
     */
    public static void exchangeStar(boolean isExchange, int starId, ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        params.put("starId", starId);
        // An exchange is sent as isReport 0 and a discovery report as 1.
        params.put("isReport", isExchange ? 0 : 1);
        ActionSender.send("cleaner/", "exchangeStar", params, callback);
    }

    /**
     * 星级列表
     */
    public static void getStarList(ApiCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        // Takes the same parameters as getRedPacketInfo but under the cleaner/ prefix.
        ActionSender.send("cleaner/", "getStarList", params, callback);
    }


}
