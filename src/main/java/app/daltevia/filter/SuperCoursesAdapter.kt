/*
 * Feeds the vertical course list inside each tagged block. Items are untyped, so getItemViewType
 * maps each item's class to a holder's layout resource. onCreateViewHolder turns that resource
 * back into the holder, and onBindViewHolder casts the item to the type that holder expects.
 * Course rows get the view model as their click listener, along with the goal id and title.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Event2
import app.spacing.GalraVelCourseViewModel
import app.masterclass.adapter.ViewMoreViewHolder
import postpurchase.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import garrirex.dashboard.ui.ContentChangedDiffCallback

class SuperCoursesAdapter(
    private val clickListener: GalraVelCourseViewModel,
    private val goalId: String,
    private val goalTitle: String,
    childFragmentManager: FragmentManager
): ListAdapter<Any, RecyclerView.ViewHolder>(ContentChangedDiffCallback()) {
    /**
     * Widened to public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Event2 items of any payload become the empty state. Any other class returns 0, which no
        // branch of onCreateViewHolder accepts, so the !! there throws.
        return when (val content = getItem(position)) {
            is PerticularSuperCoursesDetails -> {
                CourseItemViewHolder.LayoutRes
            }
            is Event2<*> -> {
                EmptyStateViewHolder.LayoutRes
            }
            is SyriLinScreenHeading -> {
                SyriLinHeadingViewHolder.layoutRes
            }
            is ViewMoreModel -> {
                ViewMoreViewHolder.layoutRes
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = getItem(position)
        when (holder) {
            is CourseItemViewHolder -> {
                (content as PerticularSuperCoursesDetails).let { holder.bind(it, clickListener,goalId,goalTitle) }
            }
            is EmptyStateViewHolder -> {
                holder.bind()
            }
            is SyriLinHeadingViewHolder -> {
                (content as SyriLinScreenHeading).let { holder.bind(it) }
            }
            is ViewMoreViewHolder -> {
                (content as ViewMoreModel).let { holder.bind(it, false, "all")}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CourseItemViewHolder.LayoutRes -> {
                CourseItemViewHolder.create(inflater, parent)
            }
            EmptyStateViewHolder.LayoutRes -> {
                EmptyStateViewHolder.create(inflater, parent)
            }
            SyriLinHeadingViewHolder.layoutRes -> {
                SyriLinHeadingViewHolder.create(inflater, parent)
            }
            ViewMoreViewHolder.layoutRes -> {
                ViewMoreViewHolder.create(parent.context,inflater,parent,)
            }
            else -> {
                null
            }
        }!!
    }
}
