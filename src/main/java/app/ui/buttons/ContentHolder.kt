package app.ui.buttons

import androidx.compose.runtime.Composable
import s.m0_2

public object ContentHolder {

    /**
     * Shared no-op content; invoking it emits nothing into the composition.
     */
    public val content: @Composable m0_2.() -> Unit = {}
}
