/*
 * Shows Transaction items through ListAdapter, which diffs each submitted list against the
 * previous one with DIFF and binds each item into a TransactionViewHolder.
 */
package transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.payment.transaction.Transaction

/** The student's transactions, one order card each. */
class TransactionAdapter : ListAdapter<Transaction, TransactionViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows match by txnId, so a changed transaction with the same id is rebound in place. Full
         * equality then decides whether its content changed.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction) =
                oldItem.txnId == newItem.txnId

            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction) =
                oldItem == newItem
        }
    }
}
