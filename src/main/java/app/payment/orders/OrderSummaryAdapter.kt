/*
 * Shows order items in a RecyclerView and diffs list updates with CouponDiffCallback. A Bundle
 * item's view type is the item_order_product layout id. onCreateViewHolder turns that type into a
 * ProductViewHolder, and onBindViewHolder hands the Bundle to it.
 */
package app.payment.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coupons.CouponDiffCallback
import com.dornerio.tbapp.models.payment.orderSummary.Bundle
import com.dornerio.tbapp.payment.R

class OrderSummaryAdapter() :
    ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // Using the layout id as the view type avoids a separate constant; any other item gets 0.
        return when (item) {
            is Bundle -> R.layout.item_order_product
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is ProductViewHolder -> holder.bind(item as Bundle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            // Only the product layout id produces a holder here.
            R.layout.item_order_product -> ProductViewHolder.inflate(li, parent)
            else -> null
        }
        return holder!!
    }
}
