// Minified members of androidx.compose.ui.text.style.TextAlign joined to the real ones. The Companion
// getters' names follow their sorted names (Center, End, Justify, Left, Right, Start, Unspecified);
// the uses agree (a centred retry label, f on headings that start at the left edge).
package androidx.compose.ui.text.style

/** The Companion field (lowered code reads TextAlign.b.a()) */
val TextAlign.Companion.b: TextAlign.Companion get() = this

/** TextAlign.Center */
fun TextAlign.Companion.a(): TextAlign = TextAlign.Center

/** TextAlign.Start */
fun TextAlign.Companion.f(): TextAlign = TextAlign.Start

/** box-impl: the lowered code boxes the value it read, TextAlign.g(TextAlign.b.a()) */
fun TextAlign.Companion.g(value: TextAlign): TextAlign = value
