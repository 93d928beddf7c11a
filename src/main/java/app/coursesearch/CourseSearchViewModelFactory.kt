/*
 * Builds CourseSearchViewModel with the given Application and repository, which a plain
 * new-instance factory cannot supply.
 */
package app.coursesearch

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseSearchRepo

class CourseSearchViewModelFactory(
    private val application: Application,
    private val courseSearchRepository: CourseSearchRepo,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a CourseSearchViewModel through an unchecked cast.
        return CourseSearchViewModel(application, courseSearchRepository) as T
    }

}
