/*
 * Writes one debug line through TLog under the tags ToSdk and AdLogger.
 */
package ad.sdk.common.log;

import com.to.base.common.TLog;

/**
 * 广告SDK日志
 */
public class AdLogger {

    public static void log(String message) {
        TLog.d("ToSdk", "AdLogger", message);
    }
}
