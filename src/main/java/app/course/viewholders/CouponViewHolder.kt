package app.course.viewholders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponBaseBinding
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R

/**
 * Shows one coupon with claim and remove actions and keeps Coupon.isApplied in step with the
 * visible state.
 */
class CouponViewHolder constructor(private val binding: CouponBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindClaimedState() {
        binding.claimTv.text = itemView.context.getString(R.string.coupon_claimed)
        binding.crossIv.visibility = VISIBLE
        binding.root.setBackgroundResource(R.drawable.coupon_bg)
        binding.couponIv.setImageResource(R.drawable.active_coupon_ic)
        // Only the claimed state sets the title colour. Unclaimed never resets it, so a recycled
        // holder keeps the grey.
        binding.titleTv.setTextColor(Color.parseColor("#8a8a8a"))
    }

    private fun bindUnclaimedState() {
        binding.crossIv.visibility = View.INVISIBLE
        binding.claimTv.text = itemView.context.getString(R.string.claim_coupon)
        binding.root.setBackgroundResource(R.drawable.coupon_bg_red)
        binding.couponIv.setImageResource(R.drawable.inactive_coupon_ic)
    }

    private fun bindClickListeners(
        coupon: Coupon,
        courseId: String,
        couponCodeApplyViewModel: CouponCodeApplyViewModel,
        couponSharedViewModel: CouponSharedViewModel
    ) {
        // Listeners are chosen from isApplied at bind time. After a tap changes the state, the
        // handler stays the same until the next bind.
        if (coupon.isApplied) {
            binding.claimTv.setOnClickListener {
                onAppliedCouponClick(coupon, couponSharedViewModel, this, it)
            }
        } else {
            binding.claimTv.setOnClickListener {
                onApplyClick(couponCodeApplyViewModel, coupon, courseId, this, it)
            }
        }
        binding.crossIv.setOnClickListener {
            onRemoveCouponClick(coupon, couponSharedViewModel, this, it)
        }
    }

    fun bind(
        coupon: Coupon,
        courseId: String,
        couponCodeApplyViewModel: CouponCodeApplyViewModel,
        couponSharedViewModel: CouponSharedViewModel
    ) {
        binding.titleTv.text = coupon.shortDesc
        binding.subtitleTv.text = coupon.longDesc

        bindClickListeners(coupon, courseId, couponCodeApplyViewModel, couponSharedViewModel)

        if (coupon.isApplied) {
            bindClaimedState()
        } else {
            bindUnclaimedState()
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CouponViewHolder {
            val binding: CouponBaseBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.select.R.layout.dynamic_coupon_course_item,
                viewGroup,
                false
            )
            return CouponViewHolder(binding)
        }

        /**
         * Tapping an applied coupon's claim text behaves the same as tapping the cross: it clears
         * the flag, removes the coupon from the shared model and redraws it as unclaimed.
         */
        private fun onAppliedCouponClick(
            coupon: Coupon,
            couponSharedViewModel: CouponSharedViewModel,
            holder: CouponViewHolder,
            view: View
        ) {
            coupon.isApplied = false
            couponSharedViewModel.removeAppliedCoupon()
            holder.bindUnclaimedState()
        }

        private fun onApplyClick(
            couponCodeApplyViewModel: CouponCodeApplyViewModel,
            coupon: Coupon,
            courseId: String,
            holder: CouponViewHolder,
            view: View
        ) {
            // The claimed look is shown as soon as the request is sent, before any result arrives,
            // and coupon.isApplied is not set here.
            couponCodeApplyViewModel.applyCouponCode(coupon.code, courseId, "course")
            holder.bindClaimedState()
        }

        private fun onRemoveCouponClick(
            coupon: Coupon,
            couponSharedViewModel: CouponSharedViewModel,
            holder: CouponViewHolder,
            view: View
        ) {
            coupon.isApplied = false
            couponSharedViewModel.removeAppliedCoupon()
            holder.bindUnclaimedState()
        }
    }
}
