/*
 * A static, Java-callable helper that sets a view's visibility from the view model's isSelfPaced
 * flag.
 */
package courseoverview

import android.view.View
import course.overview.CourseSelfPacedViewModel

/*
    Shows the view only for self-paced courses
*/
object CourseOverviewBindings {
    @JvmStatic
    fun bindSelfPacedVisibility(
        view: View,
        courseOverviewSelfPacedViewModel: CourseSelfPacedViewModel
    ) {
        if (courseOverviewSelfPacedViewModel.isSelfPaced) {
            view.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            view.visibility = View.GONE
        }
    }
}
