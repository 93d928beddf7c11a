package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Adds a subscription to the composite, so it is disposed with it; a null one is skipped. */
fun CompositeDisposable.addDisposable(disposable: Disposable?) {
    if (disposable != null) {
        add(disposable)
    }
}
