/*
 * Callback contract for reporting a click on a lesson sub-module with its bundle.
 */
package app.course.ui

import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle

interface LessonModuleClickListener {
    fun onLessonModuleClicked(lessonsSubModuleClickedBundle: LessonSubModuleClickedBundle)
}
