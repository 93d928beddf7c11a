// Minified names of RxJava 2 (io.reactivex) joined to the real library.
package sf0

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

typealias n<T> = io.reactivex.Single<T>
typealias i_2<T> = io.reactivex.Observable<T>
typealias p_2<T> = io.reactivex.SingleObserver<T>
typealias c_2<T> = io.reactivex.Flowable<T>
typealias j<T> = io.reactivex.ObservableEmitter<T>
typealias l_2<T> = io.reactivex.Observer<T>
typealias o_2<T> = io.reactivex.SingleEmitter<T>

// Single
fun <T> Single<T>.s(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)
fun <T> Single<T>.m(scheduler: Scheduler): Single<T> = observeOn(scheduler)
fun <T> Single<T>.q(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable = subscribe(onSuccess, onError)
fun <T> Single<T>.a(observer: SingleObserver<in T>) = subscribe(observer)
fun <T> Single<T>.v(): Observable<T> = toObservable()
fun <T> Single<T>.c(): T = blockingGet()

// Observable
fun <T> Observable<T>.Q(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)
fun <T> Observable<T>.C(scheduler: Scheduler): Observable<T> = observeOn(scheduler)
fun <T> Observable<T>.i(timeout: Long, unit: java.util.concurrent.TimeUnit): Observable<T> = debounce(timeout, unit)
fun <T, R> Observable<T>.B(mapper: (T) -> R): Observable<R> = map(mapper)
fun <T> Observable<T>.m(onNext: (T) -> Unit): Observable<T> = doOnNext(onNext)
fun <T> Observable<T>.o(predicate: (T) -> Boolean): Observable<T> = filter(predicate)
fun <T> Observable<T>.E(next: Observable<out T>): Observable<T> = onErrorResumeNext(next)
fun <T> Observable<T>.L(onNext: (T) -> Unit): Disposable = subscribe(onNext)
fun <T> Observable<T>.N(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe(onNext, onError, onComplete)
fun <T> Observable<T>.M(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable = subscribe(onNext, onError)
fun <T, E : io.reactivex.Observer<in T>> Observable<T>.R(observer: E): E = subscribeWith(observer)

// Observer (and so every Subject)
fun <T : Any> io.reactivex.Observer<T>.d(value: T) = onNext(value)
// ObservableEmitter: d is onNext as well
fun <T : Any> io.reactivex.ObservableEmitter<T>.d(value: T) = onNext(value)

// Flowable
fun <T> io.reactivex.Flowable<T>.w(scheduler: Scheduler): io.reactivex.Flowable<T> = subscribeOn(scheduler)
fun <T> io.reactivex.Flowable<T>.k(scheduler: Scheduler): io.reactivex.Flowable<T> = observeOn(scheduler)
fun <T> io.reactivex.Flowable<T>.s(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe(onNext, onError, onComplete)

// Observable.switchMap (read from its use: each debounced search term is mapped to a new request)
fun <T, R> Observable<T>.S(mapper: (T) -> io.reactivex.ObservableSource<out R>): Observable<R> = switchMap(mapper)

// Single.map
@Suppress("UNCHECKED_CAST")
fun <T, R> Single<T>.l(mapper: io.reactivex.functions.Function<in T, out R?>): Single<R> = map(mapper) as Single<R>
