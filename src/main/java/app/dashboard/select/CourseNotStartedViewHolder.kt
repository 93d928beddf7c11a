/*
 * Shows a course-not-started card whose description is item.classFrom and whose save button,
 * through the throttled click extension, asks the host SelvoLiaActivity to refresh its fragment.
 */
package app.dashboard.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.DescButtonBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import app.image.setThrottledClickListener as setDebouncedClickListener

class CourseNotStartedViewHolder(private val binding: DescButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutRes = R.layout.item_select_dashboard_course_not_started
        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseNotStartedViewHolder {
            val binding: DescButtonBinding = DataBindingUtil.inflate(
                inflater, layoutRes, parent, false
            )

            return CourseNotStartedViewHolder(binding)
        }
    }

    fun bind(item: CourseNotStarted) {
        binding.descTv.text = item.classFrom
        // The cast requires the holder's context to be a SelvoLiaActivity; any other context
        // throws ClassCastException when the button is clicked.
        binding.saveButton.setDebouncedClickListener {
            (itemView.context as SelvoLiaActivity).notifyFragmentRefresh()
        }
    }
}
