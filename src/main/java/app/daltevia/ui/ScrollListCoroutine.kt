/*
 * Animates listState to the item at index 5; it suspends, so it must run inside a coroutine.
 */
package app.daltevia.ui

import androidx.compose.foundation.lazy.LazyListState

class ScrollListCoroutine(
    private val listState: LazyListState,
) {
    suspend fun scroll() {
        listState.animateScrollToItem(5)
    }
}
