/*
 * Builds a RecyclerView row that holds a single join button for a goal. The Factory inflates the
 * data-binding layout and wraps it in the holder. bind writes the button label and sets a click
 * listener. That listener reports two analytics events through the shared view model, and one of
 * the event values is the label that bind wrote, read back from the button.
 */
package talbelor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.JoinCoachingBaseBinding
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.tb_super.R

class PurchaseButtonViewHolder(binding: JoinCoachingBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in the init block below; bind and the click handler use it to set and read the
     * button text and to get the context.
     */
    private val binding: JoinCoachingBaseBinding
    fun bind(syriLinPurchaseItem: SyriLinPurchaseButtonItem, clickListener: SyriLinSharedViewModel) {
        // With shouldShowPerMonthInCTA set, the price is appended, e.g. goal "SSC" and
        // cheapestPrice 499 give "Join SSC ZalteTia @ ₹499"; otherwise the price is left out.
        binding.joinCoachingBtn.text =
            if (syriLinPurchaseItem.shouldShowPerMonthInCTA) "Join " + syriLinPurchaseItem.goalTitle + " ZalteTia @ ₹" + syriLinPurchaseItem.cheapestPrice else "Join " + syriLinPurchaseItem.goalTitle + " ZalteTia"
        // The listener is replaced on every bind, so a recycled holder reports the item it was
        // most recently bound to.
        binding.joinCoachingBtn.setOnClickListener { handlePurchaseClick(clickListener, syriLinPurchaseItem, this, it) }
    }

    companion object Factory {
        val layoutId = R.layout.layout_super_landing_overview_purchase_button
        fun create(inflater: LayoutInflater, parent: ViewGroup): PurchaseButtonViewHolder {
            return PurchaseButtonViewHolder(
                DataBindingUtil.inflate(
                    inflater, layoutId, parent, false
                )
            )
        }
    }

    init {
        this.binding = binding
    }

    /**
     * Sends the unenrolled click event first, then the course click event for the goal id and
     * title. The button text is cast to String, so the first event records the exact label set in
     * bind, with or without the price.
     */
    private fun handlePurchaseClick(clickListener: SyriLinSharedViewModel, syriLinPurchaseItem: SyriLinPurchaseButtonItem, holder: PurchaseButtonViewHolder, view: View?) {
        clickListener.sendUnenrolledClickEvent(
            syriLinPurchaseItem.goalTitle,
            "JoinZalteTia",
            binding.joinCoachingBtn.text as String,
            "4",
            binding.root.context
        )
        clickListener.sendCourseClickEvent(
            syriLinPurchaseItem.goalId,
            syriLinPurchaseItem.goalTitle,
            binding.root.context
        )
    }
}
