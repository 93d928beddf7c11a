/*
 * Binds one "view more" row of the all-courses list and turns taps on it into loads on
 * AllCoursesViewModel. The companion create inflates the row, and bind picks one of two layouts
 * inside it: a footer showing a count of remaining subjects, or a container with a plain view-more
 * title. Tapping the title dispatches on the item's type string. Tapping the subtitle loads free
 * courses and asks the view model to refresh this row's adapter position. bind must run before any
 * tap, since it installs both listeners.
 */
package app.courses.viewmore

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding5.ConstraintTextBinding
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.resource_module.R

class ViewMoreViewHolder(private val binding: ConstraintTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object ViewMoreViewHolderFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewMoreViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val binding = DataBindingUtil.inflate<ConstraintTextBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.courses_view_more_item,
                viewGroup,
                false
            )
            return ViewMoreViewHolder(binding)
        }
    }

    private fun handleViewMoreClick(
        viewMoreItemViewType: ViewMoreItemViewType,
        allCoursesViewModel: AllCoursesViewModel,
        view: View
    ) {
        // Only these two type strings trigger a load; a tap on a row with any other type does
        // nothing.
        if(viewMoreItemViewType.type == "completeCourses"){
            allCoursesViewModel.loadTopCourses()
        }
        else if(viewMoreItemViewType.type == "subjectTagsCourses"){
            allCoursesViewModel.loadPassesList()
        }
    }

    private fun handleSubjectsClick(
        allCoursesViewModel: AllCoursesViewModel,
        viewHolder: ViewMoreViewHolder,
        view: View
    ) {
        allCoursesViewModel.loadFreeCourses()
        // The position is read when the tap happens, not at bind time, so it follows the row if
        // items moved after binding.
        allCoursesViewModel.refreshPosition(viewHolder.adapterPosition)
    }

    fun bind(
        allCoursesViewModel: AllCoursesViewModel,
        viewMoreItemViewType: ViewMoreItemViewType
    ) {
        // Footer mode needs both a nonzero count and the expanded-list flag. For example,
        // remainingTags 3 with the flag set shows "View 3 More Subjects " at 12sp, while
        // remainingTags 0 falls to the title branch whatever the flag is.
        if(viewMoreItemViewType.remainingTags != 0 && viewMoreItemViewType.isForExpandedSubjectLists){
            binding.container.visibility = View.GONE
            binding.footer.visibility = View.VISIBLE
            binding.subtitleView.setText("View "+viewMoreItemViewType.remainingTags+" More Subjects ")
            binding.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        else{
            binding.container.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
            binding.titleView.setText(itemView.context.getString(R.string.view_more))
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        // Both listeners are set on every bind, whichever view is visible. They replace the
        // listeners from the holder's previous item, so a recycled row never acts on that item's
        // data.
        binding.titleView.setOnClickListener {
            handleViewMoreClick(
                viewMoreItemViewType,
                allCoursesViewModel,
                it
            )
        }
        binding.subtitleView.setOnClickListener {
            handleSubjectsClick(
                allCoursesViewModel,
                viewHolder = this,
                it
            )
        }
    }
}
