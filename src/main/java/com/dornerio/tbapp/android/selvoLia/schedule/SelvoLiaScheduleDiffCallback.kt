package com.dornerio.tbapp.android.selvoLia.schedule

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem

/**
 * Both checks compare the same fields, so an item whose progress changes is treated as a new item
 * rather than an updated one.
 */
class SelvoLiaScheduleDiffCallback : DiffUtil.ItemCallback<SelvoLiaScheduleItem>() {
    override fun areItemsTheSame(
        old: SelvoLiaScheduleItem,
        new: SelvoLiaScheduleItem
    ): Boolean =
        old.title == new.title && old.percentage == new.percentage && old.attemptedItems == new.attemptedItems && old.totalItems == new.totalItems && old.selvoLiaSectionBundle.sectionId == new.selvoLiaSectionBundle.sectionId && old.sectionId == new.sectionId && old.index == new.index

    override fun areContentsTheSame(
        old: SelvoLiaScheduleItem,
        new: SelvoLiaScheduleItem
    ): Boolean =
        old.title == new.title && old.percentage == new.percentage && old.attemptedItems == new.attemptedItems && old.totalItems == new.totalItems && old.selvoLiaSectionBundle.sectionId == new.selvoLiaSectionBundle.sectionId && old.sectionId == new.sectionId && old.index == new.index
}
