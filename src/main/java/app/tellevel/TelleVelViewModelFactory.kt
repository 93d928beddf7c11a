package app.tellevel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtsRepo

class TelleVelViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * This unchecked cast returns a TelleVelViewModel for any requested class, so it only works
     * when asked for TelleVelViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TelleVelViewModel(DoubtsRepo()) as T
}
