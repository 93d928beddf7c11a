package com.dornerio.tbapp.android.selvoLia.schedule

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem

/**
 * Items are matched by their section and index; progress fields are compared only as contents, so
 * an item whose progress changes is treated as an updated item.
 */
class SelvoLiaScheduleDiffCallback : DiffUtil.ItemCallback<SelvoLiaScheduleItem>() {
    override fun areItemsTheSame(
        old: SelvoLiaScheduleItem,
        new: SelvoLiaScheduleItem
    ): Boolean =
        old.selvoLiaSectionBundle.sectionId == new.selvoLiaSectionBundle.sectionId && old.sectionId == new.sectionId && old.index == new.index

    override fun areContentsTheSame(
        old: SelvoLiaScheduleItem,
        new: SelvoLiaScheduleItem
    ): Boolean =
        old.title == new.title && old.percentage == new.percentage && old.attemptedItems == new.attemptedItems && old.totalItems == new.totalItems && old.selvoLiaSectionBundle.sectionId == new.selvoLiaSectionBundle.sectionId && old.sectionId == new.sectionId && old.index == new.index
}
