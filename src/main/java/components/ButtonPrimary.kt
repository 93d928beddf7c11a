package components

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A clickable surface in the theme's surface colour holding the given content; a tap on it (not
 * on a clickable child) runs onClick.
 */
@Composable
fun ButtonPrimary(content: @Composable () -> Unit, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        color = MaterialTheme.colors.surface,
        content = content
    )
}
