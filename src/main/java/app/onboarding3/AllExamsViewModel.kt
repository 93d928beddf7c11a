/*
 * Holds the LiveData that an exam-selection onboarding screen observes, and fills each one from
 * OnboardingRepo in coroutines on viewModelScope. Each request method posts Loading, awaits the
 * repository call, and then posts either Success with its result or Error with the caught
 * exception. The search method is the one exception, since it skips Loading. Each LiveData has a
 * private setter, so only this class replaces the holders. Coroutines end when the ViewModel is
 * cleared, so no result is posted after that.
 */
package app.onboarding3

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding2.OnboardingRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import com.dornerio.tbapp.repo.repositories.StudentLocationRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class AllExamsViewModel(private val resources: Resources) : ViewModel() {
    /**
     * Filled only by getAllExamPageData; it holds no value until the first call.
     */
    var allExamPageData = MutableLiveData<RequestResult<Any>>()
        private set
    var stateGroupData = MutableLiveData<RequestResult<Any>>()
        private set
    var sortedSuperGroupData = MutableLiveData<RequestResult<Any>>()
        private set
    var categoriesCountData = MutableLiveData<RequestResult<Any>>()
        private set
    /**
     * Every request below goes through this repo, built from the Resources given to the
     * constructor.
     */
    var repository = OnboardingRepo(resources)
        private set

    /**
     * Filled only by onStateSearchTerm, which posts no Loading, so observers see only Success or
     * Error here.
     */
    var searchResults = MutableLiveData<RequestResult<Any>>()
        private set


    private val lazyRepository: Lazy<CompositeDisposable> = lazy {
        CompositeDisposable()
    }


    init {
        val repository = StudentLocationRepository()
    }

    fun getCategoriesCount() {
        // viewModelScope launches on the main thread, so assigning value directly below is
        // allowed.
        viewModelScope.launch {
            try {
                // Loading is set before the suspending call so the screen can show progress; if
                // the call throws, the catch block replaces it with Error.
                categoriesCountData.value = RequestResult.Loading("Loading")
                val countResult = repository.getCategoriesCount()
                categoriesCountData.value = RequestResult.Success(countResult)
            } catch (e: Exception) {
                e.printStackTrace()
                categoriesCountData.value = RequestResult.Error(e)
            }
        }
    }

    fun getAllExamPageData(showAllTabs: Boolean) {
        viewModelScope.launch {
            try {
                allExamPageData.value = RequestResult.Loading("Loading")
                // showAllTabs is forwarded unchanged; what it alters in the returned data is
                // decided in the repo.
                val result = repository.getAllExamsPageData(showAllTabs)
                allExamPageData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                allExamPageData.value = RequestResult.Error(e)
            }
        }
    }

    fun getStateGroupData(categoryAllExams: String) {
        viewModelScope.launch {
            try {
                stateGroupData.value = RequestResult.Loading("Loading")
                // categoryAllExams is forwarded unchanged to choose which state groups the repo
                // returns.
                val result = repository.getStateGroupData(categoryAllExams)
                stateGroupData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                stateGroupData.value = RequestResult.Error(e)
            }
        }
    }

    fun onStateSearchTerm(
        s: String,
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ) {
        viewModelScope.launch {
            try {
                // The caller supplies both the search term and the list to search, so each new
                // term reuses the list it already holds.
                val result = repository.getSearchedStateItems(s, stateSupergroupData)
                result.size
                searchResults.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResults.value = RequestResult.Error(e)
            }
        }
    }

    fun sortStateSuperGroup(
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>,
        selectedSuperGroupList: List<String>
    ) {
        viewModelScope.launch {
            try {
                sortedSuperGroupData.value = RequestResult.Loading("Loading")
                // Both the full supergroup list and the selected names go to the repo, which
                // decides the order; the result replaces sortedSuperGroupData.
                val result = repository.sortStateSupergroups(
                    stateSupergroupData,
                    selectedSuperGroupList
                )
                sortedSuperGroupData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                sortedSuperGroupData.value = RequestResult.Error(e)
            }
        }
    }
}
