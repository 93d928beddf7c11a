/*
 * Shows a mixed list of course, target and view-all items in a RecyclerView, and diffs each
 * submitted list with PassesDiffCallback. Each item's class picks a view type equal to its
 * holder's layout id. onCreateViewHolder maps that id back to a holder factory, and
 * onBindViewHolder binds by holder type. The context and view model passed in here go to the
 * holders when they are created.
 */
package passes

import app.adapters.ImgTitleViewHolder
import app.adapters.ViewAllViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget
import app.peltedor.TargetCourseViewHolder

class PassesAdapter(
    private val context: Context,
    private val viewModel: CourseExamListViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(PassesDiffCallback()) {

    /**
     * Made public so code outside the adapter can read the item at a position; it only delegates
     * to ListAdapter.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * StudentTarget and TargetExamCourseContent share one holder type. Any other class gets 0,
     * which onCreateViewHolder has no branch for.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is StudentTarget, is TargetExamCourseContent -> TargetCourseViewHolder.layoutId
            is ImgTitleViewAllModel -> ImgTitleViewHolder.getLayoutId()
            is ViewAllModel -> ViewAllViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is ImgTitleViewHolder) {
            // The casts rely on getItemViewType having paired this item's class with this holder.
            holder.bind(item as ImgTitleViewAllModel)
        } else if (holder is TargetCourseViewHolder) {
            // bindItem takes the raw item because this one holder covers two model classes.
            holder.bindItem(item)
        } else if (holder is ViewAllViewHolder) {
            holder.bind(item as ViewAllModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // A view type that matches no branch falls to null, and the !! then throws
        // NullPointerException.
        return when (viewType) {
            TargetCourseViewHolder.layoutId -> TargetCourseViewHolder.create(
                context,
                layoutInflater,
                parent,
                viewModel
            )
            ImgTitleViewHolder.getLayoutId() -> ImgTitleViewHolder.create(
                context,
                layoutInflater,
                parent
            )
            ViewAllViewHolder.getLayoutId() -> ViewAllViewHolder.create(
                layoutInflater,
                parent, viewModel
            )
            else -> null
        }!!
    }
}
