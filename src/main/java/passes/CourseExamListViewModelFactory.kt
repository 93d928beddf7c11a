/*
 * Builds CourseExamListViewModel with a new CourseExamRepository from the given resources,
 * whatever model class is asked for. A null targetId throws when the model is created, because of
 * the non-null assertion.
 */
package passes

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.CourseExamRepository

class CourseExamListViewModelFactory(
    private val resources: Resources,
    private val targetId: String?,
    private val targetName:String
) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CourseExamListViewModel(
            CourseExamRepository(resources),
            targetId!!,
            targetName
        ) as T
    }
}
