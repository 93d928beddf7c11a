/*
 * Creates LiveQuizViewModel instances with the given repository and the SavedStateHandle supplied
 * by the saved-state factory.
 */
package live.quizzes

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class LiveQuizViewModelFactory(private val repository: LiveQuizzesRepo, owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null): AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Returns a LiveQuizViewModel cast to T, whatever modelClass is requested.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = LiveQuizViewModel(this.repository, handle) as T
}
