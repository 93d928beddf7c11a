package app.payment.helpers

import com.dornerio.tbapp.models.payment.PaymentMedium

class PaymentMethodCodes {
    companion object {

        /**
         * Wallets map to 4 for the thumb layout and 7 otherwise; netbanking maps to 3, and any
         * other UI type falls back to 4.
         */
        fun getPaymentCode(medium: PaymentMedium): Int {
            when {
                medium.paymentUiType == "wallet" -> {
                    return if (medium.uiLayout == "thumb")
                        4
                    else
                        7
                }
                medium.paymentUiType == "netbanking" -> {
                    return 3
                }
                else -> return 4
            }
        }

        /** How many partners of the medium its row shows before the "More" item. */
        fun getVisibleCount(medium: PaymentMedium): Int = getPaymentCode(medium)

        /** The first partner that only the "More" sheet lists (the ones after the row's visible ones). */
        fun getMoreItemsStartIndex(medium: PaymentMedium): Int = getPaymentCode(medium)

    }
}
