// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.referral.util;

public enum ProductCategory {
    SOFTWARE("Software");

    private final String name;

    ProductCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
