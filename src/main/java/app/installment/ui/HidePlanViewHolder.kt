/*
 * Binds the show-all/hide toggle under an instalment plan list. The toggle appears only when the
 * full and short lists differ in size, and its label follows showingAll. A tap flips showingAll
 * and posts the list to display next on the default EventBus.
 */
package app.installment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShowAllTextBinding
import app.checkout.models.HideShowListModel
import app.core.Event2
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus

class HidePlanViewHolder(private val binding: ShowAllTextBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.item_hide_show_list_emi

        fun create(inflater: LayoutInflater, parent: ViewGroup):HidePlanViewHolder{
            val binding = DataBindingUtil.inflate<ShowAllTextBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return HidePlanViewHolder(binding)
        }
    }

    fun bind(item: HideShowListModel) {
        with(binding.showAllText) {
            visibility = if (item.fullList.size != item.shortList.size) View.VISIBLE else View.GONE
            text = if (!item.showingAll) {
                context.getString(com.dornerio.tbapp.resource_module.R.string.show_plan)
            } else {
                context.getString(com.dornerio.tbapp.resource_module.R.string.hide_plan)
            }
            // The listener is replaced on every bind, so a recycled holder always toggles the item
            // it was last bound to.
            setOnClickListener {
                togglePlan(item)
            }
        }
    }

    private fun togglePlan(installmentList: HideShowListModel) {
        with(binding.showAllText) {
            // The branch is chosen by the label now shown, not by showingAll. The label itself is
            // not changed here; it only updates when bind runs again with this item.
            if (text == context.getString(com.dornerio.tbapp.resource_module.R.string.show_plan)) {
                installmentList.showingAll = true
                EventBus.getDefault().post(Event2(installmentList.fullList))
            } else {
                installmentList.showingAll = false
                EventBus.getDefault().post(Event2(installmentList.shortList))
            }
        }
    }


}
