/*
 * Radio-button row for one tag in the goal filter sheet. Its checked state comes from the filter
 * id saved in AppPreferences. A tap tells the view model, saves the tag's id and title as the new
 * filter, and sets progressShown to true, which makes DalteViaFilterSheet close itself.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.GoalHeadingBaseBinding
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.R
import app.goalstate.AppPreferences
import app.spacing.GalraVelCourseViewModel

class GoalFilterViewHolder(val binding: GoalHeadingBaseBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    companion object Factory {
        val layoutRes = R.layout.layout_goals_bottom_sheet_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): GoalFilterViewHolder {
            val binding = DataBindingUtil.inflate<GoalHeadingBaseBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return GoalFilterViewHolder(binding)
        }
    }

    fun bind(
        responseData: TagStats,
        model: GalraVelCourseViewModel,
        adapterPosition: Int,
    ) {
        // The saved id is compared with this row's id to decide whether this row is the selected
        // one.
        if (AppPreferences.getToShowFilterInSuper() == responseData.id) {
            // Every other row is cleared below, so a recycled holder never keeps an old check
            // state.
            binding.goalsRb.isChecked = true
        } else if (AppPreferences.getToShowFilterInSuper() == "" && responseData.titles == "All") {
            // No filter saved yet: the "All" entry is shown as selected
            binding.goalsRb.isChecked = true
        } else {
            binding.goalsRb.isChecked = false
        }
        binding.goalHeading.text = responseData.titles
        binding.containerLayout.setOnClickListener {
            // The view model is told first. After that, the id and title are saved, and only then
            // is progressShown set to true, so the selection is stored before the sheet is
            // removed.
            model.onFilterClicked(responseData, "classes", adapterPosition)
            AppPreferences.setToShowFilterInSuper(responseData.id)
            AppPreferences.setSelectedFilterInSuper(responseData.titles)
            model.setProgressShown(true)
        }
    }
}
