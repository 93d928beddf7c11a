/*
 * Holds a reusable composable lambda that draws a calendar icon, for passing into a composable
 * slot.
 */
package app.accordion

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable

object AccordionPreviews {

	val calendarIconLambda : @Composable () -> Unit = {
		Icon(
			imageVector = Icons.Default.DateRange,
			contentDescription = "Open Calendar"
		)
	}
}
