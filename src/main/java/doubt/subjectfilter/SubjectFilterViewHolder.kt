/*
 * Builds and binds one row of the subject filter list. The row shows the filter name and is shaded
 * by its selection state. On tap, it posts an "apply_filter" SubjectFilterEvent carrying the
 * filter to the default EventBus, and SubjectFilterBottomSheet handles that event by dismissing
 * itself.
 */
package doubt.subjectfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractSubjectFilterBinding
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class SubjectFilterViewHolder(private val binding: AbstractSubjectFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subjectFilter: SubjectFilter) {
        binding.subjectFilterText.text = subjectFilter.name
        // Both branches set a colour, so a recycled row never keeps the previous item's shade.
        if (subjectFilter.isSelected)
            binding.containerLayout.setBackgroundColor(itemView.context.resources.getColor(R.color.pale_grey))
        else
            binding.containerLayout.setBackgroundColor(itemView.context.resources.getColor(R.color.white))

        binding.containerLayout.setOnClickListener {
            EventBus.getDefault().post(SubjectFilterEvent("apply_filter", subjectFilter))
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubjectFilterViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<AbstractSubjectFilterBinding>(
                inflater,
                com.dornerio.tbapp.doubt.R.layout.subject_filter_rv_item,
                viewGroup,
                false
            )
            return SubjectFilterViewHolder(binding)
        }
    }

}
