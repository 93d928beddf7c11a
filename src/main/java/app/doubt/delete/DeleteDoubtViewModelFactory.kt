/*
 * Builds DeleteDoubtViewModel with a new DoubtsRepo regardless of modelClass, so it suits only
 * requests for that view model.
 */
package app.doubt.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtsRepo

class DeleteDoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeleteDoubtViewModel(DoubtsRepo()) as T
    }
}
