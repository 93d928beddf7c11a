/*
 * Folds the receiver and any extra floats into their maximum or minimum with Math.max and
 * Math.min; with no extras the receiver comes back unchanged.
 */
package app.comparison

public inline fun Float.maxOf(vararg other: Float): Float {
    var max = this
    other.forEach { e ->
        max = Math.max(max, e)
    }
    return max
}

public inline fun Float.minOf(vararg other: Float): Float {
    var min = this
    other.forEach { e ->
        min = Math.min(min, e)
    }
    return min
}
