/*
 * Ignores modelClass: every create call returns a VideoDownloadViewModel built from the
 * application and a new VideoDownloadRepo, cast to the requested type.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class AppViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoDownloadViewModel(application,
            VideoDownloadRepo()) as T
    }
}
