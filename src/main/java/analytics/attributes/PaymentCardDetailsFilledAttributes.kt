/*
 * Immutable card type, bank and brand, each defaulting to an empty string.
 */
package analytics.attributes

data class PaymentCardDetailsFilledAttributes(
    val ppCardType: String = "",
    val ppCardBank: String = "",
    val ppCardBrand: String = ""
)
