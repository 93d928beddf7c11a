/*
 * Fills one course row of a RecyclerView: bind() sets the logo and the title, toggles several tags
 * from Course flags, and rebuilds ConstraintLayout params so that visible tags sit next to each
 * other. The binding comes from getBinding(). The base version throws, so bind() only works in a
 * subclass that overrides it. Helpers run in a fixed order, and bindBadgeLayout runs after
 * bindLiveTag, so the coursePrice params it sets are the ones that stand. The enrollment text uses
 * one of four forms depending on the purchase count and is hidden for premium courses.
 */
package app.courses2

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CourseItemBinding2
import app.toast.ImageLoader
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.resource_module.R

open class CourseViewHolder : RecyclerView.ViewHolder {

    private val context: Context

    /**
     * context serves string lookups and dp conversion; image loading uses itemView.context
     * instead.
     */
    constructor(context: Context, binding: CourseItemBinding2) : super(binding.root) {
        this.context = context
    }

    /**
     * getBinding() is called once per helper, so each call must return the same binding for this
     * row.
     */
    protected fun bind(course: Course) {
        bindLogo(getBinding(), course)
        bindTitle(getBinding(), course)
        bindDemoBadge(getBinding(), course)
        bindLiveTag(getBinding(), course)
        bindBadgeLayout(getBinding(), course)
        bindEnrollmentCount(getBinding(), course)
    }

    open fun getBinding(): CourseItemBinding2 {
        // Base version always throws; subclasses must override it before calling bind.
        throw NullPointerException()
    }

    private fun bindLogo(binding: CourseItemBinding2, course: Course) {
        // The grey placeholder drawable is passed in, and both callbacks are empty, so success or
        // failure changes nothing else in the row.
        ImageLoader
            .load(itemView.context,
                binding.courseImage,
                ImageLoader.toUrl(course.courseLogo),
                R.drawable.bg_grey_placeholder,
                object : ImageLoader.LoadCallback {
                    override fun onLogoLoaded() {
                    }
                    override fun onLoadFailed() {
                    }
                })
    }

    private fun bindTitle(binding: CourseItemBinding2, course: Course) {
        binding.courseTitle.text = course.titles
    }

    /**
     * Visibility follows isDemoModuleAvail; GONE takes the view out of the layout, unlike
     * INVISIBLE.
     */
    private fun bindDemoBadge(binding: CourseItemBinding2, course: Course) {
        if (course.isDemoModuleAvail) {
            binding.courseDuration.visibility = View.VISIBLE
        } else {
            binding.courseDuration.visibility = View.GONE
        }
    }

    private fun bindBadgeLayout(binding: CourseItemBinding2, course: Course) {
        // courseTime is shown only for free courses.
        if (course.isFree) {
            binding.courseTime.visibility = View.VISIBLE
        } else {
            binding.courseTime.visibility = View.GONE
        }

        // With the demo badge present, coursePrice is chained after courseDuration with an 8 dp
        // start margin; otherwise it gets fresh params with no constraints.
        if (course.isDemoModuleAvail) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val startMargin: Int = Common.dpToPx(context,8f)
            params.startToEnd = binding.courseDuration.id
            params.setMargins(startMargin, 0, 0, 0)
            binding.coursePrice.layoutParams = params
        } else {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 0)
            binding.coursePrice.layoutParams = params
        }

        // With the tag flag set, courseTime is chained after coursePrice with a 16 dp start
        // margin; otherwise it gets fresh params with no constraints.
        if (course.classProperties.showIxbeVexTag) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val startMargin = Common.dpToPx(context,16f)
            params.startToEnd = binding.coursePrice.id
            params.setMargins(startMargin, 0, 0, 0)
            binding.courseTime.layoutParams = params
        } else {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 0)
            binding.courseTime.layoutParams = params
        }
    }

    private fun bindLiveTag(binding: CourseItemBinding2, course: Course) {
        // coursePrice visibility follows showIxbeVexTag; its layout below is the same as in
        // bindBadgeLayout, which sets it again later.
        if (course.classProperties.showIxbeVexTag) {
            binding.coursePrice.visibility = View.VISIBLE
        } else {
            binding.coursePrice.visibility = View.GONE
        }

        if (course.isDemoModuleAvail) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val startMargin: Int = Common.dpToPx(context,8f)
            params.startToEnd = binding.courseDuration.id
            params.setMargins(startMargin, 0, 0, 0)
            binding.coursePrice.layoutParams = params
        } else {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 0)
            binding.coursePrice.layoutParams = params
        }
    }

    private fun bindEnrollmentCount(binding: CourseItemBinding2, course: Course) {

        val numPurchased = course.numPurchased

        // Premium courses skip the count entirely and hide arrow, subtitle and badge.
        if (!course.isPremium) {

            // Below 50 purchases only the arrow shows, with no count.
            if (numPurchased < 50) {
                binding.courseArrow.visibility = View.VISIBLE
                binding.courseSubtitle.visibility = View.GONE
                binding.courseBadge.visibility = View.GONE
            } else if (numPurchased < 100) {
                // From 50 to 99 the exact count is shown, e.g. 73 gives "73 " followed by the
                // string.
                binding.courseSubtitle.text = numPurchased.toString() + " " + context.getString(R.string.number_enrolled_in_course)
                binding.courseArrow.visibility = View.GONE
                binding.courseSubtitle.visibility = View.VISIBLE
                binding.courseBadge.visibility = View.VISIBLE
            } else if (numPurchased < 1000) {
                // From 100 to 999 the count is rounded up to a hundred: 101 gives (200/100)*100 =
                // 200, and 300 gives (399/100)*100 = 300.
                binding.courseSubtitle.text = (((numPurchased + 99) / 100) * 100).toString() + context.getString(R.string.number_enrolled_in_course_plus)
                binding.courseArrow.visibility = View.GONE
                binding.courseSubtitle.visibility = View.VISIBLE
                binding.courseBadge.visibility = View.VISIBLE
            } else if (numPurchased >= 1000) {
                // Thousands with one decimal: 1234 gives 1.234, formatted as "1.2"; String.format
                // uses the default locale, so the separator may be a comma.
                val number = (numPurchased / 1000.0).toFloat()
                val formatted = String.format("%.1f", number)
                binding.courseSubtitle.text = formatted + context.getString(R.string.number_enrolled_in_course_plus_thousand)
                binding.courseArrow.visibility = View.GONE
                binding.courseSubtitle.visibility = View.VISIBLE
                binding.courseBadge.visibility = View.VISIBLE
            }
        } else {
            binding.courseArrow.visibility = View.GONE
            binding.courseSubtitle.visibility = View.GONE
            binding.courseBadge.visibility = View.GONE
        }
    }
}
