/*
 * Layout callback that writes a node's measured height, in pixels, into a MutableState so readers
 * recompose, and logs the value under the tag HEIGHT.
 */
package app.daltevia.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class HeightMeasureAction(
    private val height: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        val measuredHeight = it.size.height
        height.value = measuredHeight
        Log.d("HEIGHT", measuredHeight.toString())
    }
}
