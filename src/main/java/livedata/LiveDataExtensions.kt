package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The same values without the nulls: a null set on the source is not passed on. */
fun <T> LiveData<T>.toNonNull(): LiveData<T & Any> {
    val result = MediatorLiveData<T & Any>()
    result.addSource(this) { value -> if (value != null) result.value = value }
    return result
}
