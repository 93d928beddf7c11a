package com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter

import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractFilterBinding
import com.dornerio.tbapp.base.FilterListener
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.resource_module.R

class SubjectListViewHolder(
    val binding: AbstractFilterBinding,
    val clickListener: FilterListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subjectFilter: SubjectFilterItemViewType) {
        binding.run {
            // Background and text style are set in both branches because recycled holders keep the
            // previous item's look.
            if (subjectFilter.isSelected) {
                filterText.setBackgroundResource(R.drawable.bg_grey_round_12)
                // The single-argument setTextAppearance needs API 23; older devices must pass the
                // context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // this will get executed on devices running on android 6.0 or later
                    filterText.setTextAppearance(R.style.Style28B_NoColorChange)
                } else {
                    // this will get executed on devices running on android 5.1 or earlier
                    filterText.setTextAppearance(
                        itemView.context, R.style.Style28B_NoColorChange
                    )
                }
            } else {
                filterText.setBackgroundResource(R.drawable.bg_white_round_12)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // this will get executed on devices running on android 6.0 or later
                    filterText.setTextAppearance(R.style.Style28C)
                } else {
                    // this will get executed on devices running on android 5.1 or earlier
                    filterText.setTextAppearance(
                        itemView.context, R.style.Style28C
                    )
                }
            }
            filterText.text = subjectFilter.subjectName
            // The course id goes into query and the subject id into category, so the listener gets
            // both on click.
            query = subjectFilter.courseId
            category = subjectFilter.subjectId
            setSelected(subjectFilter.isSelected)
            listener = clickListener
        }
    }
}
