/*
 * Returns a new CourseScreenViewModel for any requested class, cast unchecked to that type.
 */
package app.sytero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CourseScreenViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseScreenViewModel() as T
    }
}
