/*
 * Holds one shared row-scoped composable lambda that draws nothing.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

public object ContentHolder {

    public val content: @Composable RowScope.() -> Unit = {}
}
