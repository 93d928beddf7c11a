/*
 * Holds one coupon code as a mutable string, empty until assigned.
 */
package com.dornerio.tbapp.models.mockTest

class TestPassCouponItem {
    var couponCode: String = ""
}
