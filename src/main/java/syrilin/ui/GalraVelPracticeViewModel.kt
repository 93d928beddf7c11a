/*
 * Loads a landing page and then its chapters through the repository, publishing each outcome as a
 * RequestResult wrapped in Event2 on one of two LiveData streams. getLandingPageData emits
 * Loading, and on success it stores the request with the repository's selected subject id and then
 * calls getChapters; any exception becomes an Error. onCategoryClick and refreshGoals reuse the
 * stored request, and clearSelection drops it, after which both do nothing. Chapter loads emit no
 * Loading state.
 */
package syrilin.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event2
import app.repo.obredex.GalraVelPracticeRepo
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import garrirex.dashboard.ui.CategoryClickListener

class GalraVelPracticeViewModel(private val repository: GalraVelPracticeRepo) : ViewModel(), CategoryClickListener {
    private var request: SuperRequestBundle? = null
    private var selectedIndex = 0
    @get:JvmName("landingDataLazy")
    private val landingData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }
    @get:JvmName("chaptersDataLazy")
    private val chaptersData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }

    fun getSelectedIndex(): Int = selectedIndex

    fun getLandingPageData(request: SuperRequestBundle) {
        // This is set before the coroutine starts, so observers see Loading at once.
        landingData.value = Event2(RequestResult.Loading("Loading..."))
        viewModelScope.launch {
            try {
                val data = repository.getLandingPageData(request)
                landingData.value = Event2(RequestResult.Success(data))
                val selectedItem = repository.selectedSubject
                // This changes the caller's bundle in place; with no selected subject, the id
                // becomes an empty string.
                request.subjectId = selectedItem?.id ?: ""
                setRequest(request)
                getChapters(request)
            } catch (e: Exception) {
                landingData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun getLandingData(): MutableLiveData<Event2<RequestResult<Any>>> = landingData

    fun getRepository(): GalraVelPracticeRepo = repository

    fun clearSelection() {
        this.request = null
        repository.selectedSubject = null
        repository.selectedSubjectId = null
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setRequest(request: SuperRequestBundle) {
        this.request = request
    }

    override fun onCategoryClick(item: CategoryItem, index: Int) {
        // With no stored request, either before any landing load or after clearSelection, the
        // click is ignored.
        request?.subjectId = item.id
        request?.let {
            getChapters(it)
        }
    }

    fun getChaptersData(): MutableLiveData<Event2<RequestResult<Any>>> = chaptersData

    fun getChapters(request: SuperRequestBundle) {
        viewModelScope.launch {
            try {
                // Each chapter load resets the selected index to the repository's
                // leadingCardCount, overriding any earlier setSelectedIndex.
                setSelectedIndex(repository.leadingCardCount)
                val data = repository.getChaptersBySubjectId(request)
                getChaptersData().value = Event2(RequestResult.Success(data))
            } catch (e: Exception) {
                getChaptersData().value = Event2(RequestResult.Error(e))
            }
        }
    }

    /** Loads the landing page again with the last request, after an action elsewhere changed it. */
    fun refreshGoals() {
        request?.let { getLandingPageData(it) }
    }
}
