/*
 * Shows coupons for one course, one row per Coupon item. Each item's view type is the coupon row
 * layout id, and onCreateViewHolder turns that id into a CouponViewHolder. onBindViewHolder then
 * hands the holder the coupon together with the course id and the two coupon view models the
 * adapter holds. NoOpInstructorDiffCallback counts every pair as different, so each submitted list
 * replaces all rows.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CouponViewHolder
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.select.R
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel

class CouponAdapter(
    private val courseId: String,
    private val couponCodeApplyViewModel: CouponCodeApplyViewModel,
    private val couponSharedViewModel: CouponSharedViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(NoOpInstructorDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that isn't a Coupon gets type 0, which onCreateViewHolder has no branch for, so
        // the list must hold only Coupon items.
        return 0.let {
            when (getItem(position)) {
                is Coupon -> R.layout.dynamic_coupon_course_item
                else -> it
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            when (holder) {
                is CouponViewHolder ->
                    holder.bind(
                        it as Coupon,
                        courseId,
                        couponCodeApplyViewModel,
                        couponSharedViewModel
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.dynamic_coupon_course_item -> {
                CouponViewHolder.create(
                    layoutInflater,
                    parent
                )
            }
            else -> null
        }!!
    }
}
