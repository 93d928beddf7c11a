package app.toast

import androidx.lifecycle.LiveData

/** The simple name of the object's class for log lines; a companion object gives its outer class's. */
fun Any.logTag(): String {
    val type = javaClass
    return if (type.simpleName == "Companion") type.enclosingClass?.simpleName ?: type.simpleName else type.simpleName
}

/** The request's result LiveData as read-only, for observers outside its view model. */
fun <T> LiveData<T>.toRequestResultLiveData(): LiveData<T> = this

/** The same LiveData as read-only. */
fun <T> LiveData<T>.asObservable(): LiveData<T> = this

fun <T> LiveData<T>.readOnly(): LiveData<T> = this

/** A LiveData that passes on only the non-null values (see nonNull). */
fun <T> LiveData<T?>.nonNullLiveData(): LiveData<T> = nonNull()

/** A LiveData that hands each new value to its observers once (see toSingleEvent). */
fun <T> LiveData<T>.toSingleLiveData(): LiveData<T> = toSingleEvent()

fun <T> LiveData<T>.asEventLiveData(): LiveData<T> = toSingleEvent()

/** Makes a `when` over a sealed type an expression the compiler checks for every case. */
fun <T> T.consume(): T = this
