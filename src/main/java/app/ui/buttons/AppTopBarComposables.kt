/*
 * Draws a Material top app bar with a navigation button and a title, and wraps it in an object
 * that gives the same bar a different set of parameter names. The object's TopAppBar pads the
 * caller's modifier vertically, fixes elevation at 0dp and sends its required onBack in as
 * onNavigationClick. The bar picks its callback when clicked: onNavigationClick wins if both
 * callbacks are given, and if neither is given the click does nothing.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A top bar with a back icon and a title. The back click goes to onNavigationClick, or to
 * onBackClick when that is the one given.
 */
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    iconColor: Color = MaterialTheme.colors.onSurface,
    navigationIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") },
    onNavigationClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null
) {
    // The title also takes iconColor, so the title and the icon always share one tint.
    TopAppBar(
        title = { Text(text = title, color = iconColor) },
        modifier = modifier,
        backgroundColor = backgroundColor,
        elevation = elevation,
        navigationIcon = {
            IconButton(onClick = { (onNavigationClick ?: onBackClick)?.invoke() }) {
                // Icon's default tint comes from LocalContentColor, so this provider tints the
                // default arrow. A custom navigationIcon that sets its own tint overrides it.
                CompositionLocalProvider(LocalContentColor provides iconColor) { navigationIcon() }
            }
        }
    )
}

/** The same bar with the wording some screens use. */
object AppTopBar {

    @Composable
    fun TopAppBar(
        titleText: String,
        modifier: Modifier = Modifier,
        containerColor: Color = MaterialTheme.colors.surface,
        verticalPadding: Dp = 0.dp,
        onBack: () -> Unit
    ) {
        // Inside the object, this call resolves to the top-level composable because the object
        // defines no invoke. The padding is appended after the caller's modifier.
        AppTopBar(
            title = titleText,
            modifier = modifier.padding(vertical = verticalPadding),
            backgroundColor = containerColor,
            elevation = 0.dp,
            onNavigationClick = onBack
        )
    }
}
