/*
 * Loads the data for the reattempt practice screen and exposes it to the UI through LiveData.
 * loadReattemptScreen runs in viewModelScope and fetches the screen list, the student's pass
 * details and the passes block from ReattemptRepository. It then inserts extra rows after the
 * ReattemptScore item and publishes the list through requestResult as Loading, then Success or
 * Error. Pass selection arrives through the PassSelectListener callback. Filters are kept per
 * question state for hasSelectedFilter to check.
 */
package app.practice.adapter

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import app.listeners.pass.PassSelectListener
import app.pass.notice.PassNoticeHelper
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReattemptRepository
import kotlinx.coroutines.launch

class ReattemptPracticeViewModel(private val resources: Resources) : ViewModel(), PassSelectListener {
    private val _selectedPass = MutableLiveData<TBPass?>()
    val selectedPass: LiveData<TBPass?> get() = _selectedPass

    /**
     * Starts at 0, and after a load it holds the list index of the filter row rather than a count.
     */
    private val _selectedCount = MutableLiveData<Int?>(0)
    val selectedCount: LiveData<Int?> get() = _selectedCount

    val requestResult = MutableLiveData<RequestResult<Any>>()

    val repository = ReattemptRepository(resources)

    /**
     * A LiveEvent (single-delivery) channel for questions; nothing in this class posts to it.
     */
    val questions: LiveEvent<CytaNoQuestion> = LiveEvent()

    var filters: ArrayList<FilterData> = ArrayList()

    val filterUpdates = LiveEvent<FilterData>()

    /**
     * Holds one filter per question state; putFilter replaces any earlier entry for the same
     * state.
     */
    val filtersByState = HashMap<CytaNoQuestionState, FilterData>()

    val screenEvents : LiveEvent<Unit> = LiveEvent()

    fun loadReattemptScreen(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                // Loading is posted first, so observers see it before any repository call
                // suspends.
                requestResult.value = RequestResult.Loading("Loading...")
                val reattemptList: ArrayList<Any> =
                    repository.getScreenData(cytaNoNewBundle)

                val isSuperUser = cytaNoNewBundle.isSuper
                val userPassDetails: UserPassDetailsData? = repository.getStudentPassDetails()
                val passes: PassPageTitle? =
                    repository.getPassesData() as PassPageTitle?

                val reattemptScorePosition = reattemptList.indexOfFirst { it is ReattemptScore }
                // Rows are inserted right after the score item. For example, with the score at
                // index 1, the passes block goes to 2 and the CTA to 3; without the passes block,
                // the CTA goes to 2.
                var reattemptScoreIndex = reattemptScorePosition + 1

                // The passes block is shown only when pass details exist, no pass notice is due,
                // passes data exists and the user is not a super user.
                if (userPassDetails != null && !PassNoticeHelper.shouldShowNotice(userPassDetails) && passes != null && !isSuperUser) {
                    reattemptList.add(reattemptScoreIndex, passes)
                    reattemptScoreIndex++
                }
                // The CTA row pairs a fixed label with the score item itself.
                val navData = Pair(
                    "Reattempt CTA",
                    reattemptList[reattemptScorePosition]
                )
                reattemptList.add(reattemptScoreIndex, navData)

                // The filter row is the first item that is a non-empty ArrayList whose first
                // element is a FilterData.
                var filterPosition = reattemptList.indexOfFirst {
                    (it as? ArrayList<Any>?)?.let { it1 ->
                        it1.isNotEmpty() && it1[0] is FilterData
                    } ?: false
                }
                // no filter list in the screen data: fall back to position 2
                if (filterPosition < 0)
                    filterPosition = 2

                _selectedCount.value = filterPosition
                // If no row exists at that index, or it is not an ArrayList, filters becomes an
                // empty list.
                filters =
                    (reattemptList.getOrNull(filterPosition) as? ArrayList<FilterData>) ?: ArrayList()
                requestResult.value = RequestResult.Success(reattemptList)
            } catch (e: Exception) {
                // Any exception from the repository or the list handling ends in an Error result
                // instead of crashing the coroutine.
                requestResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Returns true if any stored filter is selected, and false when the map is empty.
     */
    fun hasSelectedFilter(): Boolean {
        for ((_, value) in filtersByState)
            if (value.isSelected)
                return true
        return false
    }

    override fun onPassSelected(view: View, tbPass: TBPass) {
        _selectedPass.value = tbPass
    }

    fun putFilter(filterData: FilterData) {
        filtersByState.put(filterData.questionState, filterData)
    }
}
