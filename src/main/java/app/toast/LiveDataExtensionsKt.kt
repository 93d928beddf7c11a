/*
 * Relays a LiveData's values through a SingleLiveEvent2 into a MediatorLiveData, so each value
 * reaches the mediator once while it is observed.
 */
package app.toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.mergeLiveData(): LiveData<T> {
    val freshLiveData = app.toast.SingleLiveEvent2<T>()

    return MediatorLiveData<T>().apply {
        addSource(this@mergeLiveData) {
            freshLiveData.value = it
        }

        addSource(freshLiveData) {
            value = it
        }
    }
}
