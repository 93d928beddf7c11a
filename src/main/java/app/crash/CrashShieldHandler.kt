/*
 * Records objects handed to handleThrowable once enable() has been called, so isObjectCrashed can
 * later report them. When Facebook SDK auto-logging of app events is on, the throwable is also
 * sent to ErrorReporter and built into CrashShield InstrumentData. After that it goes to
 * rethrowOnMainThread, which posts only if shouldRethrow() returns true.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import app.errorreporting.ErrorReporter
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    /**
     * Backed by a WeakHashMap, so an entry disappears once its object is no longer strongly
     * reachable. Membership follows equals and hashCode.
     */
    private val loggedThrowables: MutableSet<Any?> =
        Collections.newSetFromMap(
            WeakHashMap()
        )
    private var enabled = false

    @JvmStatic
    fun shouldRethrow(): Boolean {

        return false
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun handleThrowable(t: Throwable?, o: Any) {
        // Before enable() nothing is recorded, so isObjectCrashed returns false for every object.
        if (!enabled) {
            return
        }
        loggedThrowables.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ErrorReporter.report(t)
            InstrumentData.a_2.a(t, InstrumentData.Type.CrashShield).g()
        }
        rethrowOnMainThread(t)
    }

    @JvmStatic
    fun isObjectCrashed(o: Any): Boolean {
        return loggedThrowables.contains(o)
    }


    @JvmStatic
    fun rethrowOnMainThread(t: Throwable?) {
        if (shouldRethrow()) {
            // Wrapping t in a RuntimeException still throws a non-null exception when t is null.
            // The throw happens later on the main thread, outside the caller's stack.
            Handler(Looper.getMainLooper()).post(Runnable { throw RuntimeException(t) })
        }
    }
}
