package app.io

import java.io.Closeable

/**
 * Closes [closeable] if it is not null. When [cause] is not null, an exception thrown while closing
 * is added to the suppressed exceptions of [cause] instead of being thrown.
 *
 * @param closeable the [Closeable] to close.
 * @param cause the origin exception to which suppressed exceptions must be added.
 */
@PublishedApi
internal fun closeFinally(
    closeable: Closeable?,
    cause: Throwable?
) = when {
    // A null closeable is a no-op.
    closeable == null -> {
    }
    cause == null -> closeable.close()
    else -> try {
        closeable.close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
