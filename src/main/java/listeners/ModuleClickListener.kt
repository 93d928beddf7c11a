package listeners

import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

/**
 * Clicks from the module rows of a course (lessons, classes, notes, tests...): each row passes
 * the bundle it was bound with. A screen that shows no schedule, "view more" or lesson sub-module
 * rows need not handle those.
 */
interface ModuleClickListener {

    fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle)

    fun onScheduleCtaClicked() {}

    fun onViewMoreItemViewTypeClicked() {}

    fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {}
}
