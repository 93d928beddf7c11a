/*
 * Renders one padded SubjectList row for each index of a lazy list, backed by the syllabus list
 * given at construction. invoke first folds the change state of the scope and index into the
 * changed mask and skips if nothing differs. Otherwise content looks up the item, adds the item's
 * change state, and either skips again or logs the index and draws the row.
 */
package app.daltevia.ui

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coursepage.SuperSyllabus

class CourseIndexItems(
    private val items: List<SuperSyllabus>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * index must be below items.size, or the lookup throws IndexOutOfBoundsException.
     */
    private fun content(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item: SuperSyllabus = items[index]
        val itemChanged = (changed and 0x70) or (changed and 0xe)
        var dirty = itemChanged
        if ((itemChanged and 0x70) == 0) {
            // If the index bits are zero, this adds 32 when the index differs from the last
            // composition and 16 when it matches.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((itemChanged and 0x380) == 0) {
            dirty = dirty or if (composer.changed(item)) 256 else 128
        }
        // The row is skipped only when the masked dirty bits match this exact pattern and the
        // composer allows skipping.
        if (((dirty and 0x16d1) xor 0x490) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only rows that actually recompose log their index under the COURSE_INDEX tag, so
            // skipped rows leave no log line.
            Log.d("COURSE_INDEX", index.toString())

            // SubjectList receives dirty shifted right by 3 and masked with 112, so only those
            // bits reach it.
            SubjectList(
                modifier = androidx.compose.ui.Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
                syllabusData = item,
                composer = composer,
                bitmask0 = dirty shr 3 and 112,
                defaultMask = 0
            )
        }
    }

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ): Unit {
        var changed: Int = changed
        // Scope state is filled in only when the caller left these bits at zero: 4 if the composer
        // reports the scope changed, 2 if not.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs changed and 731 to equal exactly 146 while composer.skipping is true. Any
        // other combination goes on to content.
        if ((((changed and 731) xor 146) == 0 && composer.skipping)) {
            composer.skipToGroupEnd()
        } else {
            content(scope, index, composer, changed)
        }
    }
}
