/*
 * Shows a single "view all" button row for suggested courses. bind resets the row's layout params
 * and wires the button. A tap launches AllSuggestedCoursesActivity, then tells the dashboard
 * helper to set a badge count and show a tab, both with 3.
 */
package app.peltedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewAllButtonBinding
import app.image.UiUtils
import com.dornerio.tbapp.android.HomeScreenView as DashboardActivityHelper
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity

class ViewAllCoursesViewHolder(private val binding: ViewAllButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.item_view_all_suggested_courses

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ViewAllCoursesViewHolder {
            val binding = DataBindingUtil.inflate<ViewAllButtonBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return ViewAllCoursesViewHolder(binding)
        }
    }

    fun bind() {
        // New params replace whatever inflation produced: full width, wrapped height and only a
        // 10dp top margin, converted by UiUtils.dpToPx.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(10), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
        binding.root.layoutParams = params
        // The casts require itemView.context to be a HomeScreenView, imported here as
        // DashboardActivityHelper. Any other Context throws ClassCastException at tap time, after
        // the activity launch has already been requested.
        binding.viewAllButton.setOnClickListener {
            AllSuggestedCoursesActivity.launch(itemView.context)
            (itemView.context as DashboardActivityHelper).setBadgeCount(3)
            (itemView.context as DashboardActivityHelper).showTab(3)
        }
    }
}
