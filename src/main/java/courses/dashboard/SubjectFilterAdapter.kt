/*
 * Lists subject filter chips, diffed by SubjectListDiffCallback. Each item is cast to
 * SubjectFilterItemViewType when bound, so any other item type throws ClassCastException.
 */
package courses.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter.SubjectListDiffCallback
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

class SubjectFilterAdapter(
    private val viewModel: SelvoLiaScheduleViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SubjectListDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SubjectFilterViewHolder).bind(item as SubjectFilterItemViewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Holder creation goes through SubjectFilterViewHolder.create, which uses the schedule
        // view model as the chip click listener.
        return SubjectFilterViewHolder.create(inflater, parent, viewModel)
    }
}
