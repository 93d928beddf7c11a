/*
 * Creates each JallaRixViewModel with a new AttemptedTestRepo over the context's resources, plus
 * the stored showAll and targetId.
 */
package app.jallarix

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.testseries.livepanel.AttemptedTestRepo

class JallaRixViewModelFactory(private val context: Context, private val showAll: Boolean, private val targetId: String) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read; the result is cast to T whatever class was asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = JallaRixViewModel(
            AttemptedTestRepo(context.resources),
            showAll,
            targetId
    ) as T
}
