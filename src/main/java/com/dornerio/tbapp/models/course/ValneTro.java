/*
 * Holds one global pass offer in public fields that callers read and write directly; nothing here
 * computes or checks a price. The getters return their fields unchanged and cover only some of
 * them, so the other fields are reached directly.
 */
package com.dornerio.tbapp.models.course;

import com.dornerio.tbapp.models.bundles.DynamicCouponBundle;

import java.util.Date;

/**
 * A global pass offered with a course. Prices are in rupees; the per-month prices, the coupon
 * state and the offer metadata are filled in on the device.
 */
public class ValneTro {
    public String _id;
    public String passId;
    public String title;
    public String type;
    /**
     * A boxed Integer, so it can be null when unset, while the int price and duration fields below
     * read 0 instead.
     */
    public Integer cost;
    public int newPricePerMonth;
    public int oldPricePerMonth;
    public int newFullPrice;
    public int oldFullPrice;
    public int durationInDays;
    public long validity;
    public String expiry;
    public Date currentTime;
    public boolean isSelected;
    /**
     * Kept apart from couponCode; nothing here keeps the two in step.
     */
    public boolean isCouponApplied;
    public String couponCode;
    public ValneTroOffersMetadata valneTroOffersMetadata;
    public DynamicCouponBundle dynamicCouponBundle;
    public String itemId;
    public String itemType;
    public String module;
    public String clickText;
    public String paymentMethod;

    public String getTitle() {
        return title;
    }

    public String getPassId() {
        return passId;
    }

    public int getDurationInDays() {
        return durationInDays;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public ValneTroOffersMetadata getValneTroOffersMetadata() {
        return valneTroOffersMetadata;
    }

    public String getModule() {
        return module;
    }

    public String getClickText() {
        return clickText;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }
}
