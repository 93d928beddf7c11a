// The coupon card's outline as the coupon list names it: a rounded card with a round notch cut into
// each side (app.accordion.CutoutShape: notch radius, then corner radius).
package app.ui.shapes

typealias CouponShape = app.accordion.CutoutShape
