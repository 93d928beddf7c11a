/*
 * Shows a mixed list of checkout and instalment items in one RecyclerView, with ListAdapter
 * diffing each submitted list through EmiDiffCallback. getItemViewType picks a view type from the
 * item's class, onCreateViewHolder turns that type into a view holder, and onBindViewHolder casts
 * the item back by the holder's class. These three mappings must stay in step whenever an item
 * kind is added or changed. Most view types are layout ids, while two are fixed numbers.
 */
package app.velvira.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.models.HideShowListModel
import app.checkout.models.TotalAmountModel
import app.course.viewholders.VelviRaVideoViewHolder
import app.installment.ui.CouponCostViewHolder
import app.installment.ui.EmiPaymentViewHolder
import app.installment.ui.HidePlanViewHolder
import app.installment.ui.InstalmentViewHolder
import app.installment.ui.VerticalContainerViewHolder
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment

class VelviRaAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(EmiDiffCallback()) {

    /**
     * Fixed view types for items that have no layout id of their own; they must not equal any
     * layout id used as a view type.
     */
    private val emiViewType = 200
    private val genericViewType = 100

    /**
     * Made public so callers outside the adapter can read the item at a position; it only forwards
     * to ListAdapter.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {

        // The first matching branch wins. An item of any other class gets view type 0, which
        // matches no branch in onCreateViewHolder and so reaches its fallback.
        return when (val item = getItem(position)) {
            is VelviRaInfo -> {
                VelviRaVideoViewHolder.layoutId
            }
            is Instalment -> {
                InstalmentViewHolder.layoutRes
            }
            is TotalAmountModel -> {
                CouponCostViewHolder.getLayoutId()
            }
            is EMIPaymentStructure -> {
                emiViewType
            }
            is GenericModel<*> -> {
                genericViewType
            }
            is HideShowListModel -> {
                HidePlanViewHolder.layoutRes
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast assumes the item and holder were paired by the type mapping above. A holder of
        // an unlisted class is left unbound.
        when (holder) {
            is VelviRaVideoViewHolder -> {
                holder.bind(item as VelviRaInfo)
            }
            is InstalmentViewHolder -> {
                holder.bind(item as Instalment)
            }
            is CouponCostViewHolder -> {
                holder.bind(item as TotalAmountModel)
            }
            is VerticalContainerViewHolder -> {
                holder.bind(item as GenericModel<*>)
            }
            is EmiPaymentViewHolder -> {
                holder.bind(item as EMIPaymentStructure)
            }
            is HidePlanViewHolder -> {
                holder.bind(item as HideShowListModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Branches are checked from top to bottom, e.g. a GenericModel item gets type 100 and a
        // VerticalContainerViewHolder here.
        when {
            viewType == VelviRaVideoViewHolder.layoutId -> {
                return VelviRaVideoViewHolder.create(inflater, parent)
            }
            viewType == InstalmentViewHolder.layoutRes -> {
                return InstalmentViewHolder.create(inflater, parent)
            }
            viewType == genericViewType -> {
                return VerticalContainerViewHolder.create(inflater, parent)
            }
            viewType == CouponCostViewHolder.getLayoutId() -> {
                return CouponCostViewHolder.create(inflater, parent)
            }
            viewType == emiViewType -> {
                return EmiPaymentViewHolder.create(inflater, parent)
            }
            viewType == HidePlanViewHolder.layoutRes -> {
                return HidePlanViewHolder.create(inflater, parent)
            }
        }
        // Unknown view types fall back to the coupon cost row
        return CouponCostViewHolder.create(inflater, parent)
    }
}
