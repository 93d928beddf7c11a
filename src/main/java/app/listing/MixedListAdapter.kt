/*
 * Shows a list of mixed model objects in one RecyclerView by using a layout resource ID as the
 * view type for each item's class. getItemViewType maps an item's class to an ID.
 * onCreateViewHolder turns that same ID back into a holder through the holder's factory.
 * onBindViewHolder picks a branch by holder class and casts the item to the model that holder
 * expects. The three methods must stay in step, so a new model type needs a branch in each of
 * them. ExamDiffCallback compares the lists submitted to the adapter.
 */
package app.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImgTitleViewHolder
import app.adapters.ViewAllViewHolder
import app.peltedor.TargetCourseViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.suggestedTargets.TargetsData
import dashboard.DashboardTargetsViewHolder
import explore.ExamDiffCallback
import explore.ExploreExamsViewModel
import passes.ExamsCoveredHolder

class MixedListAdapter(
    private var context: Context,
    private val viewModel: ExploreExamsViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamDiffCallback()) {

    /**
     * Made public so that code outside the adapter can read the item at a position in the current
     * list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Layout IDs serve as view types, so each ID must belong to one holder only. TargetsData
        // and Data share a type because one holder binds both. Any other item class yields 0.
        return when (val item = getItem(position)) {
            is SuperGroup -> R.layout.item_exams_covered_list
            is ImgTitleViewAllModel -> ImgTitleViewHolder.getLayoutId()
            is StudentTarget -> TargetCourseViewHolder.layoutId
            is TargetsData, is Data -> DashboardTargetsViewHolder.layoutRes
            is ViewAllModel -> ViewAllViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts assume getItemViewType sent this item to the matching holder, so an item of
        // another class throws ClassCastException. The course holder and the targets holder
        // receive the item uncast.
        when (holder) {
            is ExamsCoveredHolder -> {
                holder.bind(item as SuperGroup)
            }
            is ImgTitleViewHolder -> {
                holder.bind(item as ImgTitleViewAllModel)
            }
            is TargetCourseViewHolder -> {
                holder.bindItem(item )
            }
            is DashboardTargetsViewHolder -> {
                holder.bindTargets(item)
            }
            is ViewAllViewHolder -> {
                holder.bind(item as ViewAllModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch must match a value returned by getItemViewType. Only the course holder and
        // the view-all holder receive the shared viewModel.
        return when (viewType) {
            R.layout.item_exams_covered_list -> {
                ExamsCoveredHolder.create(
                    context,
                    inflater,
                    parent
                )
            }
            ImgTitleViewHolder.getLayoutId() -> {
                ImgTitleViewHolder.create(
                    context,
                    inflater,
                    parent
                )
            }
            TargetCourseViewHolder.layoutId -> {
                    TargetCourseViewHolder.create(context,inflater,parent,viewModel)
            }
            DashboardTargetsViewHolder.layoutRes -> {
                DashboardTargetsViewHolder.inflate(context, inflater, parent)
            }
            ViewAllViewHolder.getLayoutId() -> {
                ViewAllViewHolder.create(inflater, parent, viewModel)
            }
            else -> {
            // For a view type with no branch, such as 0, this yields null, and the !! below then
            // throws NullPointerException.
            null
            }
        }!!
    }

}
