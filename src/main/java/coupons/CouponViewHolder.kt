/*
 * Draws one coupon row and keeps its look in step with the coupon's isApplied flag. bind fills the
 * two texts, attaches the tap handlers, and then applies the claimed or unclaimed look. The
 * handlers change isApplied on the Coupon object itself, report the change through
 * SmartCouponInterface, and redraw the look directly without going back through the adapter. Each
 * state method sets the claim text, cross visibility, background, icon and title colour, so either
 * one fully replaces the look the other set.
 */
package coupons

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.ThemeUtils
import app.payment.binding.CouponBinding
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R

class CouponViewHolder(private val binding: CouponBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CouponViewHolder {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            val binding = DataBindingUtil.inflate<CouponBinding>(
                    inflater,
                    com.dornerio.tbapp.payment.R.layout.dynamic_coupon_common_item, viewGroup, false)
            return CouponViewHolder(binding)
        }
    }

    /**
     * The handlers are replaced on every bind, so a recycled row acts on the coupon it was last
     * bound to.
     */
    fun bind(coupon: Coupon,smartCouponInterface: SmartCouponInterface){

        binding.titleText.text = coupon.shortDesc
        binding.subtitleText.text = coupon.longDesc
        bindClickListeners(coupon,smartCouponInterface)
        // The look is taken from isApplied as it is at bind time, so a row redrawn after a tap
        // shows whatever state that tap left behind.
        if (coupon.isApplied){
            showClaimedState()
        }else{
            showUnclaimedState()
        }
    }

    private fun bindClickListeners(coupon: Coupon,smartCouponInterface: SmartCouponInterface){
        // The claim button's action reads isApplied at tap time, so it follows the state a tap
        // changes.
        binding.claimText.setOnClickListener {
            if (coupon.isApplied){
                // The flag is cleared before onCouponsChanged runs, so the handler already sees
                // the coupon as unclaimed.
                coupon.isApplied = false
                smartCouponInterface.onCouponsChanged()
                showUnclaimedState()
            }else{
                // The claimed look and isApplied are set before any result.
                smartCouponInterface.onClaimCoupon(coupon.code, "", "", "", "")
                coupon.isApplied = true
                showClaimedState()
            }
        }

        // The cross only ever unclaims, and it can be tapped only while it is visible, which is in
        // the claimed state.
        binding.crossImage.setOnClickListener {
            coupon.isApplied = false
            smartCouponInterface.onCouponsChanged()
            showUnclaimedState()
        }
    }

    /**
     * Restores the theme's primary text colour, undoing the grey from the claimed state.
     */
    private fun showUnclaimedState(){
        // INVISIBLE rather than GONE keeps the cross's space, so the row's layout does not shift
        // between the two states.
        binding.crossImage.visibility = View.INVISIBLE
        binding.claimText.text = itemView.context.getString(R.string.claim_coupon)
        binding.root.setBackgroundResource(R.drawable.dynamic_coupon_bg)
        binding.couponImage.setImageResource(R.drawable.inactive_coupon_ic)
        binding.titleText.setTextColor(ThemeUtils.resolveColor(binding.titleText.context, R.attr.color_textPrimary))
    }

    private fun showClaimedState(){
        binding.claimText.text = itemView.context.getString(R.string.coupon_claimed)
        binding.crossImage.visibility = View.VISIBLE
        binding.root.setBackgroundResource(R.drawable.dynamic_coupon_selected_bg)
        binding.couponImage.setImageResource(R.drawable.active_coupon_ic)
        // This is a fixed colour, not a theme attribute, so the claimed title looks the same under
        // every theme.
        binding.titleText.setTextColor(Color.parseColor("#8a8a8a"))
    }

}
