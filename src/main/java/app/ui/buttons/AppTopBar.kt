/*
 * Builds a Material top app bar whose navigation slot always holds a back arrow that calls the
 * caller's click handler, with the title drawn by TopBarTitle. Colours, elevation and trailing
 * actions pass straight through to TopAppBar, and the defaults come from the Material theme,
 * except the title, which defaults to white.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * The click handler is the last parameter, so callers can pass it as a trailing lambda. The
 * actions default is an empty lambda, so no trailing icons appear unless supplied.
 */
@Composable
fun TRxTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    titleColor: Color = Color.White,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navIconColor: Color = MaterialTheme.colors.onPrimary,
    actions: @Composable RowScope.() -> Unit = {},
    navIconClick: () -> Unit
) {
    TopAppBar(
        title = {
            TopBarTitle(title, titleColor)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { navIconClick() }) {
                // The arrow is tinted by navIconColor rather than titleColor, so the two can
                // differ. "Back" is the label given to accessibility services.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = navIconColor
                )
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}

/** The top bar's title: one line, cut with an ellipsis when too long. */
@Composable
fun TopBarTitle(title: String, titleColor: Color) {
    Text(text = title, color = titleColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
