/*
 * Creates a GoalViewModel for the goal id supplied at construction, which the default no-argument
 * factory cannot pass. Requesting any other ViewModel class throws IllegalArgumentException.
 */
package app.goal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoalViewModelFactory(private val goalId: Long) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == GoalViewModel::class.java) {
            // The cast is unchecked, but it is sound because the requested class was just checked
            // to be GoalViewModel.
            return GoalViewModel(goalId) as T
        }

        throw IllegalArgumentException("Cannot create $modelClass")
    }
}
