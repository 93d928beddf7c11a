/*
 * Holds seven composable lambdas whose bodies draw nothing. Six take only the composer and its
 * changed-flags integer, and they skip to the end of their group when the composer says it can
 * skip. The one taking a list of tab positions has an empty body and makes no check. Each is built
 * once with a fixed key and kept in a mutable internal property, so the same instance can be
 * handed to any caller.
 */
package allcourses.ui

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas with empty content; they only skip when nothing changed.
 */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicFunction")
object ComposableSingletons {
    /**
     * The check parses as ((i and 0xb) xor 0x2) == 0, so it passes only when the masked bits equal
     * 2. For example, i = 2 gives 2 xor 2 = 0 and may skip, while i = 3 gives 1 and does nothing.
     */
    internal var lambda1 = composableLambdaInstance(-985538362, false) { composer: Composer, i: Int ->
        if (i and 0xb xor 0x2 == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    internal var lambda2 = composableLambdaInstance(-985537741, false) { composer: Composer, i: Int ->
        if (i and 0xb xor 0x2 == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    internal var lambda3 = composableLambdaInstance(-985538023, false) { composer: Composer, i: Int ->
        if (i and 0xb xor 0x2 == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    internal var lambda4 = composableLambdaInstance(-985537273, false) { composer: Composer, i: Int ->
        if (i and 0xb xor 0x2 == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    internal var lambda5 = composableLambdaInstance(-985537427, false) { composer: Composer, i: Int ->
        if (i and 0xb xor 0x2 == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Unlike the others, this body never consults the composer, so it does no skip handling at
     * all.
     */
    internal var lambda6 = composableLambdaInstance(-985535823, false) { it: List<TabPosition>, composer: Composer, i: Int ->
    }

    internal var lambda7 = composableLambdaInstance(-985535854, false) { composer: Composer, i: Int ->
        if (i and 0xb xor 0x2 == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
