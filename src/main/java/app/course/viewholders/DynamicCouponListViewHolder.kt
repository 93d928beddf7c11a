/*
 * Shows a horizontally scrolling strip of coupons inside one row of the course page. Each bind
 * builds a fresh CouponAdapter that carries the course id and both coupon view models. It then
 * gives the inner list a horizontal LinearLayoutManager and submits the row's coupons. As a
 * result, every coupon card in the strip shares the same view models for apply and remove.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicCouponParentBinding
import app.course.adapters.CouponAdapter
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.select.R

class DynamicCouponListViewHolder constructor(private val binding: DynamicCouponParentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(dynamicCouponList: DynamicCouponList, courseId: String, couponCodeViewModel: CouponCodeApplyViewModel, couponSharedViewModel: CouponSharedViewModel) {
        val couponAdapter = CouponAdapter(courseId, couponCodeViewModel, couponSharedViewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = couponAdapter
        // The coupon list is passed on as List<Any>? to fit submitList, and a null list is passed
        // unchanged.
        couponAdapter.submitList(dynamicCouponList.couponList as List<Any>?)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DynamicCouponListViewHolder {
            val binding: DynamicCouponParentBinding = DataBindingUtil.inflate(inflater, R.layout.dynamic_coupon_parent, viewGroup, false)
            return DynamicCouponListViewHolder(binding)
        }
    }
}
