/*
 * Ignores the requested class and always returns a DoubtsViewModel built on a new DoubtsRepo,
 * through an unchecked cast.
 */
package app.doubts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtsRepo

class DoubtsViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DoubtsViewModel(DoubtsRepo()) as T
    }

}
