/*
 * Drives the pass bottom sheet's RecyclerView from one mixed list of Any, with ListAdapter diffing
 * updates through PassDiffCallback. getItemViewType maps each item's class to a view type, and
 * onCreateViewHolder turns that type into a holder. onBindViewHolder picks the bind call from the
 * holder's class and casts the item to match. Each holder receives the shared
 * TbPassBottomSheetViewModel, so row clicks flow back into it, while the spacer footer gets the
 * nullable actions view model.
 */
package app.pass.sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import app.lanlarix.enrollment.AlnoLiaViewModel
import app.zaltetia.compose.ComposeGoalHolder
import app.zaltetia.compose.PlanViewHolder
import app.testpass.PassItemViewHolder
import app.data.SpacerItem

/**
 * This adapter is used to display various elements of pass bottomsheet.
 */

class PassBottomSheetAdapter(
    private val viewModel: TbPassBottomSheetViewModel,
    private val actions: AlnoLiaViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    PassDiffCallback()
) {

    companion object {
        private val MAX_VISIBLE_ITEMS = AlnoLiaViewModel.MAX_VISIBLE_ITEMS
        private val PAGE_SIZE = TbPassBottomSheetViewModel.PASS_PAGE_SIZE
        /**
         * These codes must differ from each other and from the plan layout id that is also used as
         * a view type. RecyclerView pools holders by type, so a holder is only reused for items of
         * the same type.
         */
        private const val PASS_HEADER_VT = 4001
        private const val PASS_ITEM_VT = 4002
        private const val PASS_CTA_VT = 4003
        private const val PASS_COUPON_VT = 4004
        private const val PASS_FOOTER_VT = 4005
    }

    override fun getItemViewType(position: Int): Int {

        super.getItemViewType(position)

        // Checks run in order against the item's class, and an item matching none of them falls
        // through to 0. PlanDetails uses its layout id as the view type instead of a numeric
        // constant.
        if (position >= 0) {
            when {
                getItem(position) is TBPassBottomSheetHeader -> {
                    return PASS_HEADER_VT
                }
                getItem(position) is TBPass -> {
                    return PASS_ITEM_VT
                }
                getItem(position) is TBPassBottomSheetCTA -> {
                    return PASS_CTA_VT
                }
                getItem(position) is TBPassBottomSheetCoupon -> {
                    return PASS_COUPON_VT
                }
                getItem(position) is SpacerItem -> {
                    return PASS_FOOTER_VT
                }
                getItem(position) is PlanDetails -> {
                    return R.layout.item_super_tbpass_plans
                }
            }
        }

        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // Dispatch is by holder class rather than by view type, so each cast assumes the item was
        // paired with this holder during creation. ComposeGoalHolder binds without the item.
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(item as TBPassBottomSheetHeader)
            }
            is PassItemViewHolder -> {
                holder.bind(item as TBPass)
            }
            is CtaViewHolder -> {
                holder.bind(item as TBPassBottomSheetCTA)
            }
            is CouponViewHolder -> {
                holder.bind(item as TBPassBottomSheetCoupon)
            }
            is ComposeGoalHolder -> {
                holder.bind()
            }
            is PlanViewHolder -> {
                holder.bind(item as PlanDetails, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // PASS_COUPON_VT has no branch of its own: it lands in else, as does the 0 returned for an
        // unrecognised item, and both get a CouponViewHolder.
        when (viewType) {
            PASS_HEADER_VT -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.tb_pass_bottomsheet_item_header,
                    parent,
                    false
                )
                return HeaderViewHolder(view)
            }
            PASS_ITEM_VT -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.tb_pass_bottomsheet_item_card_new,
                    parent,
                    false
                )
                return PassItemViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
            }
            PASS_CTA_VT -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.course_pass_item_buy_button,
                    parent,
                    false
                )
                return CtaViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
            }
            PASS_FOOTER_VT -> {
                // The footer holder gets actions instead of viewModel, and actions may be null.
                return ComposeGoalHolder.create(LayoutInflater.from(parent.context), parent, actions)
            }
            R.layout.item_super_tbpass_plans -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_super_tbpass_plans,
                    parent,
                    false
                )
                return PlanViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.course_pass_item_couponcode,
                    parent,
                    false
                )
                return CouponViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
            }
        }
    }

}
