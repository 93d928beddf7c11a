/*
 * Builds the solutions screen's filter view model for a ViewModelProvider, passing in the
 * Resources it was given, and refuses any other view model class.
 */
package app.solutions

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes FiltersViewModel with the screen's resources. */
class FiltersViewModelFactory(private val resources: Resources) : ViewModelProvider.Factory {

    /**
     * The cast cannot be checked at run time, but the isAssignableFrom test below allows only a
     * type that FiltersViewModel can stand for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FiltersViewModel::class.java)) {
            return FiltersViewModel(resources) as T
        }
        // Any other class fails at once rather than getting a view model of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
