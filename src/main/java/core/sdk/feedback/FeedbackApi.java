/*
 * Sends a user feedback form to the server. submit puts the app id, the current app user id and
 * the four form fields into a parameter map, then hands it to ActionSender as action "feedback"
 * under "api/".
 */
package core.sdk.feedback;

import java.util.HashMap;
import java.util.Map;

import base.net.http.api.ActionSender;
import base.net.http.api.ApiCallback;
import core.sdk.common.callback.RequestCallback;

/**
 * 意见反馈
 */
public class FeedbackApi {

    /**
     * @param type        反馈类型
     * @param contact     联系方式
     * @param content     问题描述
     * @param screenshots 截图地址，逗号分隔
     */
    public static void submit(String type, String contact, String content, String screenshots,
                              RequestCallback<String> callback) {
        // Fields go in as given, so a null field is still put into the map as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ActionSender.APP_ID);
        params.put("appUserId", ActionSender.getAppUserId());
        params.put("type", type);
        params.put("contact", contact);
        params.put("content", content);
        params.put("screenshots", screenshots);
        ActionSender.send("api/", "feedback", params, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                callback.onSuccess(code, data);
            }

            // Both error paths of ApiCallback end in the caller's onFailure, so callers handle a
            // single failure case.
            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
