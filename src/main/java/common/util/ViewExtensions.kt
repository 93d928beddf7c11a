/*
 * Small RecyclerView and TextView helpers: a near-end check for paging, turning off change
 * animations, and a text-appearance call that works across API levels.
 */
package common.util

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun LinearLayoutManager.isNearEnd(): Boolean {
    val visibleItemCount = childCount
    val totalItemCount = itemCount
    val lastVisibleItem = findLastVisibleItemPosition()
    // Adds the visible count to the last visible position, so it fires early: with 100 items, 6
    // visible and position 90 last, 96 >= 95 is true.
    return (lastVisibleItem + visibleItemCount) >= (totalItemCount - 5)
}

fun RecyclerView.disableItemAnimations() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

fun TextView.setTextAppearanceCompat(context: Context, textAppearanceId: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        setTextAppearance(context, textAppearanceId)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        setTextAppearance(textAppearanceId)
    }
}
