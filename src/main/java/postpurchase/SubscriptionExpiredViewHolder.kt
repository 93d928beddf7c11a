/*
 * Binds the card for a subscription that has already expired. It builds the title from the goal
 * expiry text with the goal name substituted, and it routes taps to the listener's
 * onSubExpiryWarning. The holder keeps no state beyond its binding, so each bind overwrites the
 * title and the click listener.
 */
package postpurchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goal.callbacks.GoalSubExpiryListener
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.tb_super.R
import app.databinding.RenewAlertBaseBinding

class SubscriptionExpiredViewHolder(val binding: RenewAlertBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_subscription_expired

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SubscriptionExpiredViewHolder {
            val binding: RenewAlertBaseBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return SubscriptionExpiredViewHolder(binding)
        }
    }

    fun bind(item: SubscriptionExpiredUIModel, listener: GoalSubExpiryListener) {

        val titleString = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.goal_expiry_text)

        // The goal name is empty when there are no titles, so the placeholder simply disappears.
        // Otherwise it is a space followed by the first title's value.
        val goalName = if (item.goalSubExpiryDataModel?.goalSubData?.goalTitle.isNullOrEmpty()) {
            ""
        } else {
            " ${item.goalSubExpiryDataModel?.goalSubData?.goalTitle!![0].value}"
        }

        val title = titleString.replace("{{goal-name}}", goalName)
        binding.titleTv.text = title

        // The listener is replaced on every bind, so a recycled holder reports only the item it
        // currently shows.
        binding.root.setOnClickListener { onRootClick(item, listener, it) }
    }

    private fun onRootClick(
        model: SubscriptionExpiredUIModel,
        listener: GoalSubExpiryListener,
        view: View
    ) {
        // A tap does nothing when the item has no expiry data.
        model.goalSubExpiryDataModel?.let {
            listener.onSubExpiryWarning(it)
        }
    }
}
