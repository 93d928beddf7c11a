/*
 * Mutable holder for one coupon code, which starts empty.
 */
package com.dornerio.tbapp.models.viewType

class CouponItem {
    var couponCode: String = ""
}
