/*
 * Lists subject filter entries with a ListAdapter diffed by SubjectListDiffCallback. It creates
 * one SubjectListViewHolder per row and hands each one the schedule view model as its click
 * listener.
 */
package com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

class SubjectListAdapter(
    private val viewModel: SelvoLiaScheduleViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SubjectListDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are typed Any, so both casts assume every list entry is a
        // SubjectFilterItemViewType, and any other entry throws ClassCastException.
        val item = getItem(position)
        (holder as SubjectListViewHolder).bind(item as SubjectFilterItemViewType)
    }

    /**
     * viewType is ignored, so every row is inflated from the same layout without attaching to the
     * parent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = SubjectListViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.subject_filter_item, parent, false
        ),
        viewModel
    )
}
