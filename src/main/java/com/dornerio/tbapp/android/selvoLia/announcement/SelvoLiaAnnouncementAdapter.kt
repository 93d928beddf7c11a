/*
 * Shows a mixed list of announcement headers and announcement entries in a RecyclerView. Each
 * item's class selects a layout resource id, and that id doubles as the view type.
 * onCreateViewHolder inflates that id through data binding into the matching holder, and
 * onBindViewHolder casts the holder back to the same pairing. Lists arrive through submitList and
 * are compared by SelvoLiaAnnouncementDiffCallback.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.announcement.viewholders.SelvoLiaAnnouncementHeaderViewHolder
import com.dornerio.tbapp.android.selvoLia.announcement.viewholders.SelvoLiaAnnouncementViewHolder
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem

class SelvoLiaAnnouncementAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        SelvoLiaAnnouncementDiffCallback()
    ) {


    /**
     * The returned layout id comes back as the view type in onCreateViewHolder; an item of any
     * other class maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is SelvoLiaAnnouncementTitleItem -> R.layout.purchased_course_item_announcement_header
            is SelvoLiaAnnouncementItem -> R.layout.purchased_course_item_announcement
            else -> 0
        }
    }

    /**
     * The casts hold only because getItemViewType and onCreateViewHolder pair each item class with
     * its holder class; items of other classes are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.apply {
            when (this) {
                is SelvoLiaAnnouncementTitleItem -> (holder as SelvoLiaAnnouncementHeaderViewHolder).bind(getItem(position) as SelvoLiaAnnouncementTitleItem)
                is SelvoLiaAnnouncementItem -> (holder as SelvoLiaAnnouncementViewHolder).bind(getItem(position) as SelvoLiaAnnouncementItem)
            }
        }

    }

    /**
     * A view type of 0, produced for unknown items, falls to the else branch and the trailing !!
     * then throws a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layout: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (layout) {
            R.layout.purchased_course_item_announcement_header -> {
                SelvoLiaAnnouncementHeaderViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        layout,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_announcement -> {
                SelvoLiaAnnouncementViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        layout,
                        parent,
                        false
                    )
                )
            }
            else -> null
        }!!
    }


}
