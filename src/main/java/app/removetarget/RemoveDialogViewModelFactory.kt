/*
 * Creates RemoveDialogViewModel with a given DeleteTargetRepo, so the fragment's viewModels
 * delegate can build it with a SavedStateHandle tied to the owner.
 */
package app.removetarget

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo

class RemoveDialogViewModelFactory(
    private val repository: DeleteTargetRepo,
    owner: SavedStateRegistryOwner,
    bundle: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast is unchecked, so this returns RemoveDialogViewModel whatever modelClass is
        // requested.
        return RemoveDialogViewModel(repository, handle) as T
    }

}
