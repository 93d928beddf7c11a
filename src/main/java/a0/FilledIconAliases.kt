// Minified name of a Material filled icon (androidx.compose.material.icons.filled) joined to the
// real one. Its only use is the "Open Calendar" icon; the calendar icon of material-icons-core is
// DateRange.
package a0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.Filled.DateRange */
    @JvmStatic fun a(icons: Icons.Filled): ImageVector = icons.DateRange
}
