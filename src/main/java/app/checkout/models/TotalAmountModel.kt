/*
 * Holds an integer amount, whether a coupon applies, and its discount.
 */
package app.checkout.models

data class TotalAmountModel(
    val amount: Int,
    var withCoupon : Boolean = false,
    var discountAmount :Int = 0
)
