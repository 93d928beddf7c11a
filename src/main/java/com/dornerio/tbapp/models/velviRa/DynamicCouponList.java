package com.dornerio.tbapp.models.velviRa;

import com.dornerio.tbapp.models.dynamicCoupons.Coupon;

import java.util.List;

/** The coupons that can be applied to a course, shown as one row. */
public class DynamicCouponList {
    public List<Coupon> couponList;

    public DynamicCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }
}
