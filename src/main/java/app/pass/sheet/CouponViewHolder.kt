/*
 * Binds the coupon row of the pass bottom sheet in one of three states, chosen from the item's two
 * flags. Its remove and offers clicks are forwarded to TbPassBottomSheetViewModel. Texts come
 * partly from string resources and partly from RemoteConfigManager. The Factory inflates the
 * data-bound layout that the adapter uses for this row.
 */
package app.pass.sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.resource_module.R
import passbinding.CouponBaseBinding

/**
 * This viewHolder is used to inflate the coupon code template to the RecyclerView
 */
class CouponViewHolder(
    private val binding: CouponBaseBinding,
    private val viewModel: TbPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TBPassBottomSheetCoupon) {

        binding.couponRemoveTv.text = itemView.rootView.context.getString(R.string.remove_with_underline)
        // Applied to the selected pass: green tick, offer-applied text and a visible remove link.
        // Applied but not to the selected pass: flag icon and not-applicable text, with the remove
        // link gone. Not applied: offer tag icon and remote coupon text. Every branch sets all
        // three visibilities, the icon and both texts, because RecyclerView reuses holders and
        // state from an earlier bind would otherwise remain.
        if (item.isApplied) {
            if (item.isCouponAppliedOnSelectedPass) {
                binding.tickIv.visibility = View.VISIBLE
                binding.couponCodeTv.visibility = View.VISIBLE
                binding.couponRemoveTv.visibility = View.VISIBLE
                binding.tickIv.setImageResource(R.drawable.ic_green_tick)
                binding.couponCodeTv.text = itemView.context.getString(R.string.offer_applied)
                binding.moreOfferTv.text =
                    RemoteConfigManager.getInstance().getDynamicCouponMoreOffersCta()
            } else {
                binding.tickIv.visibility = View.VISIBLE
                binding.couponCodeTv.visibility = View.VISIBLE
                binding.couponRemoveTv.visibility = View.GONE
                binding.tickIv.setImageResource(R.drawable.flag_option_selected)
                binding.couponCodeTv.text =
                    itemView.context.getString(R.string.coupon_not_applicable_on_selected_pass)
                binding.moreOfferTv.text =
                    RemoteConfigManager.getInstance().getDynamicCouponMoreOffersCta()
            }
        } else {
            binding.tickIv.visibility = View.VISIBLE
            binding.couponCodeTv.visibility = View.VISIBLE
            binding.couponRemoveTv.visibility = View.GONE
            binding.tickIv.setImageResource(R.drawable.ic_offer_tag)
            binding.couponCodeTv.text = RemoteConfigManager.getInstance().getDynamicCouponText()
            binding.moreOfferTv.text =
                RemoteConfigManager.getInstance().getDynamicCouponViewOffersCta()
        }


        // Listeners are reattached on each bind. They only call into the view model and read
        // nothing from item, so a reused holder does not act on stale row data.
        binding.moreOfferTv.setOnClickListener { view -> onApplyClick(view) }
        binding.couponRemoveTv.setOnClickListener { view -> onRemoveClick(view) }
    }

    private fun onApplyClick(view: View) {
        viewModel.showLoading()
    }

    private fun onRemoveClick(view: View) {
        viewModel.resetCoupon()
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: TbPassBottomSheetViewModel): CouponViewHolder {

            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<CouponBaseBinding>(
                inflater, com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode, viewGroup, false
            )

            return CouponViewHolder(binding, viewModel)
        }
    }

}
