/*
 * Binds a coupon item and its action listener to the row, then runs pending bindings at once so
 * the views update within this bind rather than on a later frame.
 */
package app.course.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CouponBinding
import com.dornerio.tbapp.models.viewType.CouponItem
import ui.coupon.CouponItemListener

class CouponViewHolder(private val binding: CouponBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(listener: CouponItemListener, couponItem: CouponItem) {
        binding.setCouponItem(couponItem)
        binding.setCouponAction(listener)
        binding.executePendingBindings()
    }
}
