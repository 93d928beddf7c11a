package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Used to specify a reference to a corner size which will be computed once the [Shape] instance is
 * used and the layout size is known as well as current [Density].
 */
interface CornerSize {
    /**
     * Returns the corner size in pixels. [shapeSize] is the size of the container to allow
     * percent based CornerSize definition.
     */
    fun toPx(shapeSize: Size, density: Density): Float
}
