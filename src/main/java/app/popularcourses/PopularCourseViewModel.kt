/*
 * Wraps one Course for a list row: it exposes the title, logo, class type, properties and price
 * strings to the layout and handles the row's clicks. Whether enrollment is closed is computed
 * once at construction from curTime and lastEnrollmentDate, then passed unchanged to
 * CourseActivity on both click paths. A course click records a product-clicked event and a click
 * event before opening the course screen. The view-all click opens it directly, passing 1 and an
 * empty string as extra arguments.
 */
package app.popularcourses

import android.content.Context
import android.util.Log
import android.view.View
import analytics.attributes.AnalyticsEventBuilder3
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.coursesCategory.ClassProperties
import com.dornerio.tbapp.models.coursesCategory.ClassType
import com.dornerio.tbapp.models.coursesCategory.Course
import java.util.Date

class PopularCourseViewModel(private val context: Context, val course: Course) : ViewModel() {

    private val courseId = course._id
    val title = course.titles
    val courseLogo = ObservableField(course.courseLogo)
    val classType = course.classProperties.classType
    val classProperties = course.classProperties
    /**
     * Property initializers run in declaration order, so this line must stay below classType;
     * isEnrollmentOver reads classType and would fail if that were still uninitialized.
     */
    private val enrollmentClosed = isEnrollmentOver(classType.curTime, classType.lastEnrollmentDate)

    var prevIxbeVex = course.classProperties.classType.isPrevIxbeVex
        private set
    var oldCostText = course.oldCost.toString()
        private set
    var costText = course.cost.toString()
        private set

    /**
     * The "Self Paced" check is an exact, case-sensitive equals, and such courses never count as
     * closed. A null or empty curTime falls back to the device clock. The result is true only when
     * now is strictly after the deadline, so a current time equal to lastEnrollmentDate counts as
     * open.
     */
    private fun isEnrollmentOver(curTime: String?, lastEnrollmentDate: String?): Boolean {
        if (classType.type.equals("Self Paced")) {
            return false
        }
        val currentTime = if (curTime == null || curTime.isEmpty()) {
            Date()
        } else {
            Common.parseDate(curTime)
        }

        val enrollmentTime = Common.parseDate(lastEnrollmentDate)
        return if (currentTime > enrollmentTime) true else false
    }

    private fun sendCourseSelectedEvent(allCourseViewModel: PopularCourseViewModel) {
        val analyticsEventBuilder = AnalyticsEventBuilder3()
        analyticsEventBuilder.setTitle(allCourseViewModel.course.titles)
        analyticsEventBuilder.setCourseId(allCourseViewModel.course._id)
        if (allCourseViewModel.course.isPremium) {
            analyticsEventBuilder.setEventLabel("SelectCourse")
        } else {
            analyticsEventBuilder.setEventLabel("LearnCourse")
        }
        analyticsEventBuilder.setSource("PopularCourses")
        // The !! throws if position was never set; PopularCourseViewHolder.bind sets it before
        // creating this model.
        analyticsEventBuilder.setPosition(allCourseViewModel.course.position!!)
        analyticsEventBuilder.setPrice(allCourseViewModel.course.oldCost)
        analyticsEventBuilder.setPage("Dashboard")

        Analytics.trackEvent(ProductClickedEvent(analyticsEventBuilder), context)
    }

    fun onCourseClicked(v: View, allCourseViewModel: PopularCourseViewModel) {
        sendCourseSelectedEvent(allCourseViewModel)
        val extra = ""
        Log.d(extra, "");
        Analytics.trackEvent(ClickEvent("Home", extra, "Popular Course Clicked", title), context);
        CourseActivity.start(
            context,
            allCourseViewModel.title,
            allCourseViewModel.courseId,
            enrollmentClosed,
            "HOME"
        )
    }

    fun onViewAllClicked(v: View, allCourseViewModel: PopularCourseViewModel) {
        CourseActivity.startWithPosition(
            context,
            allCourseViewModel.title,
            allCourseViewModel.courseId,
            enrollmentClosed
            , 1,
            ""
        )
    }
}
