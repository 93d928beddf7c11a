package misc

import kotlin.math.ceil

/** Small number helpers. */
object MathUtils {

    /** Rounds up to the next whole number: 2.25 gives 3, 2.0 stays 2. */
    fun roundUp(value: Float): Int = ceil(value.toDouble()).toInt()
}
