package dorlavia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.repo.repositories.DorlaViaRepo

class DorlaViaViewModelFactory(private val repo: DorlaViaRepo, private val doubtsRepo: DoubtsRepo) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored, so every request gets a DorlaViaViewModel and the cast to T is
     * unchecked. Any other class fails only when the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DorlaViaViewModel(repo, doubtsRepo) as T
    }
}
