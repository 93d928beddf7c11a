package app.doubt.filter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The disposable is handed to addDisposable, which does nothing, so it is never disposed by this
 * composite.
 */
fun CompositeDisposable.disposeWith(disposable: Disposable?) {
    addDisposable(disposable)
}

// Currently a no-op: the disposable is not added to the composite.
private fun CompositeDisposable.addDisposable(disposable: Disposable?) {

}
