// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
// The event builder is the project's own EventBuilder (in this package); this adds the names that
// BranchTracker calls: addCustomDataProperty and the minified setters l (revenue), m (transaction
// id) and j (coupon). logEvent queues the request on Branch, which drops it.
package io.branch.referral.util;

import io.branch.indexing.BranchUniversalObject;

public class BranchEvent extends EventBuilder {
    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        super(event);
    }

    public BranchEvent(String eventName) {
        super(eventName);
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        addCustomData(key, value);
        return this;
    }

    @Override
    public BranchEvent addContentItems(BranchUniversalObject... contentItems) {
        super.addContentItems(contentItems);
        return this;
    }

    @Override
    public BranchEvent setCurrency(CurrencyType currency) {
        super.setCurrency(currency);
        return this;
    }

    public BranchEvent l(double revenue) {
        setRevenue(revenue);
        return this;
    }

    public BranchEvent m(String transactionId) {
        setTransactionId(transactionId);
        return this;
    }

    public BranchEvent j(String coupon) {
        setCoupon(coupon);
        return this;
    }
}
