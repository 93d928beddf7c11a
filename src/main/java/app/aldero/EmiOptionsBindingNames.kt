package app.aldero

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.binding.BaseEmiOptionsBinding
import com.dornerio.tbapp.models.velviRa.Emi

// The EMI options sheet's views under the names the sheet reads, and a copy of an EMI plan with
// its selection changed.

val BaseEmiOptionsBinding.closeIv: ImageView get() = closeButton
val BaseEmiOptionsBinding.payInFullCl: ConstraintLayout get() = payInFullLayout
val BaseEmiOptionsBinding.payInEmiCl: ConstraintLayout get() = payInEmiLayout

/** A new plan with the same fields as this one and the given selection. */
fun Emi.copy(isSelected: Boolean = this.isSelected): Emi = Emi().also {
    it.emiId = emiId
    it.emiPaymentStructures = emiPaymentStructures
    it.totalAmount = totalAmount
    it.raisePercentage = raisePercentage
    it.frequency = frequency
    it.selected = isSelected
}
