/*
 * Holds the fragment's own leaderboard request state and the chosen section as LiveData.
 * fetchLeaderBoard publishes Loading, then Success or Error into resultLiveData, while
 * onSectionClick publishes the selected section into sectionLiveData for the fragment to forward.
 */
package leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.solutions.section.SectionClickListener
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestLeaderBoardRepo
import kotlinx.coroutines.launch

class LeaderBoardViewModel : ViewModel(), SectionClickListener {

    val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val sectionLiveData: MutableLiveData<SectionViewData> = MutableLiveData()

    private val repository: TestLeaderBoardRepo = TestLeaderBoardRepo()

    override fun onSectionClick(sectionId: String, sectionIndex: Int) {
        sectionLiveData.value = SectionViewData(sectionId, sectionIndex)
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared; an
     * exception from the repository becomes an Error result instead of propagating.
     */
    fun fetchLeaderBoard(testId: String) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("loading")
                val data = repository.getLeaderBoardData(testId)
                resultLiveData.value = RequestResult.Success(data)
            } catch (exception: Exception) {
                resultLiveData.value = RequestResult.Error(exception)
            }
        }
    }
}
