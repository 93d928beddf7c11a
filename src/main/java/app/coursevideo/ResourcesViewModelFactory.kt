/*
 * Builds a CourseVideoViewModel from the given resources and a new VideoDownloadRepo, whatever
 * class is requested.
 */
package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

class ResourcesViewModelFactory(
        private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {
    
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call creates a fresh repo instance.
        return CourseVideoViewModel(
                resources,
                VideoDownloadRepo()
        ) as T
    }
}
