/*
 * Shows schedule sections as a diffed list. onCreateViewHolder inflates studyplan_subjectwise_item
 * for every view type and wraps it in a StudyPlanSubjectViewHolder tied to the schedule view
 * model. onBindViewHolder then hands each item, plus the flag given at construction, to that
 * holder.
 */
package courses.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleDiffCallback
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import itembinding.StudyPlanSubjectItemBinding
import studyplan.StudyPlanSubjectViewHolder

/**
 * isDalteVia is passed unchanged to every bind; the dashboard fragment supplies its isSelvoLia
 * value here.
 */
class ScheduleItemAdapter(private val viewModel: SelvoLiaScheduleViewModel, private val isDalteVia: Boolean) :
    ListAdapter<SelvoLiaScheduleItem, RecyclerView.ViewHolder>(SelvoLiaScheduleDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<StudyPlanSubjectItemBinding>(
            inflater,
            R.layout.studyplan_subjectwise_item,
            parent,
            false
        )
        return StudyPlanSubjectViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list is diffed by SelvoLiaScheduleDiffCallback, so getItem reflects the
        // latest submitted list.
        val selvoLiaScheduleItem = getItem(position)
        (holder as StudyPlanSubjectViewHolder).bindItem(
            selvoLiaScheduleItem,
            isDalteVia
        )
    }
}
