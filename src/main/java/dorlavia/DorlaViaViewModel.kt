/*
 * Runs tag and doubt-update requests against two repositories in viewModelScope and publishes each
 * outcome as a RequestResult on one of four LiveData streams. Each public method launches a
 * coroutine, calls one repository suspend function, and posts Success with its result or Error
 * with the caught exception. getDoubtTags and updateDoubtState post Loading first, while
 * getRelatedTags and getSearchTags do not. Searches share searchJob, so a newer query cancels the
 * one still running.
 */
package dorlavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.repo.repositories.DorlaViaRepo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class DorlaViaViewModel(private val repo: DorlaViaRepo, private val doubtsRepo: DoubtsRepo): ViewModel() {

    private val doubtTagsResult = MutableLiveData<RequestResult<Any>>()
    private val relatedTagsResult = MutableLiveData<RequestResult<Any>>()
    private val searchTagsResult = MutableLiveData<RequestResult<Any>>()
    private val updateDoubtResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds the running search coroutine and stays null until the first getSearchTags call.
     */
    private var searchJob: Job? = null




    /**
     * These getters return the mutable backing objects themselves, so observers can also set
     * values on them.
     */
    val doubtTagsResultLiveData: MutableLiveData<RequestResult<Any>>
        get() = doubtTagsResult
    val relatedTagsResultLiveData: MutableLiveData<RequestResult<Any>>
        get() = relatedTagsResult
    val searchTagsResultLiveData: MutableLiveData<RequestResult<Any>>
        get() = searchTagsResult
    val updateDoubtResultLiveData: MutableLiveData<RequestResult<Any>>
        get() = updateDoubtResult

    fun getDoubtTags() {
        // Set synchronously before launch, so observers see Loading as soon as this method
        // returns.
        doubtTagsResult.value = RequestResult.Loading("loading")
        viewModelScope.launch {
            try {
                val result = repo.getDoubtTags()
                doubtTagsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                doubtTagsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getRelatedTags(id: String) {
        // No Loading state is posted here, so observers only ever see Success or Error on this
        // stream.
        viewModelScope.launch {
            try {
                val result = repo.getRelatedTags(id)
                relatedTagsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                relatedTagsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Each call cancels the previous search coroutine before starting its own, so only the
     * latest query writes to the LiveData.
     */
    fun getSearchTags(it: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                val result = repo.getSearchTags(it)
                // Throws CancellationException if a newer search cancelled this job while the
                // repository call was finishing, so a stale result is never written.
                ensureActive()
                searchTagsResult.value = RequestResult.Success(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                searchTagsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun updateDoubtState(doubtID: String, postTags: ArrayList<DorlaVia>, bundle: DoubtGoalBundle?) {
        viewModelScope.launch {
            updateDoubtResult.value = RequestResult.Loading("Loading")
            try {
                val result = doubtsRepo.patchDoubt(doubtID, postTags, bundle)
                updateDoubtResult.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                updateDoubtResult.value = RequestResult.Error(e)
            }
        }
    }

}
