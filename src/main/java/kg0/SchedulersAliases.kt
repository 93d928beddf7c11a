// Minified name of RxJava 2 Schedulers (io.reactivex.schedulers) joined to the real library.
package kg0

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object a_2 {
    @JvmStatic fun c(): Scheduler = Schedulers.io()
}

object a {
    @JvmStatic fun c(): Scheduler = Schedulers.io()
}
