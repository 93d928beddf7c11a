package com.dornerio.tbapp.models.passes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.bundles.DynamicCouponBundle;
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata;
import com.google.gson.Gson;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A test pass on sale. Prices are in rupees; validity is the pass's duration in milliseconds. The
 * per-month prices, coupon state and offer metadata are filled in on the device.
 */
public class TBPass implements Parcelable {
    public String _id;
    public String title;
    public String titles;
    public String type;
    public String descriptions;
    public Integer cost;
    public int oldCost;
    public long validity;
    public String expiry;
    public String durationDesc;
    public boolean stopEvents;
    public boolean isRecommended;
    public String currentTime;
    public Offers offers;
    public String offerType;
    public String discountType;
    public Long discountValue;

    // Filled in on the device.
    public int durationInDays;
    public int newPricePerMonth;
    public int oldPricePerMonth;
    public TestPassOffersMetadata testPassOffersMetadata = new TestPassOffersMetadata();
    public String couponCode;
    public boolean couponApplied;
    public boolean isCouponApplied;
    public String couponAppliedText;
    public Integer costBeforeDiscount;
    public Integer costAfterDiscount;
    public DynamicCouponBundle dynamicCouponBundle;
    public boolean isJuspayTrans;
    public String itemId = "";
    public String itemType = "";
    public String module;
    public String clickText;
    public String screen;
    public String paymentMethod;
    public boolean havePass;
    public boolean isSelected;
    public boolean shouldShowCouponAppliedAnimation;
    public boolean isTheOnlyTestPass;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /** The day the pass would end if bought now. */
    public Date getExpiryDate() {
        return new Date(System.currentTimeMillis() + validity);
    }

    /** The duration as the cards show it: the server's description, else the number of days. */
    public String getDuration(Context context) {
        if (durationDesc != null && !durationDesc.isEmpty()) return durationDesc;
        long days = TimeUnit.MILLISECONDS.toDays(validity);
        return days + (days == 1 ? " Day" : " Days");
    }

    /** Saving over the old price, in whole percent; 0 without an old price. */
    public int getDiscountPercent() {
        if (oldCost <= 0 || cost == null) return 0;
        return Math.max(0, (oldCost - cost) * 100 / oldCost);
    }

    // Handed between screens in a Bundle: the pass travels as its JSON, as AppPreferences keeps it.
    public static final Creator<TBPass> CREATOR = new Creator<TBPass>() {
        @Override
        public TBPass createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), TBPass.class);
        }

        @Override
        public TBPass[] newArray(int size) {
            return new TBPass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
