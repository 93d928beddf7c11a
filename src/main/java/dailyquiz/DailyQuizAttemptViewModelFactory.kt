/*
 * Builds a new DailyQuizAttemptViewModel for any requested class and casts it to that type.
 */
package dailyquiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DailyQuizAttemptViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DailyQuizAttemptViewModel() as T
    }
}
