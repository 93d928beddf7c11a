// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.referral.util;

public enum CurrencyType {
    INR, USD;

    /** The currency with this ISO code, or null. */
    public static CurrencyType getValue(String name) {
        if (name != null) {
            for (CurrencyType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return null;
    }
}
