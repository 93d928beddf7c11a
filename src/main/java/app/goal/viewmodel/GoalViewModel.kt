/*
 * Holds LiveData for one goal, fetched once from GoalRepository.get() at construction.
 */
package app.goal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import a8.GoalData
import c8.GoalRepository

class GoalViewModel(goalId: Long) : ViewModel() {

    val goalLiveData: LiveData<GoalData> = GoalRepository.get().getGoal(goalId)
}
