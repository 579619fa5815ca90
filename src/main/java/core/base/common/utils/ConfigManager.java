package core.base.common.utils;

import base.feature.ui.fragment.FragmentUtils;

/**
 * App settings, read from the app config (FragmentUtils.config). Feedback stays on until the
 * config arrives.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isFeedbackEnabled() {
        return FragmentUtils.config == null || FragmentUtils.config.feedbackEnabled;
    }
}
