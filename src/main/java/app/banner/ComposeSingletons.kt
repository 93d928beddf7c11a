/*
 * Holds two composable lambdas: the promo banner, and an AppScaffold that wraps that banner as its
 * content.
 */
package app.banner

import androidx.compose.runtime.Composable
import app.recentlyviewed.PromoBanner
import theme.AppScaffold

object ComposeSingletons {

    val bannerContent: @Composable () -> Unit = {
        PromoBanner()
    }

    val titleContent: @Composable () -> Unit = {
        AppScaffold(bannerContent)
    }


}
