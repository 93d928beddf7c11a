/*
 * Binds a subtitle row by putting the item's title in subtitleTv and its link text in the hidden
 * titleTv. The click listener is passed to the layout as its viewModel binding variable.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.SubtitleItemViewType
import listeners.ModuleClickListener
import app.databinding5.TextViewModelBinding

class CourseSubtitleViewHolder(
    val binding: TextViewModelBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: ModuleClickListener, subtitleItemViewType: SubtitleItemViewType) {

        binding.titleTv.visibility = View.GONE
        binding.subtitleTv.text = subtitleItemViewType.title
        binding.titleTv.text = subtitleItemViewType.linkText

        binding.viewModel = clickListener
    }
}
