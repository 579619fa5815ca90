package com.to.external;

/**
 * Kinds of external ad. The name is the key the ad plan and the reports use.
 */
public enum AdType {
    NATIVE_AD("nativeAd"),
    SPLASH_AD("splashAd"),
    INTERACTION_AD("interactionAd"),
    SCREEN_ON_NATIVE_AD("screenOnNativeAd");

    private final String name;

    AdType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
