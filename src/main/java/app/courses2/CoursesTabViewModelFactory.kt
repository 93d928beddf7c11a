/*
 * Builds CoursesTabViewModel from the given Application and repo; create returns that type
 * whatever modelClass is asked for.
 */
package app.courses2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.CoursesTabRepo

class CoursesTabViewModelFactory(
  private val context: Application,
  private val coursesTabRepo: CoursesTabRepo
) :
  ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return CoursesTabViewModel(context, coursesTabRepo) as T
  }
}
