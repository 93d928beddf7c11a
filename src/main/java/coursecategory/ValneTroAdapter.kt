/*
 * Shows a mixed list of rows: a pass header, a test-pass notice, section titles, enrolled classes
 * with progress and unenrolled courses. getItemViewType turns each item's class into a layout id,
 * and onCreateViewHolder turns that id back into the matching holder. onBindViewHolder then casts
 * the item at the same position to the type that holder expects. ListAdapter keeps the current
 * list and diffs each submitted list with ValneTroDiffCallback. The constructor values are only
 * handed on to holders.
 */
package coursecategory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.courses.viewmore.TestPassNoticeViewHolder
import app.search.viewholders.CourseViewHolder
import app.course.viewholder.CourseProgressViewHolder
import app.course.viewholder.TitleViewHolder
import app.seldatix.ValneTroHeaderViewHolder
import app.seldatix.ValneTroViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * fromScreen goes only to CourseViewHolder, and fragmentManager only to TestPassNoticeViewHolder.
 * Context goes to the course, progress, title and notice holders.
 */
class ValneTroAdapter(
    private val context: Context,
    private val viewModel: CourseCategoryViewModel,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(ValneTroDiffCallback()) {

    // The view type of each row is the id of its layout
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Layout ids are distinct, so they also serve as unique view type keys, and
        // onCreateViewHolder must switch on the same ids. Any other item class gets 0, which no
        // creation branch accepts.
        return when (val item = getItem(position)) {
            is ValneTroHeaderItem -> {
                return R.layout.course_category_pass_header_item
            }
            is TestPassNoticeItem -> {
                return R.layout.test_pass_notice_item
            }
            is UnEnrolledClassData -> {
                return R.layout.course_item
            }
            is EnrolledClassData -> {
                return R.layout.course_progress_item
            }
            is TitleItem -> {
                return R.layout.courses_title_item
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // getItem reads the list most recently applied by ListAdapter at this position.
        val item = getItem(position)

        // The holder was created for this position's view type, so each cast matches the item
        // class that produced that type. For example, a course_item holder receives an
        // UnEnrolledClassData. A holder with no branch here is left unbound.
        when (holder) {
            is ValneTroHeaderViewHolder -> {
                holder.bind(viewModel, item as ValneTroHeaderItem)
            }
            is ValneTroViewHolder -> {
                holder.bind(viewModel, item as ValneTro, position)
            }
            is TestPassNoticeViewHolder -> {
                holder.bind(viewModel, item as TestPassNoticeItem)
            }
            is CourseProgressViewHolder -> {
                holder.bind(context, viewModel, item as EnrolledClassData)
            }
            is CourseViewHolder -> {
                // Only the nested course is passed, not the whole UnEnrolledClassData.
                holder.bind(viewModel, (item as UnEnrolledClassData).course)
            }
            is TitleViewHolder -> {
                holder.bind(item as TitleItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating from the parent's context keeps the parent's theme. Each layout is inflated
        // with attachToRoot false because RecyclerView attaches the row itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.course_item -> {
                CourseViewHolder(
                    context,
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.course_item,
                        parent,
                        false
                    ), fromScreen
                )
            }
            R.layout.course_progress_item -> {
                CourseProgressViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.course_progress_item,
                        parent,
                        false
                    )
                )
            }
            R.layout.courses_title_item -> {
                TitleViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.courses_title_item,
                        parent,
                        false
                    ),
                    context
                )
            }
            R.layout.course_category_pass_header_item -> {
                ValneTroHeaderViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.course_category_pass_header_item,
                        parent,
                        false
                    )
                )
            }
            R.layout.test_pass_notice_item -> {
                TestPassNoticeViewHolder(
                    context,
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.test_pass_notice_item,
                        parent,
                        false
                    ),
                    fragmentManager
                )
            }
            else -> {
                // Any view type not listed, such as the 0 from getItemViewType, reaches the !!
                // below and throws a NullPointerException.
                null
            }
        }!!
    }
}
