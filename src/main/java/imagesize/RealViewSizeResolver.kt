package imagesize

import android.view.View

/**
 * An implementation of [ViewSizeResolver] that checks these conditions (when resolving the height and width of [view]):
 *
 * 1. Does the [View]'s LayoutParams have a fixed dimension (e.g. > 0)?
 * 2. Is the [View] already measured (e.g. > 0)?
 * 3. If [subtractPadding] is true, subtract the [View.getPaddingLeft], [View.getPaddingTop], [View.getPaddingRight], and [View.getPaddingBottom] if defined.
 */
internal class RealViewSizeResolver<T : View>(
        override val view: T,
        override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    /**
     * Equal only for the same view and padding flag, so one view with different flags yields
     * distinct resolvers.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is RealViewSizeResolver<*> && view == other.view && subtractPadding == other.subtractPadding
    }

    /**
     * Hashes both fields that equals compares, keeping the equals/hashCode contract.
     */
    override fun hashCode(): Int = 31 * view.hashCode() + subtractPadding.hashCode()

    override fun toString(): String = "RealViewSizeResolver(view=$view, subtractPadding=$subtractPadding)"
}
