package dorlavia

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Calling this as an extension checks the receiver for null; beyond that it does nothing.
 */
fun CompositeDisposable.checkReceiver(disposable: Disposable) {
    checkReceiverInternal(disposable)
}

// Does nothing beyond the receiver's non-null check.
private fun CompositeDisposable.checkReceiverInternal(disposable: Disposable) {
}
