/*
 * Builds the app bar from Material's TopAppBar, passing through the title, a back arrow and the
 * caller's actions. contentColor goes both to the bar and, explicitly, to the title and the arrow.
 * It defaults to contentColorFor(backgroundColor), which gives the matching on-colour for a theme
 * colour and otherwise falls back to the surrounding LocalContentColor.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The app's top bar on a surface background: a back arrow (its click goes to onNavigationClick),
 * the title in one line and the caller's actions, all in contentColor.
 */
@Composable
fun TbAppTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentColor: Color = contentColorFor(backgroundColor),
    actions: @Composable RowScope.() -> Unit = {},
    onNavigationClick: () -> Unit
) {
    TopAppBar(
        title = { TopBarTitle(title, contentColor) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // The arrow's tint is set here directly, so it stays contentColor even when the
                // nested content colour differs.
                Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = contentColor)
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}
