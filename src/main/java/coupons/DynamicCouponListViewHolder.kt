/*
 * Shows one group of coupons in one of two ways. A group of exactly one coupon fills a standalone
 * card inside this view. A group of any other size hides the card and shows a horizontal list of
 * CouponAdapter rows. The standalone card follows the same rules as a coupon row: its handlers
 * change isApplied on the Coupon, report through SmartCouponInterface, and redraw the look
 * directly. Both paths receive the same SmartCouponInterface.
 */
package coupons

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils
import app.binding3.CouponBaseBinding

class DynamicCouponListViewHolder(private val binding: CouponBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DynamicCouponListViewHolder {
            val binding = DataBindingUtil.inflate<CouponBaseBinding>(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.smart_dynamic_coupon_parent_layout, viewGroup, false)
            return DynamicCouponListViewHolder(binding)
        }
    }

    fun bind(dynamicCouponList : DynamicCouponList,smartCouponInterface: SmartCouponInterface){
        // Only a size of exactly one takes the card path. Zero goes to the list path, so an empty
        // group shows an empty horizontal list instead of a card.
        if (dynamicCouponList.couponList.size == 1){
            binding.couponListRv.visibility = View.GONE
            binding.standaloneContainer.visibility = View.VISIBLE
            binding.titleTv.text = dynamicCouponList.couponList[0].shortDesc
            binding.subtitleTv.text = dynamicCouponList.couponList[0].longDesc
            // The listeners are bound before the look is set and are replaced on every bind, so
            // the card always acts on the coupon currently shown.
            bindClickListeners(dynamicCouponList.couponList[0],smartCouponInterface)
            if (dynamicCouponList.couponList[0].isApplied){
                showClaimedState()
            }else{
                showUnclaimedState()
            }
        }else{
            binding.standaloneContainer.visibility = View.GONE
            binding.couponListRv.visibility = View.VISIBLE
            // Each bind of a multi-coupon group creates a new adapter and layout manager, so the
            // inner list starts with no earlier list to compare against.
            val adapter = CouponAdapter(smartCouponInterface)
            // The list scrolls sideways, and false keeps the first coupon at the start edge.
            binding.couponListRv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL,false)
            binding.couponListRv.adapter = adapter
            // From here on, each row in the list handles its own taps through CouponViewHolder.
            adapter.submitList(dynamicCouponList.couponList)
        }
    }

    private fun bindClickListeners(coupon: Coupon,smartCouponInterface: SmartCouponInterface){
        // Same rule as the coupon row: the claim action reads isApplied at tap time.
        binding.claimTv.setOnClickListener {
            if (coupon.isApplied){
                // The flag is cleared before onCouponsChanged, so the handler sees the coupon as
                // unclaimed.
                coupon.isApplied = false
                smartCouponInterface.onCouponsChanged()
                showUnclaimedState()
            }else{
                // The coupon code is passed along with four empty extras, and the card switches to
                // the claimed look without waiting for any result.
                smartCouponInterface.onClaimCoupon(coupon.code, "", "", "", "")
                coupon.isApplied = true
                showClaimedState()
            }
        }

        // The cross only unclaims, and it is visible only in the claimed state.
        binding.crossIv.setOnClickListener {
            coupon.isApplied = false
            smartCouponInterface.onCouponsChanged()
            showUnclaimedState()
        }
    }

    /**
     * Restores the theme's primary text colour, undoing the grey from the claimed state.
     */
    private fun showUnclaimedState(){
        binding.crossIv.visibility = View.INVISIBLE
        binding.claimTv.text = itemView.context.getString(R.string.claim_coupon)
        // The background goes on standaloneContainer rather than the root, because the root also
        // holds the horizontal list.
        binding.standaloneContainer.setBackgroundResource(R.drawable.dynamic_coupon_bg)
        binding.couponIv.setImageResource(R.drawable.inactive_coupon_ic)
        binding.titleTv.setTextColor(ThemeUtils.resolveColor(binding.titleTv.context, R.attr.color_textPrimary))
    }

    private fun showClaimedState(){
        binding.claimTv.text = itemView.context.getString(R.string.coupon_claimed)
        binding.crossIv.visibility = View.VISIBLE
        binding.standaloneContainer.setBackgroundResource(R.drawable.dynamic_coupon_selected_bg)
        binding.couponIv.setImageResource(R.drawable.active_coupon_ic)
        // This is a fixed grey, not a theme attribute, unlike the colour the unclaimed state
        // restores.
        binding.titleTv.setTextColor(Color.parseColor("#8a8a8a"))
    }

}
