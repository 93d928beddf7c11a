// The coupon cards' outlines: a rounded card with a round notch cut into each side
// (app.accordion.CutoutShape: notch radius, then corner radius).
package app.ui.shape

typealias CouponCardShape = app.accordion.CutoutShape
typealias CouponTicketShape = app.accordion.CutoutShape
