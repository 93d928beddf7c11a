// Minified name of RxJava 2 PublishSubject (io.reactivex.subjects) joined to the real library.
package lg0

typealias a_2<T> = io.reactivex.subjects.PublishSubject<T>
