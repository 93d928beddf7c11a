package com.dornerio.tbapp.models.tbPassBottomSheet;

/** The coupon row of the pass bottom sheet: whether a coupon is applied, and to the selected pass. */
public class TBPassBottomSheetCoupon {
    public boolean applied;
    public boolean couponAppliedOnSelectedPass;
    public boolean whiteBackground;

    public TBPassBottomSheetCoupon() {
    }

    public TBPassBottomSheetCoupon(boolean applied, boolean couponAppliedOnSelectedPass) {
        this.applied = applied;
        this.couponAppliedOnSelectedPass = couponAppliedOnSelectedPass;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public boolean isCouponAppliedOnSelectedPass() {
        return couponAppliedOnSelectedPass;
    }

    public void setCouponAppliedOnSelectedPass(boolean couponAppliedOnSelectedPass) {
        this.couponAppliedOnSelectedPass = couponAppliedOnSelectedPass;
    }
}
