/*
 * Sends an event through ActionSender with no callback, so the answer is ignored, and makes random
 * UUID request ids.
 */
package ad.sdk.report;

import java.util.UUID;

import base.net.http.api.ActionSender;
import sdk.ad.report.ReportEvent;

/**
 * 广告事件上报
 */
public class ReportManager {

    public static void report(ReportEvent event) {
        ActionSender.send(event.eventId, event.params, null);
    }

    /**
     * 新的请求Id
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
