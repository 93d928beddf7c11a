/*
 * Creates a PurchasedModuleListViewModel backed by a ModuleListRepo built from the given
 * Resources, and returns it through an unchecked cast whatever modelClass is requested.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ModuleListViewModelFactory constructor(val application: Application, val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PurchasedModuleListViewModel(application = application,moduleListRepo = ModuleListRepo(resources)) as T
    }
}
