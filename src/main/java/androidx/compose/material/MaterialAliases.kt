// Minified names of Compose Material (androidx.compose.material) joined to the real library.
package androidx.compose.material

typealias p_2 = Colors

/** isLight */
fun Colors.o(): Boolean = isLight
