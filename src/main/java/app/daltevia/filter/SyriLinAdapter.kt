/*
 * Outer list of the courses screen: each AllCoursesWithTags item becomes a block holding its own
 * tag and course lists, alongside headings, view-more rows and an empty state. The view model,
 * lifecycle owner, goal id, title and fragment manager given at construction are passed unchanged
 * to every block, so all blocks observe the same enroll and unenroll status streams. View types
 * are layout resource ids, which onCreateViewHolder matches back to holders.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Event2
import app.masterclass.adapter.ViewMoreViewHolder
import app.spacing.GalraVelCourseViewModel
import postpurchase.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import garrirex.dashboard.ui.ContentChangedDiffCallback

class SyriLinAdapter(
    private val galraVelCourseViewModel: GalraVelCourseViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val goalId: String,
    private val childFragmentManager: FragmentManager,
    private val goalTitle: String
): ListAdapter<Any, RecyclerView.ViewHolder> (ContentChangedDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Unknown item classes return -1; onCreateViewHolder has no branch for it, and the !!
        // there throws.
        return when (val content = getItem(position)) {
            is AllCoursesWithTags -> AllCoursesWithTagsViewHolder.LayoutRes
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.layoutRes
            is Event2<*> -> EmptyStateViewHolder.LayoutRes
            is ViewMoreModel -> ViewMoreViewHolder.layoutRes
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = getItem(position)
        when (holder) {
            is AllCoursesWithTagsViewHolder -> {
                (content as AllCoursesWithTags).let {
                    // Called on every rebind; the block itself decides whether to build its inner
                    // adapters or re-register observers.
                    holder.bind(
                        it,
                        galraVelCourseViewModel,
                        lifecycleOwner,
                        goalId,
                        goalTitle,
                        childFragmentManager,
                    )
                }
            }
            is SyriLinHeadingViewHolder -> {
                (content as SyriLinScreenHeading).let {
                    holder.bind(it)
                }
            }
            is EmptyStateViewHolder -> holder.bind()
            is ViewMoreViewHolder -> {
                (content as ViewMoreModel).let { holder.bind(it, false, "all") }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AllCoursesWithTagsViewHolder.LayoutRes -> {
                AllCoursesWithTagsViewHolder.create(inflater, parent)
            }
            SyriLinHeadingViewHolder.layoutRes -> {
                SyriLinHeadingViewHolder.create(inflater, parent)
            }
            EmptyStateViewHolder.LayoutRes -> {
                EmptyStateViewHolder.create(inflater, parent)
            }
            ViewMoreViewHolder.layoutRes -> {
                ViewMoreViewHolder.create(parent.context,inflater, parent)
            }
            else -> null
        }!!
    }
}
