/*
 * Binds one attempt-status filter row: a checkbox whose state, label and divider come from an
 * AttemptStatusFilterItem. Its changes are forwarded to the shared view model through
 * toggleStatusFilter. The adapter builds holders with create and reuses them across items, so bind
 * resets the listener on every call.
 */
package app.rallarel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CheckableRowBinding
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.test.R

class AttemptStatusFilterViewHolder(private val binding: CheckableRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AttemptStatusFilterViewHolder {
                // The row layout is item_attempt_filter, not the layout id that the adapter uses
                // as its view type.
                val binding: CheckableRowBinding = DataBindingUtil.inflate(inflater, R.layout.item_attempt_filter, viewGroup, false)
                return AttemptStatusFilterViewHolder(binding)
            }
        }

    fun bind(attemptStatusFilterItem: AttemptStatusFilterItem,
             reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel) {
        // The checkbox is set from the item's state, with the previous listener detached first.
        binding.checkBox.setOnCheckedChangeListener(null)
        // Without the detach, this assignment on a reused row would fire the listener of the row's
        // previous item and toggle that item in the view model.
        binding.checkBox.isChecked = attemptStatusFilterItem.isChecked

        // Attached after the state is set, so only later changes reach the view model.
        bindCheckListener(attemptStatusFilterItem, reAttemptQuestionsSharedViewModel)

        // filterNameToShowInt is used as a string resource id.
        binding.checkBox.text = itemView.context.getString(attemptStatusFilterItem.filterNameToShowInt)

        // The divider is hidden for the last item and shown for every other item.
        binding.divider.visibility = if (attemptStatusFilterItem.isLastItem) View.GONE else View.VISIBLE
    }

    private fun bindCheckListener(attemptStatusFilterItem: AttemptStatusFilterItem, reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel) {
        binding.checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, checked: Boolean ->
            onItemCheckedChanged(
                reAttemptQuestionsSharedViewModel,
                attemptStatusFilterItem,
                buttonView,
                checked
            ) }
    }

    private fun onItemCheckedChanged(
        reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel,
        attemptStatusFilterItem: AttemptStatusFilterItem,
        buttonView: CompoundButton,
        checked: Boolean) {
        // Both branches make the same call with the new state.
        if (checked) {
            reAttemptQuestionsSharedViewModel.toggleStatusFilter(attemptStatusFilterItem, checked)
        } else {
            reAttemptQuestionsSharedViewModel.toggleStatusFilter(attemptStatusFilterItem, checked)
        }
    }
}
