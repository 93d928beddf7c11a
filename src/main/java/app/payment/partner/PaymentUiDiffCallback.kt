/*
 * Tells DiffUtil that no old and new items ever match, so every list update replaces and rebinds
 * all rows.
 */
package app.payment.partner

import androidx.recyclerview.widget.DiffUtil

class PaymentUiDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        return false
    }
}
