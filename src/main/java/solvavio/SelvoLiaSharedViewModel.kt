package solvavio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the tabs of a bought course's screen (activity scope): whether a tab has taken over
 * horizontal drags (the pager then can't be swiped), and a request to go back to the schedule tab.
 */
class SelvoLiaSharedViewModel : ViewModel() {

    private val enabled = MutableLiveData<Boolean>()
    private val refreshRequested = MutableLiveData<Boolean>()

    fun getEnabled(): MutableLiveData<Boolean> = enabled

    fun getRefreshRequested(): MutableLiveData<Boolean> = refreshRequested
}
