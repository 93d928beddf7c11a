/*
 * Both checks always return false, so DiffUtil treats every item of a newly submitted list as new
 * and rebinds every row on each submission.
 */
package doubt.subjectfilter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFilterDiffCallback : DiffUtil.ItemCallback<SubjectFilter>() {

    override fun areContentsTheSame(oldItem: SubjectFilter, newItem: SubjectFilter): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: SubjectFilter, newItem: SubjectFilter): Boolean {
        return false
    }
}
