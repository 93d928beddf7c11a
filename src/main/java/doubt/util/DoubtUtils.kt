package doubt.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.util.ViewExtensions

/** List helpers of the doubt screens. */
object DoubtUtils {

    /** How many rows before the end of the list count as near its end. */
    private const val NEAR_END_ROWS = 2

    /** Turns off the change animations, so rows updated in place don't flash. */
    fun disableItemAnimations(recyclerView: RecyclerView) = ViewExtensions.disableItemAnimations(recyclerView)

    /** True when the last visible row is one of the last rows of the list, so the next page is due. */
    fun isNearEnd(layoutManager: LinearLayoutManager): Boolean {
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) return false
        return lastVisible >= layoutManager.itemCount - NEAR_END_ROWS
    }
}
