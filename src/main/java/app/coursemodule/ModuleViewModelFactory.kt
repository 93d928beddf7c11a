/*
 * Builds a ModuleStateHandlingViewModel backed by a ModuleRepository made from the given
 * Resources, returning it for any requested class through an unchecked cast.
 */
package app.coursemodule

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ModuleRepository

class ModuleViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ModuleStateHandlingViewModel(ModuleRepository(resources)) as T
    }
}
