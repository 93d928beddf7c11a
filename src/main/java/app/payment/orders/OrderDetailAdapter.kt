/*
 * Lays out an order summary as rows of two kinds, picked by item type. An OrderDetails item
 * becomes a summary row: a nested list of its bundles plus the coupon, GST and paid amounts. An
 * OrderConcern item becomes a row that is inflated but never bound. The layout id is also the view
 * type, so creation inflates it directly.
 */
package app.payment.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coupons.CouponDiffCallback
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.payment.R

/**
 * The order summary's rows: the order (its products, listed by [OrderSummaryAdapter], the coupon
 * taken off, the GST included and the amount paid) and, for an order not paid, the concern row.
 */
class OrderDetailAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is OrderConcern -> R.layout.item_order_concern
        else -> R.layout.item_order_summary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only the summary layout gets a holder with bind logic; any other type keeps its inflated
        // layout as it is.
        return if (viewType == R.layout.item_order_summary) OrderDetailsViewHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OrderDetailsViewHolder)?.bind(getItem(position) as OrderDetails)
    }

    class OrderDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val products: RecyclerView = view.findViewById(R.id.recycler_view)

        /**
         * Replaces each "{amount}" in the rupee_amount string with the value's toString(), so
         * 12.35 appears as "12.35" inside that template.
         */
        private fun rupees(amount: Any) = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount)
            .replace("{amount}", amount.toString())

        fun bind(details: OrderDetails) {
            products.layoutManager = LinearLayoutManager(itemView.context)
            // A new OrderSummaryAdapter on each bind keeps a recycled row from showing the
            // previous order's bundles.
            products.adapter = OrderSummaryAdapter().also { it.submitList(details.bundles) }
            // A coupon counts only with an amount above zero and a non-empty code. A null amount
            // (read as 0.0) or an empty code hides the coupon row.
            val coupon = details.coupons?.takeIf { (it.amount ?: 0.0) > 0.0 && !it.couponCode.isNullOrEmpty() }
            itemView.findViewById<View>(R.id.coupon_amount).visibility = if (coupon != null) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.coupon_applied_tv).text = coupon?.couponCode
            // The !! holds because takeIf kept only a coupon with a positive amount. With no
            // coupon, both texts are set to null.
            itemView.findViewById<TextView>(R.id.coupon_amount_text).text = coupon?.let { "- " + rupees(it.amount!!) }
            // Rounds GST to two places: 18.456 × 100 = 1845.6, which rounds to 1846, then ÷ 100.0
            // gives 18.46. Missing GST data shows 0.0.
            itemView.findViewById<TextView>(R.id.total_gst_amount_text).text = rupees(Math.round((details.gstData?.gstAmount ?: 0.0) * 100) / 100.0)
            itemView.findViewById<TextView>(R.id.paid_amount_text).text = rupees(details.finalCost)
        }
    }
}
