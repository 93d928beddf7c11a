/*
 * A view model for a course overview's self-paced section. It exposes a self-paced flag, the
 * selected language and language info taken from the overview title. It can also move the course
 * screen's pager to its second page.
 */
package course.overview

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.course.overview.CourseOverviewSelfPacedTitle

class CourseSelfPacedViewModel : ViewModel() {

    private var _isSelfPaced: Boolean = false
    val isSelfPaced: Boolean
        get() = _isSelfPaced

    /**
     * Reading langInfo before this is assigned yields an empty string.
     */
    private lateinit var overviewTitle: CourseOverviewSelfPacedTitle

    /**
     * Gives an empty string both when overviewTitle is unassigned and when it is assigned but its
     * langInfo is null.
     */
    val langInfo: String
        get() = if (::overviewTitle.isInitialized) overviewTitle.langInfo ?: "" else ""

    private var _selectedLanguage: String? = null
    val selectedLanguage: String?
        get() = _selectedLanguage

    // Switches the course pager to its second page
    fun showCourseTab(view: View) {
        val context = view.context
        // When the view's context is not a CourseActivity, the call does nothing, because the
        // pager is only looked up on that activity.
        if (context is CourseActivity) {
            context.findViewById<ViewPager2>(R.id.courseViewPager).currentItem = 1
        }
    }
}
