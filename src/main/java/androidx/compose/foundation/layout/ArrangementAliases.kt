// Minified member of androidx.compose.foundation.layout.Arrangement joined to the real one, read
// from its use: the verticalArrangement of an educator card's text column, whose top and bottom are
// linked to the photo beside it so that the text is centred against the photo.
package androidx.compose.foundation.layout

/** Arrangement.Center */
fun Arrangement.a(): Arrangement.HorizontalOrVertical = Arrangement.Center
