package imagesize

import coil.size.Size

/**
 * The factory only wraps a fixed size; view-backed and display-backed resolvers are built through
 * their own classes.
 */
interface SizeResolver {

    /**
     * Return the [Size] of the target this [SizeResolver] is attached to.
     *
     * 1) If this is a [RealSizeResolver], use its fixed size; if this is a [RealViewSizeResolver], use the size of the view.
     * 2) If this is a [DisplaySizeResolver], use the size of the device's screen.
     */
    suspend fun size(): Size

    /** Factory methods for building a [SizeResolver]. */
    companion object {

        /** Return a [SizeResolver] backed by the [size] of an image. */
        @JvmName("create")
        operator fun invoke(size: Size): SizeResolver {
            // Resolvers built from equal sizes compare equal, since RealSizeResolver compares by
            // size.
            return RealSizeResolver(size)
        }
    }
}
