/*
 * Shows a list of EMI plans in a RecyclerView: each Emi item gets the pay_in_parts_item view type
 * and an EmiViewHolder. Each row is bound with the shared EmiAccessViewModel, so a tap on a row
 * reaches that view model.
 */
package app.payment.partner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.payment.R
import solvavio.EmiAccessViewModel

class EmiAdapter(context: Context, private val viewModel: EmiAccessViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PaymentUiDiffCallback()) {
    /**
     * Widens the inherited protected getItem to public without changing what it returns.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)

        if (holder is EmiViewHolder) holder.bind(item as Emi, viewModel)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Only Emi items map to a layout; any other item gets type 0, which onCreateViewHolder has
        // no case for, so its !! throws a NullPointerException.
        return when (getItem(position)) {
            is Emi -> R.layout.pay_in_parts_item
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.pay_in_parts_item -> EmiViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
