/*
 * size() returns the value given to the constructor without suspending. Equality and hashCode
 * follow that value, so resolvers for equal sizes match as map keys.
 */
package imagesize

import coil.size.Size

/** A [SizeResolver] that always returns the same [Size]. */
internal class RealSizeResolver(
        private val size: Size
) : SizeResolver {

    override suspend fun size(): Size = size

    override fun equals(other: Any?): Boolean {
        return this === other || other is RealSizeResolver && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()

    override fun toString(): String = "RealSizeResolver(size=$size)"
}
