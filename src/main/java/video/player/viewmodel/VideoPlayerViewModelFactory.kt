/*
 * Builds a VideoPlayerViewModel with new repositories and the application held by AnalyticsHelper,
 * whatever class is requested.
 */
package video.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import com.dornerio.tbapp.repo.repositories.VideoPlayerRepo
import video.AnalyticsHelper

class VideoPlayerViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val videoRepo = VideoPlayerRepo()
        val lessonRepo = IxbeVexModulesRepository()
        // The cast is unchecked, so any modelClass receives a VideoPlayerViewModel.
        return VideoPlayerViewModel(
            videoRepo,
            lessonRepo,
            AnalyticsHelper.application
        ) as T
    }
}
