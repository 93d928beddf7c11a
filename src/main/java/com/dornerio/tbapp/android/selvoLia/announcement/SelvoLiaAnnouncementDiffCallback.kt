/*
 * Both checks return false, so DiffUtil treats every item of a newly submitted list as new and
 * rebinds all rows.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import androidx.recyclerview.widget.DiffUtil

class SelvoLiaAnnouncementDiffCallback : DiffUtil.ItemCallback<Any>() {


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
