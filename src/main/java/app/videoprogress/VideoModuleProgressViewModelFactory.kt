/*
 * A factory that builds a VideoModuleProgressViewModel backed by a new VideoModuleProgressRepo on
 * each call, whatever modelClass is requested.
 */
package app.videoprogress

import androidx.annotation.NonNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoModuleProgressRepo

class VideoModuleProgressViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    @NonNull
    override fun <T : ViewModel> create(@NonNull modelClass: Class<T>): T {
        return VideoModuleProgressViewModel(VideoModuleProgressRepo()) as T
    }
}
