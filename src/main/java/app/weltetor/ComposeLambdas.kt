package app.weltetor

import g0.i_2
import n0.c_2
import g0.G
import g0.i

internal object ComposeLambdas {
    /**
     * Built once when the object initializes and reused on every call.
     */
    val composable: (i_2, Int) -> Unit = c_2.c(
        -985531649, false) { composer: i_2, changed: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if (changed and 0b1011 xor 0b00000010 == 0b0 && composer.i()) {
            composer.G()
        }
    }
}
