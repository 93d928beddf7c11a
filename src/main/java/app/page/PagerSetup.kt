package app.page

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

/**
 * The pager library's rememberPagerState (accompanist), under the name the goal's all-courses page
 * calls at the top of its layout. Like the educators page's call, the state is not kept.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ApplyPageSetup(initialPage: Int) {
    rememberPagerState(initialPage = initialPage)
}
