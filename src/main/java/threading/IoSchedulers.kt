package threading

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler network and disk work subscribes on. */
object IoSchedulers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
