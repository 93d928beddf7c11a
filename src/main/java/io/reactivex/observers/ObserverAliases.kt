// Minified name of RxJava 2 DisposableObserver joined to the real class.
package io.reactivex.observers

typealias b_2<T> = DisposableObserver<T>
