package doubts.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the doubt lists of one screen share through their activity: whether the filter icon shows
 * a filter as applied, whether the user is dragging a list, and the requests for the next page and
 * for a refresh.
 */
class SharedDoubtsViewModel : ViewModel() {
    val filterIconState = MutableLiveData<Boolean>()
    val scrollingState = MutableLiveData<Boolean>()
    val fetchNextState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
}
