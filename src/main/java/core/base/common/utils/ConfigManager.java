package core.base.common.utils;

/**
 * App settings. Feedback is on: the config the app receives carries no switch for it.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final boolean mFeedbackEnabled = true;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isFeedbackEnabled() {
        return mFeedbackEnabled;
    }
}
