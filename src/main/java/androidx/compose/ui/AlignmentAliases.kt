// Minified member of androidx.compose.ui.Alignment joined to the real one. The Companion getters by
// their sorted names (Bottom, BottomCenter, BottomEnd, BottomStart, Center, CenterEnd,
// CenterHorizontally, CenterStart, CenterVertically = i, ...); the use agrees (a Row's
// verticalAlignment, which takes an Alignment.Vertical).
package androidx.compose.ui

/** Alignment.CenterVertically */
fun Alignment.Companion.i(): Alignment.Vertical = Alignment.CenterVertically
