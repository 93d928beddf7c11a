/*
 * Builds an ExploreExamsViewModel over a new ExploreExamsRepo made from the given Resources,
 * whatever modelClass is requested.
 */
package explore

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.ExploreExamsRepo

class ExploreExamsViewModelFactory(
    private var resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExploreExamsViewModel(ExploreExamsRepo(resources)) as T
    }
}
