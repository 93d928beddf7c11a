/*
 * Shows one EMI payment row in a RecyclerView. create inflates the shared payment-status layout,
 * and bind fills the ordinal instalment label and the amount, then styles the status chip. A
 * status equal to "pay now", ignoring case, gets a green chip and a 3-pixel green card outline.
 * Any other status shows the status and due date on a grey chip and removes the card outline. The
 * text colours and tint captured at construction let a recycled holder drop the green styling.
 */
package app.installment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentStatusBinding
import app.core.getOrdinalSuffix
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.select.R

class EmiPaymentViewHolder(private val binding: PaymentStatusBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured from the freshly inflated layout before any bind. The grey branch of bindStatus
     * uses them to restore the layout's own colours after a green row has recoloured this view.
     */
    private val defaultStatusTextColors = binding.statusText.textColors
    private val defaultStatusTint = binding.statusText.backgroundTintList

    companion object {
        val layoutRes = R.layout.item_installment_cost_emi_standalone

        fun create(inflater: LayoutInflater, parent: ViewGroup): EmiPaymentViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = DataBindingUtil.inflate<PaymentStatusBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return EmiPaymentViewHolder(binding)
        }
    }

    fun bind(emi: EMIPaymentStructure) {
        bindAmount(emi.installmentNo, emi.amount)
        bindStatus(emi.status, emi.dueOn, emi)
    }

    private fun bindAmount(installmentNumber: Int, amountToPay: Double) {
        with(binding.totalTextView) {
            text = context.getString(com.dornerio.tbapp.resource_module.R.string.installment_number)
                .replace(
                    "{number}", getOrdinalSuffix(installmentNumber)
                )
        }
        // The Double is printed with its default toString, so an amount of 1500.0 shows as 1500.0
        // after the symbol, followed by a trailing space.
        binding.totalAmountText.text = "\u20B9 $amountToPay "
    }

    private fun bindStatus(status: String?, dueDate:String?, installment: EMIPaymentStructure) {
        with(binding.statusText) {
            if (status != null && status.equals("pay now", true) ) {
                text = status
                background = ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.rounded_light_green_bg)
                backgroundTintList = ContextCompat.getColorStateList(context, com.dornerio.tbapp.resource_module.R.color.light_green)
                setTextColor(ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.green_60))
                binding.card.strokeWidth = 3
                binding.card.radius = 30f
                binding.card.strokeColor = (ContextCompat.getColor(binding.statusText.context, com.dornerio.tbapp.resource_module.R.color.green_60))
            } else {
                text = status + " " + dueDate
                background = ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.status_grey_emi_standalone)
                backgroundTintList = defaultStatusTint
                setTextColor(defaultStatusTextColors)
                binding.card.strokeWidth = 0
            }
        }
        with(binding.lineView) {
            visibility = if (installment.isLast) View.GONE else View.VISIBLE
        }
    }

}
