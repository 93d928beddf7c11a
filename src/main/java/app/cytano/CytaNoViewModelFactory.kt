package app.cytano

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import exam.screen.repo.CytaNoAnalysisRepo

/**
 * Builds the analysis ViewModel with repositories that need Resources; the unchecked cast only
 * holds when the requested class is CytaNoAnalysisViewModel, whatever modelClass is
 * passed.
 */
class CytaNoViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CytaNoAnalysisViewModel(
            CytaNoAnalysisRepo(resources), ModuleRepository(resources)
        ) as T
    }
}
