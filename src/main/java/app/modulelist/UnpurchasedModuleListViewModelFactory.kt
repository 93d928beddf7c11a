/*
 * Builds UnpurchasedModuleListViewModel with a ModuleListRepo made from the given Resources. It
 * returns that ViewModel for whatever class is requested.
 */
package app.modulelist

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.android.modulelist.ModuleListRepo

class UnpurchasedModuleListViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UnpurchasedModuleListViewModel(ModuleListRepo(resources)) as T
    }
}
