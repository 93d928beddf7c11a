/*
 * Builds an ExamVideosListViewModel from the given Resources, whatever modelClass is requested,
 * and casts it to T.
 */
package app.testbook.videos

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExamVideosListViewModelFactory(private val resources: Resources):ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExamVideosListViewModel(resources) as T
    }
}
