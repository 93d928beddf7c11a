/*
 * Holds a value that is either given directly or computed once on the Facebook SDK executor. For a
 * computed value, get blocks until the computation ends. The latch exists only on the computed
 * path, so get returns at once for a value given directly.
 */
package app.util

import com.facebook.FacebookSdk
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

class AsyncResult<T> {
    private var value: T? = null
    private var latch: CountDownLatch? = null

    constructor(callable: Callable<T>) {
        latch = CountDownLatch(1)
        FacebookSdk.getExecutor().execute(
            FutureTask(
                object : Callable<Void?> {
                    override fun call(): Void? {
                        try {
                            value = callable.call()
                        } finally {
                            val latch = latch
                            latch?.countDown()
                        }
                        return null
                    }
                },
            ),
        )
    }

    constructor(value: T?) {
        this.value = value
    }

    private fun awaitLatch() {
        val latch = latch
        if (latch != null) {
            try {
                latch.await()
            } catch (e: InterruptedException) {
                // Treat this like returning the current value
            }
        }
    }

    fun get(): T? {
        awaitLatch()
        return value
    }
}
