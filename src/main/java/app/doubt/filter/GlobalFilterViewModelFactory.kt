/*
 * Builds a GlobalFilterViewModel around the given repo for ViewModelProvider, returning it for any
 * requested class.
 */
package app.doubt.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo

class GlobalFilterViewModelFactory(
    private val repo: DoubtFilterRepo
) : ViewModelProvider.NewInstanceFactory(){
    override fun <T: ViewModel> create(modelClass: Class<T>): T{
        return GlobalFilterViewModel(repo) as T
    }
}
