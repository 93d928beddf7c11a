// Minified names of Compose vector graphics (androidx.compose.ui.graphics.vector) joined to the real
// library, as the code's icon builders (expansions of materialIcon / materialPath) call them.
package b1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

typealias c_2 = ImageVector
typealias d_2 = PathBuilder

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight) */
fun ImageVector.Companion.a_2(
    name: String, defaultWidth: Dp, defaultHeight: Dp, viewportWidth: Float, viewportHeight: Float
): ImageVector.Builder = ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight)

/** the same, with the sizes as the Float values of Dp that lowered code passes */
fun ImageVector.Companion.a_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float
): ImageVector.Builder = ImageVector.Builder(name, Dp(defaultWidth), Dp(defaultHeight), viewportWidth, viewportHeight)

/** ImageVector.Builder.addPath */
fun ImageVector.Builder.d(
    pathData: List<PathNode>, pathFillType: PathFillType, name: String, fill: Brush?, fillAlpha: Float,
    stroke: Brush?, strokeAlpha: Float, strokeLineWidth: Float, strokeLineCap: StrokeCap,
    strokeLineJoin: StrokeJoin, strokeLineMiter: Float
): ImageVector.Builder = addPath(
    pathData, pathFillType, name, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth, strokeLineCap,
    strokeLineJoin, strokeLineMiter
)

/** ImageVector.Builder.build() */
fun ImageVector.Builder.f(): ImageVector = build()

// PathBuilder
/** close() */
fun PathBuilder.c(): PathBuilder = close()
/** curveToRelative */
fun PathBuilder.e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
/** nodes */
fun PathBuilder.f(): List<PathNode> = nodes
/** horizontalLineTo */
fun PathBuilder.g(x: Float): PathBuilder = horizontalLineTo(x)
/** horizontalLineToRelative */
fun PathBuilder.h(dx: Float): PathBuilder = horizontalLineToRelative(dx)
/** lineTo */
fun PathBuilder.i(x: Float, y: Float): PathBuilder = lineTo(x, y)
/** lineToRelative */
fun PathBuilder.j(dx: Float, dy: Float): PathBuilder = lineToRelative(dx, dy)
/** moveTo */
fun PathBuilder.k(x: Float, y: Float): PathBuilder = moveTo(x, y)
/** reflectiveCurveToRelative */
fun PathBuilder.m(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathBuilder =
    reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
/** verticalLineTo */
fun PathBuilder.n(y: Float): PathBuilder = verticalLineTo(y)
/** verticalLineToRelative */
fun PathBuilder.o(dy: Float): PathBuilder = verticalLineToRelative(dy)

/** VectorKt */
object p_2 {
    /** DefaultFillType */
    @JvmStatic fun b(): PathFillType = DefaultFillType
}
