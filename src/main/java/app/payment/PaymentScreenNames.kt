package app.payment

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.velviRa.Emi
import solvavio.EmiAccessSharedViewModel

// Members of the payment screen's models under the names AllPaymentFragment reads them by.

/** The EMI option picked in the EMI list ("-1": pay in full); the rows set it by setProductId. */
val EmiAccessSharedViewModel.emiOptionId: MutableLiveData<String> get() = productId

/** The payment media in the order the server's sequence gives. */
val PaymentPartnersDetails.list: List<PaymentMedium> get() = getList()

/** A copy of the EMI plan with its selection set. */
fun Emi.copy(isSelected: Boolean = this.selected): Emi = Emi().also {
    it.emiId = emiId
    it.emiPaymentStructures = emiPaymentStructures
    it.totalAmount = totalAmount
    it.raisePercentage = raisePercentage
    it.frequency = frequency
    it.selected = isSelected
}
