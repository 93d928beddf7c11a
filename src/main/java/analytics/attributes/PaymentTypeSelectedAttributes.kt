package analytics.attributes

/**
 * The way of paying the user chose for a course (full payment or instalments), with the price
 * and coupon. The event reads the fields below the constructor.
 */
class PaymentTypeSelectedAttributes(
    courseName: String? = null,
    productId: String? = null,
    specificCourseName: String? = null,
    installmentsSelected: String? = null,
    couponCode: String? = null,
    coursePrice: Any? = null,
    upfrontPayment: Any? = null,
    downPaymentAmount: Any? = null
) {
    var productName: String? = courseName
    var productId: String? = productId
    var screen: String? = specificCourseName
    var type: String? = installmentsSelected
    var coupon: String? = couponCode
    var discountValue: Double = (coursePrice as? Number)?.toDouble() ?: 0.0
    var amount: Double = (upfrontPayment as? Number)?.toDouble() ?: 0.0
    var category: String? = downPaymentAmount?.toString()
}
