package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.course.helpers.LiveEvent
import app.toast.toSingleEvent

/** A LiveData that hands each new value to its observers once (see app.toast.toSingleEvent). */
fun <T> LiveData<T>.singleEvent(): LiveData<T> = toSingleEvent()

/** Like singleEvent, but without the value the LiveData already holds: only values set afterwards. */
fun <T> LiveData<T>.toEvent(): LiveData<T> {
    var held = isInitialized
    return LiveEvent<T>().apply { addSource(this@toEvent) { if (held) held = false else value = it } }
}

fun <T> LiveData<T>.events(): LiveData<T> = toSingleEvent()

/** A LiveData that skips a value equal to the one it passed on last. */
fun <T> LiveData<T>.distinctLiveData(): LiveData<T> = distinctUntilChanged()

fun <T> LiveData<T>.distinct(): LiveData<T> = distinctUntilChanged()

/** The LiveData as read-only, for observers outside its view model (such as list rows). */
fun <T> LiveData<T>.wrapLiveData(): LiveData<T> = this

/** The same helpers, called with the LiveData as argument. */
object LiveDataUtils {

    @JvmStatic
    fun <T> toSingleEvent(liveData: LiveData<T>): LiveData<T> = liveData.toSingleEvent()

    /** The LiveData as read-only. */
    @JvmStatic
    fun <T> toLiveData(liveData: LiveData<T>): LiveData<T> = liveData
}
