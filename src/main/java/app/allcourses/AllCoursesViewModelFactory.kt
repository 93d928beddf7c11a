/*
 * Builds AllCoursesViewModel from the application and repo it holds, because the view model has no
 * no-argument constructor that a default factory could call.
 */
package app.allcourses

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.CoursesTabRepo

class AllCoursesViewModelFactory (
    private val appContext: Application,
    private val repo: CoursesTabRepo
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AllCoursesViewModel(appContext, repo) as T
}
