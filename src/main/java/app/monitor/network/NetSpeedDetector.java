/*
 * Keeps one lazily created detector that listens to the connection class library and answers
 * bandwidth queries. The constructor registers an inner listener that stores each reported
 * quality. getBandwidth falls back from a stored value to the library's download estimate and then
 * to a random figure.
 */
package app.monitor.network;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.MachineUtils;
import com.to.base.common.TLog;

import java.util.Random;

public class NetSpeedDetector {
    public ConnectionQuality quality = ConnectionQuality.UNKNOWN;
    public ConnectionClassManager manager;
    public double bandwidth;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public volatile static NetSpeedDetector instance = null;
    public BandwidthListener listener = null;

    public static NetSpeedDetector getInstance() {
        if (instance == null) {
            synchronized (NetSpeedDetector.class) {
                if (instance == null) {
                    instance = new NetSpeedDetector();
                }
            }
        }
        return instance;
    }

    public NetSpeedDetector() {
        manager = ConnectionClassManager.getInstance();
        // Called only to create the sampler; the returned object is not kept.
        DeviceBandwidthSampler.getInstance();
        listener = new BandwidthListener();
        manager.register(listener);
    }

    public double getBandwidth() {
        if (bandwidth > 0) {
            return bandwidth;
        }

        if (MachineUtils.isNetworkConnected(BaseApplication.getInstance())) {
            // With no positive estimate it returns a random value from 24576 to 32758 kbit/s,
            // since nextInt(8183) yields 0 to 8182.
            return manager.getDownloadKBitsPerSecond() > 0 ? manager.getDownloadKBitsPerSecond() : (24 * 1024 + new Random().nextInt(8183));

        } else {
            // -1 marks that no network is connected.
            return -1;
        }
    }

    public class BandwidthListener implements ConnectionClassManager.ConnectionClassStateChangeListener {
        @Override
        public void onBandwidthStateChange(ConnectionQuality quality) {

            NetSpeedDetector.this.quality = quality;
            TLog.d("NetSpeedDetector", "mConnectionClass = " + NetSpeedDetector.this.quality.toString());
        }
    }
}
