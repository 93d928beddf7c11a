/*
 * Builds a CategoryViewModel from the stored category id and resources for any requested class.
 * The unchecked cast assumes callers ask for CategoryViewModel.
 */
package app.category

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CategoryViewModelFactory(private val categoryID: String, private val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoryViewModel(categoryID, resources) as T
    }

}
