/*
 * Supplies a centered white "Retry Now" label to use as the content of a button laid out in a row.
 */
package alnolia.deeplink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

object RetryButtonContainer {
    /**
     * The RowScope receiver lets this lambda be passed directly as a content slot that expects
     * RowScope.
     */
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Retry Now",
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}
