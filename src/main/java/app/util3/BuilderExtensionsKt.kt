package app.util3

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Always returns the receiver; add runs only when both are non-null.
 */
fun CompositeDisposable?.attach(disposable: Disposable?): CompositeDisposable? {
    return if (disposable == null) {
        this
    } else {
        this?.add(disposable)
        this
    }
}
