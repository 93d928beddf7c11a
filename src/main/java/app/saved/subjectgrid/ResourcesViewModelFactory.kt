package app.saved.subjectgrid

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.zalsatix.ZalsaTixViewModel
import repository.savedvideos.ZalsaTixRepo

/**
 * Builds the saved-lessons view model over a repo reading the given resources, whatever class is
 * asked for (the saved-lesson screens and the remove dialog ask only for ZalsaTixViewModel).
 */
class ResourcesViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZalsaTixViewModel(ZalsaTixRepo(resources)) as T
    }
}
