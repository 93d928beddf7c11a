/*
 * Shows coupons as rows built by CouponViewHolder and passes each row the same
 * SmartCouponInterface, so every tap reaches one handler. When a new list is submitted, old and
 * new coupons count as the same item when they are equal, and the row is redrawn only when the id
 * or isApplied changed.
 */
package coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

class CouponAdapter(private val couponInterface: SmartCouponInterface) : ListAdapter<Coupon, CouponViewHolder>(object : DiffUtil.ItemCallback<Coupon>(){
    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        // Only id and isApplied are compared, so a coupon whose descriptions changed but whose id
        // and isApplied did not keeps its old row text.
        return oldItem.id == newItem.id && oldItem.isApplied == newItem.isApplied
    }
}) {
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(getItem(position), couponInterface)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // Every row has the same layout, so viewType is not used.
        return CouponViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
