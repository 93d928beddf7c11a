/*
 * Holds the passes page state and turns user actions on pass, course-pass and notice items into
 * observable values. loadPassesPage and fetchGoalTitle run repository calls in viewModelScope and
 * publish their results through pageState and the Compose state goalTitle. The listener overrides
 * only write to LiveData fields or events that the screen observes.
 */
package passes

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import course.pass.ValneTroClickListener
import app.course.helpers.LiveEvent
import kotlinx.coroutines.launch
import app.listeners.pass.NoticeItemListener
import app.listeners.pass.PassItemListener
import app.listeners.pass.PassSelectListener
import exam.screen.repo.PassesRepo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PassesViewModel(
    val passesRepo: PassesRepo
) : ViewModel(), PassSelectListener, NoticeItemListener, PassItemListener,
    ValneTroClickListener {
    /**
     * Goes Loading, then Success or Error, on each loadPassesPage call; Success carries the same
     * list that is stored in items.
     */
    val pageState = MutableLiveData<RequestResult<Any>>()
    var items: List<Any> = ArrayList()
    var hasPasses = false
    val headerData = MutableLiveData<Any>()
    var valneTroClick = MutableLiveData<ValneTro>()
    var tbPassClick = MutableLiveData<TBPass>()
    val testPassPurchase = MutableLiveData<Boolean>()
    val testPassNoticeShown = MutableLiveData<Boolean>()
    val testPassNoticeClosed = MutableLiveData<Boolean>()
    val tbPassBuyEvent = LiveEvent<TBPass>()
    val valneTroBuyEvent = LiveEvent<ValneTro>()
    val loading = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val passesList = MutableLiveData<List<Any>>()
    /**
     * This is Compose state, so composables that read it recompose when fetchGoalTitle sets it.
     */
    var goalTitle by mutableStateOf("")

    fun fetchGoalTitle(goalId: String) {
        viewModelScope.launch {
            try {
                val response = passesRepo.fetchGoalResponse(goalId)
                // A null anywhere along the chain gives an empty title. An exception is swallowed
                // and leaves the previous title in place.
                goalTitle = response?.data?.goal?.goalProperties?.title ?: ""
            } catch (e: Exception) {
            }
        }
    }

    fun loadPassesPage(passIds: String) {
        viewModelScope.launch {
            try {
                pageState.value = RequestResult.Loading(message = "")
                // Null entries from the repository are dropped before the list is stored or
                // published.
                items = passesRepo.loadPassRepoData(passIds).filterNotNull()
                // This is set before Success is posted, so observers that react to Success read
                // the new value.
                hasPasses = passesRepo.hasPassPitch()
                pageState.value = RequestResult.Success(data = items)
            } catch (e: Exception) {
                e.printStackTrace()
                // items is not cleared on failure.
                pageState.value = RequestResult.Error(e)
            }
        }
    }

    override fun onPassClick(view: View, testPass: TBPass) {
        // The button text is written onto the pass object itself before the object is emitted.
        testPass.clickText = view.context.getString(R.string.buy_test_pass)
        tbPassBuyEvent.value = testPass
    }

    override fun onNoticeClick(testPassNoticeItem: TestPassNoticeItem) {
        // Both notice callbacks ignore the item and always write true.
        testPassNoticeShown.value = true
    }

    override fun onNoticeDismiss(testPassNoticeItem: TestPassNoticeItem) {
        testPassNoticeClosed.value = true
    }

    override fun onPassSelected(view: View, tbPass: TBPass) {
        tbPassClick.value = tbPass
    }

    override fun onValneTroClick(view: View, valneTro: ValneTro) {
        valneTro.clickText = view.context.getString(R.string.buy_course_pass)
        // module is set to the same fixed string on every click.
        valneTro.module = "ValneTroStartsFromCard"
        valneTroBuyEvent.value = valneTro
    }
}
