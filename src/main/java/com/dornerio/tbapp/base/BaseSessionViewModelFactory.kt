/*
 * Returns a BaseSessionViewModel built on the given repository for any requested class, cast
 * unchecked to T.
 */
package com.dornerio.tbapp.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SessionRepo as BaseRepo

class BaseSessionViewModelFactory(private val baseSessionRepo: BaseRepo) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BaseSessionViewModel(baseSessionRepo) as T
    }
}
