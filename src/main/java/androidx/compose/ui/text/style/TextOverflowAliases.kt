// Minified member of androidx.compose.ui.text.style.TextOverflow joined to the real one. The
// Companion getters by their sorted names (Clip = a, Ellipsis = b, Visible = c); the use agrees (a
// one-line heading that stops short of the link beside it).
package androidx.compose.ui.text.style

/** TextOverflow.Ellipsis */
fun TextOverflow.Companion.b(): TextOverflow = TextOverflow.Ellipsis
