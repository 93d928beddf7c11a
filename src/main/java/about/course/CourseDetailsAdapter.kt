/*
 * Renders a mixed list of course-page models in a RecyclerView and picks a view holder from the
 * runtime class of each item. getItemViewType maps each model class to a layout resource id, and
 * onCreateViewHolder turns that same id back into the matching holder. onBindViewHolder then casts
 * the item to the type its holder expects. List updates go through ListAdapter with
 * CourseItemDiffCallback, which diffs submitted lists on a background thread and dispatches only
 * the changed rows.
 */
package about.course

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coursedetails.CourseDetailsViewHolder
import coursedetails.TitleViewHolder
import coursedetails.WhatYouGotViewHolder
import app.course.ui.CourseFaqViewHolder
import app.course.viewholders.CourseDetailPointerParentViewHolder
import app.course.viewholders.StudentReviewsViewHolder
import app.course.viewholders.TeacherViewHolder2
import app.course.viewholders.WhatWillYouGetViewHolder2
import app.databinding5.ImageBinding
import app.select.holders.CourseWhatIsCoveredViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * Context and fromScreen are handed to holders that need them when they are created.
 * fragmentManager is passed to the banner holder each time it binds.
 */
class CourseDetailsAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseItemDiffCallback()) {
    /**
     * Made public so that CourseItemDecoration can read the item at a child's adapter position and
     * choose offsets by its type.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        var item = getItem(position)
        // Layout resource ids serve as view types, so two item classes share a type only if their
        // holders share a layout. An item of a class not listed here gets 0.
        return when (item) {
            is CourseStudentReviews -> StudentReviewsViewHolder.layoutRes
            is CourseFaqItem -> CourseFaqViewHolder.getLayoutId()

            is TitleItem -> TitleViewHolder.layoutId
            is Instructor -> TeacherViewHolder2.layoutId
            is CourseDetails -> CourseDetailsViewHolder.layoutId
            is WhatYouGotItem -> WhatYouGotViewHolder.layoutId
            is SkillCoursesBanner -> R.layout.skill_course_banner_item
            is CourseDetailPointerData -> CourseDetailPointerParentViewHolder.layoutId
            is WhatWillYouGetData -> WhatWillYouGetViewHolder2.layoutId
            is CourseWhatIsCoveredTitleItem -> CourseWhatIsCoveredViewHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is StudentReviewsViewHolder -> if (item is CourseStudentReviews) {
                // The reviews are passed as an ArrayList. If the item at this position is not a
                // CourseStudentReviews, the holder is left unbound.
                holder.bind(item.reviews as ArrayList)

            }

            is CourseFaqViewHolder -> {
                // The remaining branches cast without checking. They rely on getItemViewType
                // having created this holder from an item of the same class.
                holder.bind(item as CourseFaqItem)
            }
            is TitleViewHolder -> {
                holder.bind(item as TitleItem)
            }
            is TeacherViewHolder2 -> holder.bind(item as Instructor)
            is CourseDetailsViewHolder -> holder.bind(item as CourseDetails)
            is WhatYouGotViewHolder -> holder.bind()
            is SkillCoursesBannerViewHolder -> holder.bind(item as SkillCoursesBanner, fragmentManager)
            is CourseDetailPointerParentViewHolder -> holder.bind(item as CourseDetailPointerData)
            is WhatWillYouGetViewHolder2 -> holder.bind(item as WhatWillYouGetData)
            is CourseWhatIsCoveredViewHolder -> holder.bind(item as CourseWhatIsCoveredTitleItem)



        }
    }

    /**
     * Each branch matches a view type produced by getItemViewType. The when is checked top to
     * bottom, so the first matching layout id wins.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            StudentReviewsViewHolder.layoutRes -> {
                viewHolder = StudentReviewsViewHolder.create(
                    context,
                    inflater,
                    viewGroup,
                    fromScreen
                )
            }
            CourseFaqViewHolder.getLayoutId() -> {
                viewHolder = CourseFaqViewHolder.create(inflater, viewGroup)
            }
            TeacherViewHolder2.layoutId -> {
                viewHolder = TeacherViewHolder2.create(context, inflater, viewGroup)

            }
            TitleViewHolder.layoutId -> {
                viewHolder =
                    TitleViewHolder.create(context, inflater, viewGroup)

            }
            CourseDetailsViewHolder.layoutId -> {
                viewHolder =
                    CourseDetailsViewHolder.create(context, inflater, viewGroup)

            }
            WhatYouGotViewHolder.layoutId -> {
                viewHolder =
                    WhatYouGotViewHolder.create(context, inflater, viewGroup)

            }
            // The banner is the only type inflated directly here. Its layout goes through data
            // binding with attachToRoot set to false, as RecyclerView requires, and the binding is
            // wrapped in a SkillCoursesBannerViewHolder.
            R.layout.skill_course_banner_item -> {
                val binding =
                    DataBindingUtil.inflate<ImageBinding>(
                        inflater,
                        R.layout.skill_course_banner_item,
                        viewGroup,
                        false
                    )
                viewHolder = SkillCoursesBannerViewHolder(context, binding)
            }
            CourseDetailPointerParentViewHolder.layoutId -> {
                viewHolder =
                    CourseDetailPointerParentViewHolder.create(inflater, viewGroup)
            }
            WhatWillYouGetViewHolder2.layoutId -> {
                viewHolder =
                    WhatWillYouGetViewHolder2.create(inflater, viewGroup)
            }
            CourseWhatIsCoveredViewHolder.layoutId -> {
                viewHolder =
                    CourseWhatIsCoveredViewHolder.create(inflater, viewGroup)
            }

        }
        // Every view type that reaches here must match one branch above; otherwise viewHolder
        // stays null and the !! throws.
        return viewHolder!!

    }

}
