// Minified member of androidx.compose.ui.layout.ContentScale joined to the real one. The Companion
// getters by their sorted names (Crop = a, FillBounds, FillHeight, FillWidth, Fit, Inside, None);
// the use agrees (an educator's photo clipped to a fixed square).
package androidx.compose.ui.layout

/** ContentScale.Crop */
fun ContentScale.Companion.a(): ContentScale = ContentScale.Crop

// Minified names of LayoutCoordinates and LayoutCoordinatesKt. Its functions by their sorted names
// (boundsInParent, boundsInRoot, boundsInWindow, findRoot, positionInParent = e, positionInRoot,
// positionInWindow); their order in the source gives the same e.
typealias m_2 = LayoutCoordinates

/** LayoutCoordinatesKt */
object n {
    /** positionInParent */
    @JvmStatic fun e(coordinates: LayoutCoordinates): androidx.compose.ui.geometry.Offset = coordinates.positionInParent()
}
