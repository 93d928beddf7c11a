/*
 * Matches announcement entries for DiffUtil by _id, createdOn and docId together; any pair that
 * isn't two Announcements never matches.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement

class AnnouncementsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Announcement && newItem is Announcement) {
            return oldItem._id == newItem._id && oldItem.createdOn == newItem.createdOn && oldItem.docId == newItem.docId
        }
        return false
    }

    /**
     * Uses the same three keys, so matched items always count as unchanged and aren't rebound.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        if (old is Announcement && new is Announcement) {
            return old._id == new._id && old.createdOn == new.createdOn && old.docId == new.docId
        }
        return false
    }
}
