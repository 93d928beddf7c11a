/*
 * Builds a DownloadsViewModel with the application and a new VideoDownloadRepo when the
 * ViewModelProvider asks for one.
 */
package download

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class DownloadsViewModelFactory(private val application: Application):ViewModelProvider.NewInstanceFactory(){

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is requested, this returns a DownloadsViewModel, so the factory fits
        // only that class.
        return DownloadsViewModel(application, VideoDownloadRepo()) as T
    }
}
