/*
 * Draws one row of an accordion whose expanded state lives with the caller. The row compares its
 * own index to selectedIndex and reports clicks through onClick, so the caller must store the
 * reported index and pass it back as selectedIndex before anything changes on screen.
 */
package app.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.disabledContentColor

@Composable
fun AccordionItem(
	title: String,
	subtitle: String = "",
	index: Int,
	selectedIndex: Int,
	backgroundColor: Color = MaterialTheme.colors.surface,
	onClick: (Int) -> Unit
) {
	// With index 2, a selectedIndex of 2 expands this row, while 3 or -1 leaves it collapsed.
	val isExpanded = index == selectedIndex
	// A click on collapsed row 2 reports 2, and a click on the expanded row reports -1, which
	// expands no row as long as no item uses index -1.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.background(color = backgroundColor)
			.clickable {
				// Clicking the expanded item collapses it
				onClick(if (isExpanded) -1 else index)
			}
			.padding(16.dp),
		horizontalArrangement = Arrangement.SpaceEvenly
	) {
		Column(modifier = Modifier.fillMaxWidth(0.8f)) {
			Text(
				text = title,
				color = MaterialTheme.colors.onSurface,
				style = AppTypography.style4,
			)
			Spacer(modifier = Modifier.height(8.dp))
			// The subtitle animates in and out only with the expanded state. The 8 dp spacer above
			// it stays either way, so collapsed rows keep that gap under the title.
			AnimatedVisibility(
				visible = isExpanded,
			) {
				Text(
					text = subtitle,
					color = MaterialTheme.colors.disabledContentColor(),
					style = AppTypography.style7,
				)
			}
		}
		Spacer(modifier = Modifier.width(20.dp))
		Icon(
			imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
			contentDescription = "Accordion expanded indicator icon",
			modifier = Modifier.height(24.dp),
		)
	}
}
