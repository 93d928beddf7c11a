package d0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.ui.graphics.vector.ImageVector

// androidx.compose.material.icons.filled (material-icons), as the accordion calls it: each icon's
// file class with its getter a(Icons.Filled). By the sorted order of the icons it uses, a_2 is
// ExpandLess and b_2 ExpandMore; the use agrees (the open item shows "less", a closed one "more").

/** Icons.Filled, as Icons.d_2 */
val Icons.d_2: Icons.Filled
    get() = Icons.Filled

/** ExpandLessKt */
object a_2 {
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.ExpandLess
}

/** ExpandMoreKt */
object b_2 {
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.ExpandMore
}
