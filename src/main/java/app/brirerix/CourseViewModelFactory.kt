/*
 * Builds a CourseViewModel for one course id, creating a new CourseRepository and a new
 * CourseModuleRepository from the Resources on each create call.
 */
package app.brirerix

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository

class CourseViewModelFactory(
    private val resources: Resources,
    private val id: String
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Unchecked because a CourseViewModel is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseViewModel(
            CourseRepository(resources),
            id,
            CourseModuleRepository(resources)
        ) as T
    }
}
