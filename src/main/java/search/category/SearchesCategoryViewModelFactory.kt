/*
 * Creates a SearchesCategoryViewModel over a new SearchRepo built from the given category and
 * resources, whatever model class is asked for.
 */
package search.category

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.SearchRepo

class SearchesCategoryViewModelFactory(private val category: String?, private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchesCategoryViewModel(SearchRepo(category, resources)) as T
    }

}
