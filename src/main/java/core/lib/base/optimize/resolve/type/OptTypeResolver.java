package core.lib.base.optimize.resolve.type;

import app.optimize.result.BatteryOptFragment;
import app.optimize.result.MemoryOptFragment;
import app.optimize.result.NetOptFragment;
import app.optimize.result.SpeedOptFragment;
import app.optimize.result.VirusScanFragment;

import tp.rocket.cleaner.view.activity.optimize.fragment.CommonOptFragment;

/**
 * The screen of each optimize type: 1 virus scan, 2 network, 3 battery, 4 memory, 5 speed-up.
 * Other values get the virus scan, like the missing type.
 */
public class OptTypeResolver {

    public static CommonOptFragment resolve(int optType) {
        switch (optType) {
            case 2:
                return new NetOptFragment();
            case 3:
                return new BatteryOptFragment();
            case 4:
                return new MemoryOptFragment();
            case 5:
                return new SpeedOptFragment();
            case 1:
            default:
                return new VirusScanFragment();
        }
    }
}
