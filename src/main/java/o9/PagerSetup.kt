package o9

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

/**
 * The pager library's rememberPagerState (accompanist), under the name the goal's all-live-classes
 * page calls at the top of its screen box. Like the educators page's call, the state is not kept.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ScreenSetup(initialPage: Int) {
    rememberPagerState(initialPage = initialPage)
}
