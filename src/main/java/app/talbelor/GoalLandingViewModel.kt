/*
 * Loads the tab menu for a goal landing page and publishes it as a RequestResult through
 * resultLiveData. fetchPageComponents first posts Loading. It then uses the menu kept in
 * AppPreferences when that menu is non-empty and stored for the same goal, and otherwise asks
 * ObreDexLandingV2Repo. A non-empty list becomes Success; anything else becomes Error.
 */
package app.talbelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import app.repo.obredex.ObreDexLandingV2Repo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class GoalLandingViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private val repository = ObreDexLandingV2Repo()

    fun fetchPageComponents(goalId: String) {
        viewModelScope.launch {
            try {
                // setValue is allowed here because viewModelScope runs on the main thread, so
                // observers receive Loading before any lookup starts.
                resultLiveData.setValue(RequestResult.Loading(""))
                // The stored menu is reused only when it belongs to the same goal
                var cachedList = AppPreferences.getGoalLandingMenu()
                // Example: with a stored menu for goal "a" and a request for "b", the repository
                // is called; an empty stored menu also forces the call.
                if (cachedList.isNullOrEmpty() || goalId != AppPreferences.getGoalLandingGoalId()) {
                    val goalLandingComponents = repository.getMenuComponentSequence(goalId)
                    // An empty menu from the repository is treated like a missing one, which leads
                    // to Error below.
                    cachedList = if (goalLandingComponents.v2MenuList.isNullOrEmpty()) null else goalLandingComponents.v2MenuList!!
                }
                // With no menu, Error is posted so the fragment shows its default tabs.
                if (cachedList?.isNotEmpty() == true) {
                    resultLiveData.postValue(RequestResult.Success(cachedList))
                } else {
                    resultLiveData.postValue(RequestResult.Error(Exception("No menu components")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the preferences or the repository ends as Error, so the
                // fragment falls back to its default tabs.
                resultLiveData.setValue(RequestResult.Error(e))
            }
        }
    }

}
