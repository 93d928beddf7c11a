package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Attributes of the coupon bottom curtain events. The constructor takes the coupon sheet's
 * names; the event reads the goal, product, coupon and screen fields.
 */
class CouponBottomCurtainEventAttributes(
    GoalId: String = "",
    GoalName: String = "",
    CouponId: String = "",
    Products: String = "",
    FlowId: String = "",
    CouponCode: String = "",
    CouponValue: String = "",
    Destination: String = "",
    FlowType: String = ""
) {
    var goalID: String = GoalId
    var goalName: String = GoalName
    var productIDs: String = CouponId
    var productNames: String = Products
    var productType: String = FlowId
    var couponCode: String = CouponCode
    var discountValuePercent: String = CouponValue
    var client: String = Destination
    var screen: String = FlowType
    var category: String = FlowId
}
