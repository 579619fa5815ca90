package com.to.external;

/**
 * Styles of a native external ad, picked by weight in the ad plan.
 */
public enum AdStyle {
    FULL_SCREEN,
    COIN,
    COLORFUL_BIG,
    COLORFUL_SMALL,
    RED_PACKET
}
