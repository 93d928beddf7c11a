/*
 * Builds a Compose shape: a rounded rectangle with a circular notch taken out of the middle of its
 * left and right edges. createOutline converts the dp radii to pixels for the current density and
 * passes them to createCutoutWithSmoothCorners, which subtracts two circles from the rounded
 * rectangle path.
 */
package app.accordion

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class CutoutShape(
	private val cutoutRadius: Dp,
	private val cornerRadius: Dp
) : Shape {
	override fun createOutline(
		size: Size,
		layoutDirection: LayoutDirection,
		density: Density
	): Outline {
		val cornerRadiusPx = with(density) { cornerRadius.toPx() }
		val cutoutRadiusPx = with(density) { cutoutRadius.toPx() }

		// A generic path outline is used because the notched shape is neither a plain nor a
		// rounded rectangle.
		return Outline.Generic(
			createCutoutWithSmoothCorners(size, cornerRadiusPx, cutoutRadiusPx)
		)
	}

	/**
	 * Combines the rounded rectangle of [size] with a cutout path whose two parts are
	 * centred vertically on its left and right edges.
	 */
	fun createCutoutWithSmoothCorners(
		size: Size,
		cornerRadius: Float,
		cutoutRadius: Float,
	): Path {
		val centerY = size.height / 2
		val rect = Rect(Offset.Zero, size)
		val roundedRect = Path().apply {
			addRoundRect(
				RoundRect(
					rect,
					CornerRadius(cornerRadius)
				)
			)
		}

		val cutoutPath = Path().apply {
			val cutoutSize = Size(cutoutRadius, cutoutRadius).times(2.0f)
			// The x offset works out to -cutoutRadius, so the circle is centred on the left edge.
			// With a radius of 10 px and a height of 100 px, the oval box sits at (-10, 40), is 20
			// by 20, and has its centre at (0, 50).
			addOval(
				Rect(
					Offset(
						x = 0 - cutoutSize.width * (1 - .5f),
						y = (centerY - cutoutSize.height / 2)
					),
					cutoutSize
				)
			)

			addOval(
				Rect(
					Offset(
						x = rect.right - cutoutSize.width * .5f,
						y = (centerY - cutoutSize.height / 2)
					),
					cutoutSize
				)
			)
		}

		return Path().apply {
			// Difference keeps the rounded rectangle minus whatever lies inside either circle, so
			// only the inner half of each circle is removed.
			op(roundedRect, cutoutPath, PathOperation.Difference)
		}
	}
}
