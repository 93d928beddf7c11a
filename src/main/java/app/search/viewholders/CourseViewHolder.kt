/*
 * Shows a course in search results by extending the shared course view holder. When bind gets no
 * listener, the holder also serves as its own CourseClickListener. bind passes the course to the
 * parent, records the adapter position on it and sets the binding variables. A click goes to one
 * of three places: a goal-subscription purchase starts an action through LegacyModule, a premium
 * course is tracked and opens VelviRaActivity with fromScreen, and any other course opens
 * CourseActivity. Search click events are posted only on the last two paths.
 */
package app.search.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.attributes.AnalyticsEventBuilder3
import androidx.databinding.DataBindingUtil
import app.allcourses.CourseClickListener
import app.analytics.events.AnalyticsEvent
import app.databinding5.CourseItemBinding2
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

internal class CourseViewHolder(
    private val context: Context,
    private val binding: CourseItemBinding2,
    private val fromScreen: String
) : app.courses2.CourseViewHolder(context, binding), CourseClickListener {

    /**
     * Returns this class's binding so the parent works with the same CourseItemBinding2 instance.
     */
    override fun getBinding(): CourseItemBinding2 = binding

    /**
     * Builds a product-click event with a fixed type and category. The position is adapterPosition
     * at click time, which RecyclerView reports as NO_POSITION (-1) while the row's position is
     * pending.
     */
    private fun trackCourseClick(course: Course) {
        val analyticsEventBuilder = AnalyticsEventBuilder3()
        analyticsEventBuilder.setProductName(course.titles)
        analyticsEventBuilder.setProductId(course._id)
        analyticsEventBuilder.setProductType("LearnCourse")
        analyticsEventBuilder.setPosition(adapterPosition)
        analyticsEventBuilder.setProductCost(course.cost)
        analyticsEventBuilder.setCategory("PopularCourses")
        analyticsEventBuilder.setOldCost(course.oldCost)
        analyticsEventBuilder.setScreen(course.screen)

        Analytics.trackEvent(ProductClickedEvent(analyticsEventBuilder), itemView.context)
    }

    /**
     * Called only on the premium path, so free courses send neither the product click nor these
     * search analytics events.
     */
    private fun trackCourseSearchClick(course: Course) {
        trackCourseClick(course)
        when (course.searchPage) {
            "AllResultsPage" -> EventBus.getDefault().post(AnalyticsEvent(course, "search"))
            "IndividualCoursesSearchPage" -> {
                EventBus.getDefault().post(AnalyticsEvent(course, "search_course_click"))
            }
        }
    }

    override fun onCourseClicked(course: Course) {
        val purchaseInfoData = course.purchaseInfo
        // Only the first purchaseInfo entry is checked. A "goalSubs" entry whose id is null ends
        // the click with no navigation and no events.
        if (purchaseInfoData != null && purchaseInfoData.isNotEmpty() && "goalSubs" == purchaseInfoData[0].type) {
            purchaseInfoData.getOrNull(0)?.run {
                val id = this.id
                id?.let {
                    val bundle = DalteViaActivityBundle(
                        it,
                        course._id,
                        "Global Search"
                    )
                    LegacyModule.emitAction(
                        Triple(
                            binding.root.context,
                            bundle,
                            LegacyModule.ACTIONS.START_SUPER_COURSE_ACTIVITY
                        )
                    )
                }
            }
        } else {
            // Both search fields must be set. The reported type is "SelectCourse" for premium
            // courses and "LearnCourse" for the others.
            if (course.searchId != null && course.searchPage != null) {
                EventBus.getDefault().post(
                    SearchClickedEvent(
                        course.searchId.toString(),
                        course._id,
                        course.titles,
                        course.searchPage.toString(),
                        layoutPosition,
                        if (course.isPremium) "SelectCourse" else "LearnCourse"
                    )
                )
            }
            if (course.isPremium) {
                trackCourseSearchClick(course)
                // fromScreen from the holder's constructor is used only on this route.
                VelviRaActivity.startCourse(
                    context,
                    course._id,
                    false,
                    fromScreen = fromScreen
                )
            } else {
                CourseActivity.startWithPosition(
                    context,
                    course.titles,
                    course._id,
                    false,
                    0,
                    ""
                )
            }
        }
    }


    /**
     * A listener passed in takes over clicks; with null, this holder's onCourseClicked handles
     * them.
     */
    fun bind(clickListener: CourseClickListener?, course: Course) {
        super.bind(course)
        course.run {
            // Stores the adapter position on the course at bind time, before the course is handed
            // to the binding.
            position = adapterPosition
            binding.setCourse(course)
        }
        if (clickListener != null) {
            binding.setCategoryItem(clickListener)
        } else {
            binding.setCategoryItem(this)
        }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): CourseViewHolder {
            // Inflated without attaching to the parent, so RecyclerView can add the row itself.
            val binding = DataBindingUtil.inflate<CourseItemBinding2>(
                inflater,
                R.layout.course_item,
                viewGroup,
                false
            )
            return CourseViewHolder(context, binding, fromScreen)
        }
    }
}
