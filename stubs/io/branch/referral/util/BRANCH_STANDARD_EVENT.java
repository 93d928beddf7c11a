// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    ADD_TO_CART("ADD_TO_CART"),
    ADD_TO_WISHLIST("ADD_TO_WISHLIST"),
    VIEW_ITEM("VIEW_ITEM"),
    INITIATE_PURCHASE("INITIATE_PURCHASE"),
    PURCHASE("PURCHASE"),
    COMPLETE_REGISTRATION("COMPLETE_REGISTRATION");

    private final String name;

    BRANCH_STANDARD_EVENT(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
