/*
 * Routes messages by string topic: each topic lazily gets one PublishSubject, subscribers are
 * called on the main thread, and their subscriptions are grouped under a caller-given lifecycle
 * key so one dispose call ends them all. A PublishSubject only delivers messages sent after
 * subscribing, so earlier publishes are lost.
 */
package com.dornerio.tbapp.base

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

object EventBus {
    private val subjects = HashMap<String, PublishSubject<Any>>()
    private val disposables = HashMap<Any, CompositeDisposable>()

    /**
     * The same key returns the same composite until dispose removes it; a later subscribe with
     * that key then starts a fresh one.
     */
    private fun disposableFor(lifecycle: Any): CompositeDisposable {
        var d = disposables[lifecycle]
        if (d == null) {
            d = CompositeDisposable()
            disposables[lifecycle] = d
        }
        return d
    }

    private fun subjectFor(subject: String): PublishSubject<Any> {
        var s = subjects[subject]
        if (s == null) {
            s = PublishSubject.create<Any>()
            // observeOn returns a new Observable that is dropped here; subscribe applies it so
            // subscribers are called on the main thread.
            s.observeOn(AndroidSchedulers.mainThread())
            subjects[subject] = s
        }
        return s
    }

    fun publish(subject: String, message: Any) {
        subjectFor(subject).onNext(message)
    }

    /** A message that may be missing: nothing is published without one. */
    @JvmName("publishIfPresent")
    fun publish(subject: String, message: Any?) {
        message?.let { publish(subject, it) }
    }

    fun subscribe(subject: String, lifecycle: Any, action: Consumer<Any>) {
        val c: Disposable = subjectFor(subject).observeOn(AndroidSchedulers.mainThread()).subscribe(action)
        disposableFor(lifecycle).add(c)
    }

    fun dispose(lifecycle: Any) {
        // An unknown key gives null, so nothing is disposed.
        val b = disposables.remove(lifecycle)
        b?.dispose()
    }
}
