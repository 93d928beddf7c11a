/*
 * Ignores the requested class and always builds a DoubtViewModel with its own new DoubtsRepo.
 */
package doubt.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtsRepo

class DoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DoubtViewModel(DoubtsRepo()) as T
    }
}
