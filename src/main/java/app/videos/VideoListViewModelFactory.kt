package app.videos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideosRepo

/** Builds a VideoListViewModel over a new VideosRepo, whatever modelClass is asked for. */
class VideoListViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoListViewModel(VideosRepo()) as T
    }
}
