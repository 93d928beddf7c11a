package app.pellero

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dornerio.tbapp.repo.repositories.PelleRoRepo as PelleRoRepository

class PelleRoViewModelFactory(private val repository: PelleRoRepository, owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Every requested class gets an PelleRoViewModel; the unchecked cast only holds when
     * modelClass is that type.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return PelleRoViewModel(repository, handle) as T
    }
}
