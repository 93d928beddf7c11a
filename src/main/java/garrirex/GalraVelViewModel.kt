/*
 * Backs a page with LiveData. fetchGroups collects a repository flow of group data,
 * fetchPageComponentSequence loads a component sequence in one suspend call, and the
 * GoalSubExpiryListener callbacks forward expiry models. Both loaders run in viewModelScope, so
 * values are set on the main thread and the work stops when the ViewModel is cleared. Expiry and
 * selection values are wrapped in Event or Event2 on each update.
 */
package garrirex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event2
import event.Event
import app.goal.callbacks.GoalSubExpiryListener
import app.repo.obredex.GalraVelRepo
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class GalraVelViewModel(val repository: GalraVelRepo):ViewModel(), GoalSubExpiryListener {
    val emptyStateFlag = MutableLiveData<Boolean>()
    val pageComponentsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Created on first access. Only this holder receives the Loading and Error states; the
     * secondary and tertiary holders get Success only.
     */
    val groupsResult by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }

    val secondaryGroupsResult by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }
    val tertiaryGroupsResult by lazy {
        MutableLiveData<Event2<RequestResult<Any>>>()
    }
    val selectedIndex = MutableLiveData<Event2<Int>>()
    val actionTriggered = MutableLiveData<Boolean>()
    var currentExpiryData = MutableLiveData<Event<GoalSubExpiryDataModel>>()
        private set
    var nextExpiryData = MutableLiveData<Event<GoalSubExpiryDataModel>>()
        private set

    /**
     * A new Event2 wraps every call, even when the index repeats.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex.value = Event2(index)
    }

    fun triggerAction() {
        actionTriggered.value = true
    }

    /**
     * A warning updates nextExpiryData, while onSubExpired updates currentExpiryData, so observers
     * can tell the two apart.
     */
    override fun onSubExpiryWarning(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        nextExpiryData.value= Event(goalSubExpiryDataModel)
    }

    override fun onSubExpired(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        currentExpiryData.value= Event(goalSubExpiryDataModel)
    }

    fun fetchGroups(requestBundle: SuperRequestBundle) {
        viewModelScope.launch {
            repository.getGroupListData(requestBundle)
                .onStart {
                    // onStart runs before the repository flow starts emitting, and catch handles
                    // only upstream failures, not exceptions thrown inside collect.
                    groupsResult.value = Event2(RequestResult.Loading(""))
                }
                .catch {
                    groupsResult.value = Event2(RequestResult.Error(it))
                }
                .collect {
                    // the same group list feeds all three observers
                    groupsResult.value = Event2(RequestResult.Success(it))
                    secondaryGroupsResult.value = Event2(RequestResult.Success(it))
                    tertiaryGroupsResult.value = Event2(RequestResult.Success(it))
                }
        }
    }
    fun fetchPageComponentSequence() {
        viewModelScope.launch {
            try {
                pageComponentsResult.value = RequestResult.Loading("")
                val result = repository.getSuperTabSequence()
                // An empty sequence raises emptyStateFlag instead and leaves pageComponentsResult
                // holding the Loading value set above.
                if(result.isEmpty()){
                    emptyStateFlag.value = true
                }else{
                    pageComponentsResult.value = RequestResult.Success(result)
                }
            } catch (ex: Exception) {
                pageComponentsResult.value = RequestResult.Error(ex)
            }
        }
    }

}
