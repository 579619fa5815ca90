package com.to.external;

/**
 * System moments that may trigger an external ad.
 */
public enum AdTriggerScene {
    SCREEN_ON("screenOn");

    private final String name;

    AdTriggerScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
