/*
 * Tells ListAdapter when two filter entries are the same row and when that row must be rebound,
 * and non-filter items never match.
 */
package com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

class SubjectListDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return if (old is SubjectFilterItemViewType && new is SubjectFilterItemViewType) {
            old == new
        } else false
    }

    /**
     * Only selection, course id, subject id and name are compared, so changes to any other field
     * do not trigger a rebind.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return if (old is SubjectFilterItemViewType && new is SubjectFilterItemViewType) {
            (old.isSelected == new.isSelected && old.courseId == new.courseId && old.subjectId == new.subjectId && old.subjectName == new.subjectName)
        } else false

    }
}
