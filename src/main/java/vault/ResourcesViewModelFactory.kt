/*
 * Builds the vault and library search view models for ViewModelProvider and passes each one the
 * Resources given at construction. Any other requested class throws IllegalArgumentException.
 */
package vault

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.librarysearch.UserLibrarySearchRepository
import app.librarysearch.UserLibrarySearchViewModel
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

/**
 * Factory for the vault and library search ViewModels
 */
class ResourcesViewModelFactory(
        application: Application,
        private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Each call builds new repository objects for the model it returns.
            modelClass.isAssignableFrom(VaultViewModel::class.java) -> {
                // The cast to T holds because this branch runs only when the requested class is
                // assignable from VaultViewModel.
                VaultViewModel(
                        VideoDownloadRepo(),
                        NewsRepository(),
                        resources
                ) as T
            }
            modelClass.isAssignableFrom(UserLibrarySearchViewModel::class.java) -> {
                UserLibrarySearchViewModel(
                        UserLibrarySearchRepository(resources),
                        resources
                ) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
