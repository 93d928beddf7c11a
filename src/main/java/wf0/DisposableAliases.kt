// Minified names of RxJava 2 disposables (io.reactivex.disposables) joined to the real library.
package wf0

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

typealias b_2 = io.reactivex.disposables.CompositeDisposable
typealias b = io.reactivex.disposables.CompositeDisposable
typealias c_2 = io.reactivex.disposables.Disposable

fun CompositeDisposable.d(disposable: Disposable): Boolean = add(disposable)
fun CompositeDisposable.g() = clear()
fun Disposable.a() = dispose()
