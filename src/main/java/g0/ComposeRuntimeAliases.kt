// Minified names of the Compose runtime (androidx.compose.runtime) joined to the real library.
// The code that uses them was lowered by the Compose compiler, so it calls the Composer directly.
package g0

import androidx.compose.runtime.Composer

typealias i_2 = androidx.compose.runtime.Composer

/** startReplaceableGroup */
fun Composer.y(key: Int) = startReplaceableGroup(key)

/** endReplaceableGroup */
fun Composer.N() = endReplaceableGroup()

/** skipping */
fun Composer.i(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.G() = skipToGroupEnd()
