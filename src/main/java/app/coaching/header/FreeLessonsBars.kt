package app.coaching.header

import androidx.compose.runtime.Composable
import app.coaching.ui.LoadingScreen
import app.ui.buttons.TbAppTopAppBar

/** The free lessons page's top bar: the goal's title and a back arrow that runs [onBack]. */
@Composable
internal fun TopBarContent(title: String, onBack: () -> Unit) {
    TbAppTopAppBar(title = title, onNavigationClick = onBack)
}

/** What the free lessons page shows while its lessons load. */
@Composable
internal fun LoadingContent() {
    LoadingScreen()
}
