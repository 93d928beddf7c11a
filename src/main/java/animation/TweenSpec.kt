package animation

/**
 * [TweenSpec] is an [AnimationSpec] for duration-based interpolation
 * between from value to target value, using the given [Easing].
 */
class TweenSpec<T>(
    private val durationMillis: Int = 300,
    private val delayMillis: Int = 0,
    private val easing: Easing = EasingDefaults.defaultEasing()
) : AnimationSpec<T> {

    /**
     * Equal only when duration, delay and easing all match; these are the same fields hashCode
     * combines, so equal specs hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return (other is TweenSpec<*>) &&
                other.durationMillis == durationMillis &&
                other.delayMillis == delayMillis &&
                other.easing == easing
    }

    override fun hashCode(): Int {
        // For example, duration 300 and delay 0 give (300 * 31 + easing.hashCode()) * 31.
        return (durationMillis * 31 + easing.hashCode()) * 31 + delayMillis
    }

    /**
     * The converter is not used, because the timing does not depend on the value type.
     */
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedTweenSpec<V> =
        VectorizedTweenSpec(durationMillis, delayMillis, easing)

}
