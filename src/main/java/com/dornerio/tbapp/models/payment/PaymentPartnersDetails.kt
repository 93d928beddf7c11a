/*
 * Holds the payment options that Gson reads from JSON: one optional medium for each kind of
 * payment, a partner container, and a list of names that sets their order. getList uses that order
 * to build the list of media that have items.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentPartnersDetails(
    @SerializedName("sequence")
    val sequence: List<String>,
    @SerializedName("cards")
    val cards: PaymentMedium?,
    @SerializedName("netbanking")
    val netbanking: PaymentMedium?,
    @SerializedName("upi")
    val upi: PaymentMedium?,
    @SerializedName("wallet")
    val wallet: PaymentMedium?,
    @SerializedName("sharePayment")
    val sharePayment: PaymentMedium?,
    @SerializedName("paymentPartner")
    val paymentPartner: PaymentPartnerContainer
) {
    // Resolves each name in sequence to the property of the same name and keeps non-empty media in that order
    fun getList(): List<PaymentMedium> {
        val list = mutableListOf<PaymentMedium>()
        for (key in sequence) {
            var pmedium: Any? = null
            try {
                // The lookup goes by Kotlin property name, not by JSON key. A name with no
                // matching field throws, gets printed, and leaves pmedium null, so that name is
                // skipped.
                val renamedField = this.javaClass.getDeclaredField(key)
                pmedium = renamedField.get(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (pmedium is PaymentMedium && pmedium.cardItems.size > 0) {
                list.add(pmedium)
            }
        }
        return list
    }
}
