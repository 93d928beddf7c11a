/*
 * Loads a landing page and its chapter list through GalraVelDrariRoRepo inside viewModelScope, and
 * publishes each result as an Event2-wrapped RequestResult on one of two LiveData streams. Loading
 * the landing page stores the request, fills its subjectId from the repository's selected
 * category, and then starts a chapter load. A category click reuses that stored request with a new
 * subjectId. Only the most recent chapter load is left running.
 */
package app.syrilin

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event2
import app.repo.obredex.GalraVelDrariRoRepo
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import garrirex.dashboard.ui.CategoryClickListener

class GalraVelDrariRoViewModel(
    val repository: GalraVelDrariRoRepo
) : ViewModel(), CategoryClickListener {

    private val landingLiveData: MutableLiveData<Event2<RequestResult<Any>>> by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }
    fun getLandingPageLiveData(): MutableLiveData<Event2<RequestResult<Any>>> = landingLiveData

    val chaptersLiveData: MutableLiveData<Event2<RequestResult<Any>>> by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }

    /**
     * Set from the repository's prefix item count at the start of each chapter load, before the
     * chapters are fetched.
     */
    var selectedPosition = 0
    var request: SuperRequestBundle? = null
    private var chaptersJob: Job? = null

    /**
     * Clearing the request makes category clicks do nothing until loadLandingPage runs again; a
     * chapter job that is already running is not cancelled.
     */
    fun clearState() {
        request = null
        repository.selectedCategory = null
        repository.selectedSubjectId = null
    }

    fun loadLandingPage(request: SuperRequestBundle) {
        landingLiveData.value = Event2(RequestResult.Loading("Loading..."))
        viewModelScope.launch {
            try {
                val result = repository.getLandingPageData(request)
                landingLiveData.value = Event2(RequestResult.Success(result))
                // selectedCategory is read only after getLandingPageData returns; if no category
                // is selected, subjectId becomes an empty string.
                request.subjectId = repository.selectedCategory?.id ?: ""
                this@GalraVelDrariRoViewModel.request = request
                // Chapters load in their own job, so a chapter failure is posted to
                // chaptersLiveData, not landingLiveData.
                loadChapters(request)
            } catch (e: Exception) {
                landingLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    override fun onCategoryClick(item: CategoryItem, position: Int) {
        Log.d("onCategoryItemClicked", "Boom ${item.title}")
        // This changes the shared request in place; if no request is stored, both lines do
        // nothing.
        request?.subjectId = item.id
        request?.let { loadChapters(it) }
    }

    fun loadChapters(request: SuperRequestBundle) {
        // Cancelling the previous job means that after several quick clicks only the latest
        // subject's chapters are published.
        chaptersJob?.cancel()
        chaptersJob = viewModelScope.launch {
            try {
                selectedPosition = repository.getPrefixItemCount()
                val result = repository.getChaptersBySubjectId(request)
                chaptersLiveData.value = Event2(RequestResult.Success(result))
            } catch (e: CancellationException) {
                // Rethrown so a cancelled load ends without posting an Error for a subject the
                // user has already left.
                throw e
            } catch (e: Exception) {
                chaptersLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }
}
