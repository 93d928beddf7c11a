/*
 * Checks that routing a clicked lesson sub-module of type "CodingProblem" starts DalreLioActivity
 * with the right extras. A bare Activity built by Robolectric serves as the host, openModule is
 * called with a filled LessonSubModuleClickedBundle, and the shadow's record of the next started
 * intent is read back for its component and extras.
 */
package app.lesson.navigation

import android.app.Activity
import com.dornerio.tbapp.base_course.dalreLio.DalreLioActivity
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A lesson's coding problem opens the coding screen with the course, module and lesson ids its page reads. */
@RunWith(RobolectricTestRunner::class)
class LessonSubModuleRouterTest {
    @Test
    fun aCodingProblemOpensWithItsModule() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = LessonSubModuleClickedBundle().apply {
            moduleType = "CodingProblem"; courseId = "course-1"; moduleId = "module-1"; lessonId = "lesson-1"
        }

        LessonSubModuleRouter.openModule(clicked, host)

        // nextStartedActivity takes the intent the shadow recorded; if openModule started nothing
        // it is null, and the next line then fails on the null rather than on the assertion.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DalreLioActivity::class.java.name, next.component?.className)
        val extras = next.extras!!
        // The lesson id is read under the key DalreLioActivity itself supplies, while course and
        // module ids use literal keys.
        assertEquals(listOf("course-1", "module-1", "lesson-1"),
            listOf(extras.getString("courseId"), extras.getString("moduleId"), extras.getString(DalreLioActivity.getLessonIdKey())))
    }
}
