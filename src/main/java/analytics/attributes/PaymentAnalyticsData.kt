package analytics.attributes

/**
 * The payment partner or medium the user picked. Callers name the same values differently
 * (ppId or paymentPartner, productName or title or productTitle, ...); whichever is given is
 * kept, and the event reads the fields below the constructor.
 */
class PaymentAnalyticsData(
    paymentMedium: String? = null,
    ppId: String? = null,
    paymentPartner: String? = null,
    productId: String? = null,
    productName: String? = null,
    title: String? = null,
    productTitle: String? = null,
    productType: String? = null,
    productUiType: String? = null,
    paymentType: String? = null,
    paymentPlanType: String? = null,
    instalmentOption: String? = null,
    partnerPosition: String? = null,
    position: String? = null,
    sectionNumber: String? = null,
    goalId: String? = null,
    goalName: String? = null,
    bundleId: String? = null,
    bundleName: String? = null
) {
    var medium: String? = paymentMedium
    var ppId: String? = ppId ?: paymentPartner
    var productId: String? = productId
    var productName: String? = productName ?: title ?: productTitle
    var productType: String? = productType ?: productUiType
    var type: String? = paymentType ?: paymentPlanType ?: instalmentOption
    var position: String? = partnerPosition ?: position ?: sectionNumber
    var goalID: String? = goalId ?: bundleId
    var goalName: String? = goalName ?: bundleName
}
