/*
 * Builds view models for ViewModelProvider: whatever modelClass is requested, it returns a
 * FeedbackViewModel cast to T, sharing the one repository this factory creates.
 */
package feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository

class FeedbackViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    private val repository: CommonFeedbackRepository = CommonFeedbackRepository()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FeedbackViewModel(repository) as T
    }

}
