// Minified member of androidx.compose.ui.layout.ContentScale joined to the real one. The Companion
// getters by their sorted names (Crop = a, FillBounds, FillHeight, FillWidth, Fit, Inside, None);
// the use agrees (an educator's photo clipped to a fixed square).
package androidx.compose.ui.layout

/** ContentScale.Crop */
fun ContentScale.Companion.a(): ContentScale = ContentScale.Crop
