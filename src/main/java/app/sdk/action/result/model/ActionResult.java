/*
 * Pairs a channel's config with whether its init succeeded and a message; success starts false.
 */
package app.sdk.action.result.model;

import app.sdk.action.AppConfig;

/**
 * 回传渠道初始化结果
 */
public class ActionResult {
    public AppConfig config;
    public boolean success;
    public String message;

    public ActionResult(AppConfig config) {
        this.config = config;
    }
}
