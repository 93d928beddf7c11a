package app.syritia

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CytaNoRepository

/**
 * Builds every ViewModel as CytaNoViewModel, whatever modelClass is asked for, so it
 * should only be used for that class.
 */
class CytaNoViewModelFactory(private val appContext: Context) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * Creates a new instance of the given `Class`.
     *
     *
     * Please refer the base documentation for a list of samples/reasons on which the method may
     * throw an `Exception`.
     *
     * @return a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call makes a new repository. The cast is unchecked, so a wrong modelClass fails at
        // the caller's use site, not here.
        return CytaNoViewModel(appContext, CytaNoRepository()) as T
    }
}
