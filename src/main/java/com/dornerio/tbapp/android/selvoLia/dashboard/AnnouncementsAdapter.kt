/*
 * Feeds Announcement items to a RecyclerView as card rows, with DiffUtil driving updates through
 * AnnouncementsDiffCallback. The layout resource id doubles as the view type, so getItemViewType
 * and onCreateViewHolder must agree on it. Each card holder gets the Context, maxLength and the
 * dashboard ViewModel so its button can remove announcements.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AnnouncementBinding2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement

class AnnouncementsAdapter(
        val context: Context,
        val maxLength: Int,
        val viewModel: SelvoLiaDashboardViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementsDiffCallback()) {

    /**
     * Widened to public so AnnouncementsItemDecorator can read items by adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is Announcement -> R.layout.announcements_card_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        when (item) {
            is Announcement -> (holder as AnnouncementsCardViewHolder).bind(item, maxLength)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(context)

        // Only the card layout type is built; any other type yields null and the !! below throws,
        // so the list must hold only Announcement items.
        val viewHolder = when (viewType) {

            R.layout.announcements_card_item -> {
                val binding = DataBindingUtil.inflate<AnnouncementBinding2>(
                        layoutInflater,
                        R.layout.announcements_card_item,
                        parent,
                        false
                )
                AnnouncementsCardViewHolder(context, binding, maxLength, viewModel)
            }
            else -> null
        }
        return viewHolder!!
    }
}
