package headers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography

/** A landing page section's heading: one line of text in the heading style, padded as the sections are. */
@Composable
fun SuperSectionHeader(headingText: String, modifier: Modifier = Modifier) {
    Text(
        text = headingText,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colors.onSurface,
        style = AppTypography.style4
    )
}
