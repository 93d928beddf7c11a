/*
 * Binds one test pass coupon row through data binding. create inflates test_pass_coupon_item, and
 * bind hands the coupon item and click listener to the binding. The holder keeps no state of its
 * own, and each bind replaces both binding variables.
 */
package app.courses.viewmore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TestPassCouponBinding
import app.listeners.pass.CouponItemListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem

class TestPassCouponViewHolder(private val binding: TestPassCouponBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : TestPassCouponViewHolder {
            val couponItemBinding = DataBindingUtil.inflate<TestPassCouponBinding>(inflater, R.layout.test_pass_coupon_item, viewGroup, false)

            return TestPassCouponViewHolder(couponItemBinding)
        }
    }

    fun bind(listener: CouponItemListener, couponItem: TestPassCouponItem) {
        binding.setCouponItem(couponItem)
        binding.setListener(listener)
        // Applies the new values at once, so a recycled row does not briefly show the previous
        // coupon.
        binding.executePendingBindings()
    }
}
