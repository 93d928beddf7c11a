/*
 * Renders a single "view all" button in a RecyclerView row and, when it is tapped, asks the
 * screen's view model to expand the section given by the row's type. The holder is built through
 * create, which inflates the full-width layout, and bind sets the throttled click. The view model
 * is kept as a plain ViewModel and matched by its concrete class only when the click happens. Two
 * of the four branches also send an exam-screen analytics event that names where the tap came
 * from.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.exam.ui.PreparationViewModel
import app.databinding3.ViewMoreBaseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import explore.ExploreExamsViewModel
import passes.CourseExamListViewModel
import app.image.setThrottledClickListener as setThrottledClick

class ViewAllViewHolder(
    private val binding: ViewMoreBaseBinding,
    val viewModel: ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ViewAllModel) {
        binding.viewMoreBtn.text= binding.root.context.resources.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
        binding.viewMoreBtn.setThrottledClick {
            // A view model of any other class matches no branch, so the tap does nothing.
            when (viewModel) {
                is ExamScreenViewModel -> {
                    // For ExamScreenViewModel only types 0 and 1 do anything; any other type is
                    // ignored.
                    if (item.type == 0)
                        viewModel.insertTestViewAllItems(item.type)
                    else if (item.type == 1)
                        viewModel.insertSelectViewAllItems(item.type)
                }

                is PreparationViewModel ->
                    viewModel.insertSection(item.type)

                is ExploreExamsViewModel ->{
                    viewModel.updateViewAllItems(item.type)
                    trackSource("Global")
                }

                is CourseExamListViewModel ->{
                    viewModel.replaceViewAllItems(item.type)
                    trackSource("Super group")
                }
            }
        }
    }
    private fun trackSource(source: String) {
        // The label joins the prefix and source with two spaces, e.g. trackSource("Global") gives
        // "Exam Screen Global  Global".
        val sourceOfEntry = "Exam Screen Global  $source"
        val eventAttributes = ExamScreenEventAttributes(
            sourceOfEntry,
            "View All",
            "Your Enrolled Exams",
            "global_exam_screen_explored"
        )
        val event = ExamScreenEvent(eventAttributes)
        Analytics.trackEvent(event, binding.viewMoreBtn.context)
    }



    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel):ViewAllViewHolder{
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = DataBindingUtil.inflate<ViewMoreBaseBinding>(inflater, getLayoutId(),parent,false)
            return ViewAllViewHolder(binding,viewModel)
        }

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_view_all_full_width
    }
}
