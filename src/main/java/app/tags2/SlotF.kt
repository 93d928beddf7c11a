/*
 * Empty slot content. If changed masked with 0xB is 2 and the composer is skipping, it jumps to
 * the group end.
 */
package app.tags2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object SlotF : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
