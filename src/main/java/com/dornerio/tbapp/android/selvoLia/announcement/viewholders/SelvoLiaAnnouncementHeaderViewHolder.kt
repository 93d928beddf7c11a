/*
 * Row holder for a section title: bind writes the item's sectionTitle into titleText, and the
 * binding is its only state, so each bind overwrites what a recycled row showed.
 */
package com.dornerio.tbapp.android.selvoLia.announcement.viewholders

import androidx.recyclerview.widget.RecyclerView
import unnamed.SectionTitleBinding
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem

class SelvoLiaAnnouncementHeaderViewHolder(val binding: SectionTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaAnnouncementTitleItem: SelvoLiaAnnouncementTitleItem) {
        binding.apply { titleText.text = selvoLiaAnnouncementTitleItem.sectionTitle }
    }
}
