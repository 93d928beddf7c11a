package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** The same values without the nulls: a null set on the source is not passed on. */
fun <T> LiveData<T>.toNonNull(): LiveData<T & Any> {
    val result = MediatorLiveData<T & Any>()
    result.addSource(this) { value -> if (value != null) result.value = value }
    return result
}

/** The same live data, for observing only. */
fun <T> MutableLiveData<T>.observable(): LiveData<T> = this
