// Minified name of androidx.lifecycle.MutableLiveData joined to the real class.
package androidx.lifecycle

typealias g0_2<T> = MutableLiveData<T>

/** Lifecycle.addObserver */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
