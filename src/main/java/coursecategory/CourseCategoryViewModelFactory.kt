/*
 * Supplies ViewModelProvider with a CourseCategoryViewModel built from the given application and
 * repository; every requested class receives that same type through an unchecked cast.
 */
package coursecategory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.CoursesTabRepo

class CourseCategoryViewModelFactory(
        private val application: Application,
        private val repo: CoursesTabRepo
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseCategoryViewModel(application, repo) as T
    }
}
