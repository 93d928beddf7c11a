/*
 * Renders one order row: a numbered product name, a price with GST taken out, and an optional
 * installments line. The adapter creates holders through inflate and calls bind for each position;
 * bind delegates the installments text to bindInstallments.
 */
package app.payment.orders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.payment.binding.BaseProductPriceBinding
import com.dornerio.tbapp.models.payment.orderSummary.Bundle
import com.dornerio.tbapp.resource_module.R
import kotlin.math.roundToInt

class ProductViewHolder(private val binding: BaseProductPriceBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun inflate(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ProductViewHolder {
            val binding = DataBindingUtil.inflate<BaseProductPriceBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.item_order_product,
                viewGroup,
                false
            )
            return ProductViewHolder(binding)
        }
    }

    private fun bindInstallments(installments: List<Int>) {
        binding.emiText.visibility = View.VISIBLE

        // Each ordinal is followed by " & ". dropLast(3) later removes the last separator, so two
        // entries read "A & B".
        var value = ""
        for (installment in installments) {
            value +=
                UiUtils.toOrdinal(installment) + " & "
        }
        binding.emiText.text = itemView.context.getString(
            R.string.installments
        ).replace(
            "{number}", value.dropLast(3)
        )
    }

    // Rounds to two decimal places
    private fun Double.roundToPaise(): Float {
        // For example, 84.746 becomes 8474.6, rounds to 8475 and divides back to 84.75.
        return (this * 100).roundToInt()
            .toFloat().div(100)
    }

    fun bind(productDetails: Bundle) {
        // adapterPosition is zero-based, so the first row reads "1. name".
        binding.productName.text = "${adapterPosition.plus(1)}. ${productDetails.name}"

        // With a positive gst, the cost is scaled by 1 − gst/(100+gst) to take the GST share out
        // of the inclusive cost, then rounded to two decimals. Otherwise the cost is shown as it
        // is.
        val value = if (productDetails.gst > 0 && !TextUtils.isEmpty(productDetails.gst.toString())) {
            productDetails.cost.times(1 - (productDetails.gst / (100 + productDetails.gst))).roundToPaise()
        } else {
            productDetails.cost.toFloat()
        }
        // The {amount} placeholder in the rupee string is replaced with the float's text.
        binding.productPrice.text = itemView.context.getString(R.string.rupee_amount)
            .replace("{amount}", value.toString())

        // A null or empty list hides the line explicitly, because a recycled holder may still show
        // it from a previous bind.
        if (productDetails.emiInstallments != null && productDetails.emiInstallments!!.isNotEmpty()) {
            bindInstallments(productDetails.emiInstallments!!)
        } else {
            binding.emiText.visibility = View.GONE
        }

    }
}
