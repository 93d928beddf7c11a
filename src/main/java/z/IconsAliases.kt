// Minified name of Compose Material's Icons (androidx.compose.material.icons) joined to the real
// library: the two icon themes the code adds icons to.
package z

import androidx.compose.material.icons.Icons

/** Icons */
object a_2 {
    /** Icons.Rounded */
    typealias c_2 = Icons.Rounded
    /** Icons.Sharp */
    typealias d_2 = Icons.Sharp
}
