// Stand-in for the channel reader of the analytics SDK (not available): reads the channel from the manifest meta-data.
package base.analytics.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ChannelUtils {
    /**
     * Manifest meta-data that names the channel, and the channel used when it is absent.
     */
    public static final String META_CHANNEL = "CHANNEL";
    public static final String DEFAULT_CHANNEL = "official";

    private static String sChannel;

    public static String getChannel(Context context) {
        if (sChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    channel = metaData.getString(META_CHANNEL);
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            sChannel = channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
        }
        return sChannel;
    }
}
