/*
 * Shows one coupon as a card and lets the user claim it or drop it. bind writes the descriptions,
 * sets the tap handlers, then draws the claimed or unclaimed look from coupon.isApplied. Both look
 * helpers set the same five views, so a recycled card keeps nothing from its last coupon. Tapping
 * claim on an applied coupon, or tapping the cross, clears isApplied on the shared Coupon object,
 * asks CouponSharedViewModel to remove the applied coupon and redraws the card unclaimed at once.
 * Tapping claim on an unapplied coupon only sends an apply request through
 * CouponCodeApplyViewModel.
 */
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

class CouponViewHolder constructor(private val binding: CouponBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind changes it, so bindUnclaimedState can undo the
     * grey that bindClaimedState puts on the title.
     */
    private val defaultTitleColors = binding.titleTv.textColors

    /**
     * The claimed look shows the cross so the coupon can be removed, and switches the label,
     * background and icon to their active forms.
     */
    private fun bindClaimedState() {
        binding.claimTv.text = itemView.context.getString(R.string.coupon_claimed)
        binding.crossIv.visibility = VISIBLE
        binding.root.setBackgroundResource(R.drawable.coupon_bg)
        binding.couponIv.setImageResource(R.drawable.active_coupon_ic)
        // The claimed state greys the title. Unclaimed restores the layout's original colour.
        binding.titleTv.setTextColor(Color.parseColor("#8a8a8a"))
    }

    /**
     * INVISIBLE rather than GONE keeps the cross's space in the layout, so the card keeps its
     * shape in both states.
     */
    private fun bindUnclaimedState() {
        binding.crossIv.visibility = View.INVISIBLE
        binding.claimTv.text = itemView.context.getString(R.string.claim_coupon)
        binding.root.setBackgroundResource(R.drawable.coupon_bg_red)
        binding.couponIv.setImageResource(R.drawable.inactive_coupon_ic)
        binding.titleTv.setTextColor(defaultTitleColors)
    }

    private fun bindClickListeners(
        coupon: Coupon,
        courseId: String,
        couponCodeApplyViewModel: CouponCodeApplyViewModel,
        couponSharedViewModel: CouponSharedViewModel
    ) {
        // The handler reads isApplied at tap time, so it follows state changes between binds.
        binding.claimTv.setOnClickListener {
            if (coupon.isApplied) {
                onAppliedCouponClick(coupon, couponSharedViewModel, this, it)
            } else {
                onApplyClick(couponCodeApplyViewModel, coupon, courseId, this, it)
            }
        }
        binding.crossIv.setOnClickListener {
            onRemoveCouponClick(coupon, couponSharedViewModel, this, it)
        }
    }

    /**
     * Listeners are set again on every bind so they capture this coupon and course id, not those
     * of an earlier item shown by the same holder.
     */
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

    /**
     * The tap handlers live here and take the holder as a parameter, so each one redraws the exact
     * holder whose listener called it.
     */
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

        private fun onAppliedCouponClick(
            coupon: Coupon,
            couponSharedViewModel: CouponSharedViewModel,
            holder: CouponViewHolder,
            view: View
        ) {
            // The flag is cleared on the Coupon object itself, so a later tap or the next bind of
            // this coupon treats it as unapplied.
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
            // Only the request is sent here. The page marks the coupon applied and redraws its rows
            // once the server accepts it, so a refused coupon never reads claimed.
            couponCodeApplyViewModel.applyCouponCode(coupon.code, courseId, "course")
        }

        /**
         * Takes the same three steps as onAppliedCouponClick: the flag is cleared, the shared view
         * model is told, and the card is redrawn unclaimed.
         */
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
