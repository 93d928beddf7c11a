/*
 * Builds IxbeVexNotesViewModel for a ViewModelProvider, giving it a new IxbeVexModulesRepository
 * and a CourseRepository made from the stored Resources.
 */
package app.download

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository

/**
 * The cast is unchecked because every request returns IxbeVexNotesViewModel regardless of
 * modelClass.
 */
@Suppress("UNCHECKED_CAST")
class IxbeVexNotesViewModelFactory(
    private var resources: Resources,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each call creates fresh repositories, and modelClass is not consulted.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IxbeVexNotesViewModel(
                IxbeVexModulesRepository(),
                CourseRepository(resources),
        ) as T
    }
}
