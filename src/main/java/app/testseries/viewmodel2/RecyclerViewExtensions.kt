package app.testseries.viewmodel2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

// True once the visible items reach within five of the end of the list
fun LinearLayoutManager.isNearEnd(): Boolean {
    val visibleItemcount = childCount
    val totalItemCount = itemCount
    val firstVisibleItemPosition = findFirstVisibleItemPosition()
    // With 10 visible from position 30 in 50 items, 40 >= 45 is false; from 35 it is true.
    return firstVisibleItemPosition + visibleItemcount >= totalItemCount - 5
}

/**
 * Throws a cast exception if the item animator is not a SimpleItemAnimator.
 */
fun RecyclerView.disableItemChangeAnimations() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}
