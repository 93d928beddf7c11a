/*
 * Loads a doubt's answers and an answer's comments through a DoubtsRepo and publishes each outcome
 * as a RequestResult on doubtsLiveData or commentsLiveData. Fetches post Loading first, then run
 * in viewModelScope and post Success or Error; local updates such as loadAnswers and deleteDoubt
 * post the repo's returned list at once. The filter and doubt id of the last fetch are kept so
 * loadNextPage can request the next page, and refreshPage swaps in a new repo before fetching.
 */
package doubt.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import kotlinx.coroutines.launch

/**
 * repo is a var so refreshPage can replace it; whatever the previous repo accumulated is dropped
 * with it.
 */
class DoubtViewModel(private var repo: DoubtsRepo) : ViewModel() {
    private val doubtLiveData =
        MutableLiveData<RequestResult<Any>>()
    private fun createRepo() {
        this.repo = DoubtsRepo()
    }

    private var lastFilter: String? = ""
    private var lastDoubtId: String = ""

    val commentsLiveData : MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val doubtsLiveData : MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private fun setCommentsResult(list: List<Any>?) {
        list?.let {
            commentsLiveData.value = RequestResult.Success(it)
        }
    }
    /**
     * The filter and id are recorded even when list is null, in which case doubtsLiveData keeps
     * the Loading value posted by the caller.
     */
    private fun setDoubtsResult(filter: String?, doubtid: String, list: List<Any>?) {
        list?.let {
            doubtsLiveData.value = RequestResult.Success(it)
        }
        lastFilter = filter
        lastDoubtId = doubtid
    }

    fun loadAnswers(item : DoubtItemViewType?){
        item?.let {
            doubtsLiveData.value = RequestResult.Success(repo.replaceBestAnswer(item))
        }
    }

    fun loadComments(item : DoubtItemViewType?){
        item?.let {
            commentsLiveData.value = RequestResult.Success(repo.updateItem(it))
        }
    }

    fun deleteDoubt(deleteDoubtBundle: DeleteDoubtBundle) {
        doubtsLiveData.value = RequestResult.Success(repo.removeDeletedAnswer(deleteDoubtBundle))
    }

    fun fetchComment(answerId: String){
        commentsLiveData.value = RequestResult.Loading("")
        // viewModelScope runs on the main thread, so assigning value directly is allowed. When the
        // answer's comments are already marked fetched, nothing more is posted after Loading.
        viewModelScope.launch {
            try {
                if(repo.getCommentsFetchedByAnswer()[answerId] == true){ // comment already fetched
                    return@launch
                }
                val comments = repo.getComment(answerId)
                setCommentsResult(comments)
            } catch (e: Exception) {
                commentsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchDoubt(filter: String?, doubtId: String, isLoadMore : Boolean){
        doubtsLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val doubts = repo.fetchDrameVo(doubtId = doubtId, answerId = null, fromExamScreen = isLoadMore)
                setDoubtsResult(filter, doubtId, doubts)
            } catch (e: Exception) {
                doubtsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadNextPage(isLoadMore: Boolean){
        // Once the repo reports all answers fetched, no request is made and no Loading state is
        // posted.
        if (repo.isAllAnswersFetched()) {
            return
        }
        fetchDoubt(lastFilter, lastDoubtId, isLoadMore)
    }

    fun refreshPage(filter: String?, doubtId: String, isLoadMore: Boolean){
        doubtsLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // The repo is replaced inside the coroutine, after Loading is posted, so the fetch
                // below runs on a newly constructed repo.
                createRepo()
                val doubts = repo.fetchDrameVo(doubtId = doubtId, answerId = null, fromExamScreen = isLoadMore)
                setDoubtsResult(filter, doubtId, doubts)
            } catch (e: Exception) {
                doubtsLiveData.value = RequestResult.Error(e)
            }

        }
    }
}
