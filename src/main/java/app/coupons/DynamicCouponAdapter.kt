/*
 * Lists coupons in a RecyclerView, diffing submitted lists by equality through CouponDiffCallback.
 * Every row uses one view type, built by CouponViewHolder.create with the shared view model. Each
 * item is bound as a Coupon together with the skillCourse flag.
 */
package app.coupons

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.payment.R

class DynamicCouponAdapter(
    private val viewModel: DynamicCouponViewModel,
    private val skillCourse: Boolean,
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return R.layout.dynamic_coupon_item
    }

    /**
     * Every item must be a Coupon, because the cast throws for anything else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder as CouponViewHolder
        holder.bind(item as Coupon, skillCourse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CouponViewHolder.create(
            layoutInflater,
            viewGroup = parent,
            viewModel = viewModel
        )
    }
}
