package upiapps

/**
 * The UPI apps list (a JSON array) kept from an earlier payment-SDK answer, read when the payment
 * screen opens; null when there is none or it could not be read.
 */
object PreloadedUpiApps {
    @JvmStatic
    var appsJson: String? = null
}
