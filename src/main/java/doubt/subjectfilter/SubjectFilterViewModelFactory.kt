/*
 * Builds a SubjectFilterViewModel with a new SubjectFilterRepo whatever modelClass is asked for,
 * cast to T.
 */
package doubt.subjectfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo

class SubjectFilterViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val repo = SubjectFilterRepo()
        return SubjectFilterViewModel(repo) as T
    }
}
