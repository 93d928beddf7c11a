/*
 * Creates PassesViewModel instances, each backed by a new PassesRepo built from the supplied
 * Resources.
 */
package passes

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.PassesRepo

class PassesViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked; the result is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val passesRepo = PassesRepo(resources = resources)
        @Suppress("UNCHECKED_CAST")
        return PassesViewModel(passesRepo = passesRepo) as T
    }
}
