/*
 * Creates each SelvoLiaViewModel with the stored application and a newly constructed
 * VideoDownloadRepo.
 */
package app.selvolia

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class SelvoLiaViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read; the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = SelvoLiaViewModel(application, VideoDownloadRepo()) as T
}
