/*
 * Gives ViewModelProvider a new AddDoubtCategoryViewModel, built with no arguments.
 */
package app.doubt.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddDoubtCategoryViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddDoubtCategoryViewModel() as T
}
