/*
 * Holds the state of one confetti piece: position, motion, size, fade and drag flags, and wobble,
 * plus a Paint set to its color. Width is fixed from the size, while height and initialHeight both
 * start at the size's height.
 */
package konfetti

import android.content.res.Resources
import android.graphics.Paint

import kotlin.random.Random

import models.Shape
import models.Size
import models.Vector

class Particle(var location: Vector,
               color: Int,
               size: Size,
               val shape: Shape,
               var birthTime: Long,
               val fadeOut: Boolean,
               var acceleration: Vector,
               var velocity: Vector,
               wobbleEnabled: Boolean,
               val affectedByForces: Boolean,
               val drag: Float) {

    val width: Float = size.width
    var height: Float = size.height
    var initialHeight: Float = height
    var wobbleSpeed: Float = 60.0f
    var alpha: Int = 255
    var angle: Float = 0.0f
    var wobble: Float = 0.0f
    val paint: Paint = Paint()

    init {
        // Wobble scales with screen density: at density 2, widthInDp is 0.58 and heightInDp 1.74,
        // so wobble lands in [0.58, 2.32); without wobbleEnabled it stays 0.
        val widthInDp = 0.29F * Resources.getSystem().displayMetrics.density
        val heightInDp = widthInDp * 3
        if (wobbleEnabled) {
            wobble = Random.nextFloat() * heightInDp + widthInDp
        }
        paint.color = color
    }
}
