package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Attributes of the goals bottom curtain viewed event. The constructor takes the coupon sheet's
 * names; the event reads the goal, product and screen fields.
 */
class BottomCurtainViewedEventAttributes(
    GoalId: String = "",
    GoalName: String = "",
    CouponId: String = "",
    Products: String = "",
    FlowId: String = "",
    FlowType: String = ""
) {
    var goalID: String = GoalId
    var goalName: String = GoalName
    var productID: String = CouponId
    var productName: String = Products
    var type: String = FlowId
    var screen: String = FlowType
}
