/*
 * Provides two drawing modifiers: a blurred colored shadow painted behind content through the
 * Android framework paint, and a dashed border drawn over content. The dashed border does its
 * geometry in the drawWithCache block, building the stroke, the clip path and the inset path, and
 * the onDrawWithContent lambda only reads those cached locals. Rectangles are stroked inside their
 * bounds by shrinking the rectangle by the stroke width. Other shapes use a widened stroke on an
 * inset outline, clipped to the outer outline. The color overload wraps its color in a SolidColor
 * and delegates to the brush overload.
 */
package app.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a colored shadow behind the content using the framework paint's shadow layer.
 *
 * @param color Base shadow color.
 * @param alpha Shadow alpha.
 * @param radius Corner radius.
 * @param blurRadius Shadow blur radius.
 * @param offsetY Vertical offset for shadow.
 * @param offsetX Horizontal offset for shadow.
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    radius: Dp = 0.dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
): Modifier = composed {
    // The alpha argument replaces the color's own alpha, so 0.2f gives a shadow at 20% opacity
    // whatever the input color's opacity was.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparent = color.copy(alpha = 0f).toArgb()

    drawBehind {
        this.drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // The fill uses the fully transparent color so only the shadow layer shows, not the
            // rectangle itself.
            frameworkPaint.color = transparent

            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowColor
            )
            // The rounded rectangle covers the whole layout size, and the shadow's blur and offset
            // spread out from its edges.
            it.drawRoundRect(
                0f,
                0f,
                this.size.width,
                this.size.height,
                radius.toPx(),
                radius.toPx(),
                paint
            )
        }
    }
}

/**
 * Draws a dashed border around a shape.
 *
 * @param width Border width.
 * @param color Border color.
 * @param shape Border shape.
 * @param dashWidth Length of each dash.
 * @param gapWidth Length of each gap.
 */
@Stable
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape,
    dashWidth: Dp,
    gapWidth: Dp,
): Modifier = dashedBorder(width, SolidColor(color), shape, dashWidth, gapWidth)

/**
 * Draws a dashed border around a shape.
 *
 * @param width Border width.
 * @param brush Border brush.
 * @param shape Border shape.
 * @param dashWidth Length of each dash.
 * @param gapWidth Length of each gap.
 */
fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    dashWidth: Dp,
    gapWidth: Dp,
) = composed(
    inspectorInfo = debugInspectorInfo {
        // A solid brush is reported as a color property and also as the inspector value; any other
        // brush is reported as a brush property.
        name = "border"
        properties["width"] = width
        if (brush is SolidColor) {
            properties["color"] = brush.value
            value = brush.value
        } else {
            properties["brush"] = brush
        }
        properties["shape"] = shape
    }
) {
    this.then(
        Modifier.drawWithCache {
            // This block reruns when the cache is invalidated, such as on a size or layout
            // direction change, not on every frame.
            val newOutline = shape.createOutline(size, layoutDirection, this)
            // Hairline width maps to exactly one pixel rather than being converted from dp.
            val strokeWidthPx = if (width == Dp.Hairline) {
                1f
            } else {
                width.toPx()
            }

            var insetShape: Outline? = null
            var borderStroke: Stroke? = null
            var borderPath: Path? = null
            var insetDistance = 0f
            var maskedBorder: Path? = null

            // A zero stroke or an empty size leaves borderStroke null, so the draw lambda draws
            // only the content.
            if (strokeWidthPx > 0f && size.minDimension > 0f) {
                // Rectangles need no clip, because the fallback branch in the draw lambda shrinks
                // the rectangle by the stroke width instead.
                if (newOutline is Outline.Rectangle) {
                    borderStroke = Stroke(
                        width = strokeWidthPx,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth.toPx(), gapWidth.toPx()), 0f)
                    )
                } else {
                    // The stroke is drawn wider and clipped to the outer shape so its outer edge stays inside the bounds
                    val widenedStrokeWidth = strokeWidthPx * 1.2f
                    // For a 10px stroke, the widened stroke is 12px and insetDistance is 4px.
                    // Centered 4px inside the edge, the stroke spans from 2px outside to 10px
                    // inside, and clipping to the outer outline trims it to a 10px band.
                    insetDistance = strokeWidthPx - widenedStrokeWidth / 2
                    // Both sides shrink by insetDistance, so with insetDistance 4px a 100x50 box
                    // gives a 92x42 inset outline.
                    val insetX = size.width - insetDistance * 2
                    val insetY = size.height - insetDistance * 2
                    val insetSize = Size(insetX, insetY)
                    insetShape = shape.createOutline(insetSize, layoutDirection, this)
                    borderStroke = Stroke(
                        width = widenedStrokeWidth,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth.toPx(), gapWidth.toPx()), 0f)
                    )
                    // The full-size outline becomes the clip path that cuts off the part of the
                    // widened stroke lying outside the bounds.
                    borderPath = when (newOutline) {
                        is Outline.Rounded -> Path().apply {
                            this@apply.addRoundRect(newOutline.roundRect)
                        }
                        is Outline.Generic -> newOutline.path
                        else -> null
                    }

                    // A simple round rect, one with all corners equal, needs no path because it is
                    // drawn with drawRoundRect after a translate, so maskedBorder stays null in
                    // that case.
                    maskedBorder = if (insetShape is Outline.Rounded && !insetShape.roundRect.isSimple) {
                        Path().apply {
                            this@apply.addRoundRect(insetShape.roundRect)
                            // The inset outline was built at the origin, so it is shifted by
                            // insetDistance to center it inside the full-size bounds.
                            this@apply.translate(Offset(insetDistance, insetDistance))
                        }
                    } else if (insetShape is Outline.Generic) {
                        Path().apply {
                            this@apply.addPath(insetShape.path, Offset(insetDistance, insetDistance))
                        }
                    } else {
                        null
                    }
                }
            }

            onDrawWithContent {
                // Content is drawn first so the border paints on top of it.
                drawContent()
                val stroke = borderStroke
                if (stroke != null) {
                    val outline = insetShape
                    val clip = borderPath
                    if (outline != null && clip != null) {
                        // This repeats the test used when maskedBorder was built, and chooses
                        // between the round-rect draw and the cached path.
                        val isSimpleRoundRect = outline is Outline.Rounded && outline.roundRect.isSimple
                        withTransform({
                            clipPath(clip)
                            if (isSimpleRoundRect) {
                                // The translate applies the same inset offset that the path cases
                                // already hold inside maskedBorder.
                                translate(insetDistance, insetDistance)
                            }
                        }) {
                            if (isSimpleRoundRect) {
                                val rrect = insetShape.roundRect
                                // All corners of a simple round rect are equal, so the top-left
                                // radius stands for all four.
                                drawRoundRect(
                                    brush = brush,
                                    topLeft = Offset(rrect.left, rrect.top),
                                    size = Size(rrect.width, rrect.height),
                                    cornerRadius = rrect.topLeftCornerRadius,
                                    style = stroke
                                )
                            } else {
                                val path = maskedBorder
                                if (path != null) {
                                    drawPath(path, brush, style = stroke)
                                }
                            }
                        }
                    } else {
                        // Only rectangle outlines reach this branch, because rounded and generic
                        // outlines always set both insetShape and borderPath.
                        val borderStrokeWidth = stroke.width
                        val halfStroke = borderStrokeWidth / 2
                        val shrunkSize = Size(
                            size.width - borderStrokeWidth,
                            size.height - borderStrokeWidth
                        )
                        // The stroke straddles the rectangle's edge, so offsetting by half the
                        // stroke and shrinking by the full stroke keeps it within bounds. For
                        // example, a 4px stroke on a 100x40 box draws a 96x36 rect at (2,2).
                        drawRect(
                            brush,
                            topLeft = Offset(halfStroke, halfStroke),
                            size = shrunkSize,
                            style = stroke
                        )
                    }
                }
            }
        }
    )
}
