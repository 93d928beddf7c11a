/*
 * Holds two boolean flags that callers write only through its methods and read as read-only
 * LiveData.
 */
package solvavio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {
    private val enabledLiveData = MutableLiveData<Boolean>()
    private val refreshRequestedLiveData = MutableLiveData<Boolean>()

    val enabled: LiveData<Boolean>
        get() = enabledLiveData
    val refreshRequested: LiveData<Boolean>
        get() = refreshRequestedLiveData

    fun setEnabled(value: Boolean) {
        enabledLiveData.value = value
    }

    /**
     * Only ever sets true; nothing here resets it.
     */
    fun markRefreshRequested() {
        refreshRequestedLiveData.value = true
    }
}
