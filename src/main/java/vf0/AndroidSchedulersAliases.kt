// Minified name of RxAndroid 2 AndroidSchedulers (io.reactivex.android.schedulers) joined to the real library.
package vf0

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object a_2 {
    @JvmStatic fun a(): Scheduler = AndroidSchedulers.mainThread()
}

object a {
    @JvmStatic fun a(): Scheduler = AndroidSchedulers.mainThread()
}
