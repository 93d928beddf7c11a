/*
 * Binds one schedule item into a section row: text fields, a progress bar, the click handler and a
 * section bundle whose name is taken from the item's title.
 */
package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SelvoLiaSectionBinding2
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import app.selvolia.SelvoLiaItem

class SelvoLiaScheduleActiveViewHolder(
    private val binding: SelvoLiaSectionBinding2,
    private val clickListener: SelvoLiaItem
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        selvoLiaScheduleItem: SelvoLiaScheduleItem,
        position: String
    ) {
        binding.apply {
            subtitleText.text = position
            countText.text = selvoLiaScheduleItem.title
            // Shows progress as attempted over total, e.g. 3 attempted of 10 gives "3/10 items".
            titleText.text =
                "${selvoLiaScheduleItem.attemptedItems}/${selvoLiaScheduleItem.totalItems} items"
            progressBar.progress = selvoLiaScheduleItem.percentage
            setViewModel(clickListener)
            val selvoLiaSectionBundle = selvoLiaScheduleItem.selvoLiaSectionBundle
            // Sets the name before setSectionBundle so the bound bundle carries this item's title.
            selvoLiaSectionBundle.sectionName = selvoLiaScheduleItem.title
            setSectionBundle(selvoLiaSectionBundle)

        }
    }
}
