package doubtlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the doubts screen shares with its pages: whether a subject filter is set, which drives the
 * screen's filter icon.
 */
class DoubtsSharedViewModel : ViewModel() {
    private val filterFlagLiveData = MutableLiveData<Boolean>()

    fun getFilterFlagLiveData(): MutableLiveData<Boolean> {
        return filterFlagLiveData
    }
}
