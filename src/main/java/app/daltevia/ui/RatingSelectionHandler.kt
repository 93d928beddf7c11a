/*
 * Handles a tap by finding the state's position by equality, selecting up to it and reporting
 * position + 1; an absent state clears all and reports 0.
 */
package app.daltevia.ui

import androidx.compose.runtime.MutableState
import kotlin.Unit

internal class RatingSelectionHandler(
    private val ratingList: MutableState<List<RatingState>>,
    private val onRateClick: (Int) -> Unit,
) : (RatingState) -> Unit {
    override fun invoke(state: RatingState) {
        val index = ratingList.value.indexOf(state)
        ratingList.value = selectUpTo(index, ratingList.value)
        onRateClick(index + 1)
    }
}
