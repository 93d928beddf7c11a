/*
 * Binds a fixed payment-success row in a RecyclerView. The companion factory inflates the item
 * layout through data binding without attaching it to the parent, and bind sets the caption from a
 * string resource and wires the back arrow.
 */
package postpayment.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.PaymentSuccessBaseBinding
import com.dornerio.tbapp.payment.R
import app.image.setThrottledClickListener

class PaymentSuccessViewHolder(private val binding: PaymentSuccessBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.apply {
            paymentSuccessfulTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.payment_successful_caps)
        }
        // The arrow finishes the Activity behind the row's context, which closes the whole screen
        // that hosts the list.
        binding.backArrowIv.setThrottledClickListener {
            (itemView.context as Activity).finish()
        }
    }

    companion object PaymentSuccessFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PaymentSuccessViewHolder {
            val binding = DataBindingUtil.inflate<PaymentSuccessBaseBinding>(inflater, LayoutRes, viewGroup, false)
            return PaymentSuccessViewHolder(binding)
        }

        val LayoutRes = R.layout.item_post_payment_annimation
    }
}
