package app.weltetor

import androidx.compose.runtime.Composer
import n0.c_2

internal object ComposeLambdas {
    /**
     * Built once when the object initializes and reused on every call.
     */
    val composable: (Composer, Int) -> Unit = c_2.c(
        -985531649, false) { composer: Composer, changed: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if (changed and 0b1011 xor 0b00000010 == 0b0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
