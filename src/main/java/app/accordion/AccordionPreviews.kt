package app.accordion

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable

object AccordionPreviews {

	/**
	 * Held as a lambda so it can be passed wherever a composable slot is expected.
	 */
	val calendarIconLambda : @Composable () -> Unit = {
		Icon(
			imageVector = a0.c_2.a(Icons.Default),
			contentDescription = "Open Calendar"
		)
	}
}
