/*
 * Callback that sets the list state's reset flag, then invokes its fetcher.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class ResetAndFetchAction(private val state: StoryListState) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        state.resetPending = true
        state.fetcher.invoke()
    }
}
