package sdk.core.load.util;

import ad.sdk.report.ReportManager;
import sdk.ad.report.ReportEvent;

/**
 * Reports the cold-start splash scene when its page leaves.
 */
public class AdStatsReporter {

    public static void report() {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId("splash_stats");
        builder.setSceneName("5d538f9ad6d1");
        ReportManager.report(builder.build());
    }
}
