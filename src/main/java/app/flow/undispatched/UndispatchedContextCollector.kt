/*
 * Wraps a downstream collector so each value is passed to emitUndispatched with a fixed context,
 * thread-context state computed once at construction, and a stored lambda calling downstream.emit.
 */
package app.flow.undispatched

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val contextState: Any = threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        return emitUndispatched(context, value, contextState, emitRef)
    }
}
