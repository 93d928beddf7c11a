/*
 * Retry callback: sets the state's reset flag, then calls the state's fetcher.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class ResetAndFetchRetryAction(private val state: StoryListState) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        state.resetPending = true
        state.fetcher.invoke()
    }
}
