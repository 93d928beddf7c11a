/*
 * Tells the list adapter how to match PaymentMedium entries across list updates.
 */
package app.payment.partner

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.PaymentMedium

class PaymentMediumDiffCallback : DiffUtil.ItemCallback<PaymentMedium>() {
    /**
     * Items match on equals over the whole object, and areContentsTheSame is consulted only for
     * pairs that already pass this.
     */
    override fun areItemsTheSame(oldItem: PaymentMedium, newItem: PaymentMedium): Boolean {
        return oldItem == newItem
    }

    /**
     * Card lists are compared by size alone, so a changed card in a list of the same length does
     * not count as a content change here.
     */
    override fun areContentsTheSame(oldItem: PaymentMedium, newItem: PaymentMedium): Boolean {
        return oldItem.paymentUiType == newItem.paymentUiType &&
                oldItem.uiLayout == newItem.uiLayout &&
                oldItem.cardItems.size == newItem.cardItems.size &&
                oldItem.title == newItem.title
    }
}
