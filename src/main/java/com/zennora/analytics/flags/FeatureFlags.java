/*
 * Holds two static boolean switches, both set to true and exposed only through getters.
 */
package com.zennora.analytics.flags;

public class FeatureFlags {
    private static boolean flagA = true;
    private static boolean flagB = true;

    public static boolean isFlagA() {
        return flagA;
    }

    public static boolean isFlagB() {
        return flagB;
    }
}
