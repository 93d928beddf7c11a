package theme

import androidx.compose.runtime.Composable

/* The app theme around a screen's content (see app.theme.AppTheme). */

@Composable
fun AppScaffold(content: @Composable () -> Unit) = app.theme.AppTheme.AppScaffold(content)

@Composable
fun SuperTheme(content: @Composable () -> Unit) = app.theme.AppTheme.AppScaffold(content)
