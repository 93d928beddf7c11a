/*
 * Emits nothing. When changed and 0xB equals 2 and the composer is skipping, it skips to the group
 * end.
 */
package app.tags2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object SlotA : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
