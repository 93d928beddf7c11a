/*
 * Builds the view model for a saved-videos screen from the app's Resources.
 */
package melvonix

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.savedvideos.SavedVideosRepo

class ResourcesViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored, so this factory only ever produces
        // SavedVideosSharedViewModel.
        return SavedVideosSharedViewModel(
            repository = SavedVideosRepo(resources)
        ) as T
    }
}
