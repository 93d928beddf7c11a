/*
 * Ignores the requested modelClass and builds a new SeriesViewModel on a fresh
 * MasterclassRepository for each create call, casting the result to T unchecked.
 */
package seriesdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.MasterclassRepository

class RepositoryViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SeriesViewModel(MasterclassRepository()) as T
}
