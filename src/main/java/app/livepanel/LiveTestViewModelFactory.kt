/*
 * Supplies LiveTestViewModel with its Resources, returning that model for any requested class,
 * since create ignores modelClass.
 */
package app.livepanel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiveTestViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LiveTestViewModel(resources) as T
    }
}
