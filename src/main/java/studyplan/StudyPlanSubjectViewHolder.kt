package studyplan

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import itembinding.StudyPlanSubjectItemBinding

/**
 * One subject row of the study plan schedule: its title, attempted over total items and the
 * progress; a tap hands the row's section bundle to the schedule view model.
 */
class StudyPlanSubjectViewHolder(
    private val binding: StudyPlanSubjectItemBinding,
    private val viewModel: SelvoLiaScheduleViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(selvoLiaScheduleItem: SelvoLiaScheduleItem, isDalteVia: Boolean) {
        val root = binding.root
        root.findViewById<TextView>(R.id.title_text)?.text = selvoLiaScheduleItem.title
        // Attempted over total, e.g. 3 of 10 gives "3/10 items".
        root.findViewById<TextView>(R.id.subtitle_text)?.text =
            "${selvoLiaScheduleItem.attemptedItems}/${selvoLiaScheduleItem.totalItems} items"
        root.findViewById<ProgressBar>(R.id.progress_bar)?.progress = selvoLiaScheduleItem.percentage
        // The bundle is the item's own, so the section name and flag are written into that item.
        val bundle = selvoLiaScheduleItem.selvoLiaSectionBundle
        bundle.sectionName = selvoLiaScheduleItem.title
        bundle.isDalteVia = isDalteVia
        root.setOnClickListener { viewModel.onSectionClicked(bundle, bindingAdapterPosition) }
    }
}
