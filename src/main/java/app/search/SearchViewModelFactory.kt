/*
 * Creates SearchViewModel with a fresh SearchRepo built from repoKey and resources, ignoring
 * modelClass and casting the result to the requested type.
 */
package app.search

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.SearchRepo

class SearchViewModelFactory(private val repoKey: String?, private val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(SearchRepo(repoKey, resources)) as T
    }
}
