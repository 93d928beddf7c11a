/*
 * Holds three LiveData streams of RequestResult that the UI observes: one for goal lists, one for
 * enrolled goals and one for search results. Each public method launches a coroutine in
 * viewModelScope, calls TellaNiaRepo, and sets Success or Error on the matching stream; the
 * enrolled-goals and search methods set Loading first. getPopularGoals and getGoals both write to
 * the goals stream, so whichever finishes last sets what observers see.
 */
package tellania

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.obredex.TellaNiaRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.isSuccess
import kotlinx.coroutines.launch

class TellaNiaViewModel : ViewModel() {

    private val goalsLiveData = MutableLiveData<RequestResult<Any>>()
    private val enrolledGoalsLiveData = MutableLiveData<RequestResult<Any>>()
    private val searchResultsLiveData = MutableLiveData<RequestResult<Any>>()

    var goalId = ""

    private val repo = TellaNiaRepo()


    fun getGoalsLiveData(): MutableLiveData<RequestResult<Any>> = this.goalsLiveData

    fun getEnrolledGoals(): LiveData<RequestResult<Any>> = this.enrolledGoalsLiveData

    fun getSearchResults(): LiveData<RequestResult<Any>> = this.searchResultsLiveData

    fun getPopularGoals(){
        viewModelScope.launch {
            try {
                val result = repo.getRecommendedGoalsWithHeading()
                // A null result becomes Error("No data") rather than an empty Success.
                if (result != null)
                    goalsLiveData.value = RequestResult.Success(result)
                else
                    goalsLiveData.value = RequestResult.Error(Exception("No data"))
            }catch (e: Exception){
                goalsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getGoals(
        goalIds: String = "",
        categoryIds: String = ""
    ) {
        viewModelScope.launch {
            try {
                val response = repo.getPreLandingGoalsData(
                    goalIds = goalIds,
                    categoryIds = categoryIds
                )
                // Unlike getPopularGoals, this wraps the response as Success with no null check.
                goalsLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                goalsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getGoalsListForBottomSheet(){
        viewModelScope.launch {
            try{
                // Loading is set before the fetch, and a null or empty list ends as Error("No data
                // found"), so having no enrolled goals shows up as an error.
                enrolledGoalsLiveData.value = RequestResult.Loading("")
                val result = repo.getGoalsForBottomSheet()
                if(result?.isNotEmpty() == true)
                    enrolledGoalsLiveData.value = RequestResult.Success(result)
                else
                    enrolledGoalsLiveData.value = RequestResult.Error(Exception("No data found"))
            }catch (e: Exception){
                enrolledGoalsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun searchGoalsByName(query: String) {
        viewModelScope.launch {
            try {
                searchResultsLiveData.value = RequestResult.Loading("")
                val result = repo.qualeRixByQuery(query)
                searchResultsLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                searchResultsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun postSelectedGoal(goalId: String){
        viewModelScope.launch {
            try {
                repo.postSelectedGoal(goalId = goalId)
            } catch (e: Exception) {
                // A failure here is only printed, and no stream is updated.
                e.printStackTrace()
            }
        }
    }

    fun removeEnrolledGoal(goalId: String, index: Int) {
        viewModelScope.launch {
            try {
                // The cached list is changed before the repository call. If that call throws, the
                // stream is replaced with Error and the removed item is not put back.
                removeGoalFromList(index)
                repo.removeSelectedGoal(goalId = goalId)
            } catch (e: Exception) {
                e.printStackTrace()
                enrolledGoalsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Acts only when the stream holds a Success. The item is removed in place, and then a copy is
     * posted so observers get a new list instance. An index outside the list throws, and
     * removeEnrolledGoal catches that and sets Error.
     */
    private fun removeGoalFromList(index: Int){
        val value = enrolledGoalsLiveData.value
        if(value != null && value.isSuccess()){
            val success = enrolledGoalsLiveData.value as RequestResult.Success<*>
            val list = success.data as? MutableList<*>
            list?.removeAt(index)
            enrolledGoalsLiveData.value = list?.toMutableList()?.let { RequestResult.Success(it) }
        }
    }
}
