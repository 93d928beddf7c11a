/*
 * Attaches a secondary exception to its cause through the platform's suppressed-exception list.
 */
package app.errors2

import app.errors.BaseSuppressingStrategy

internal open class SuppressingStrategy : BaseSuppressingStrategy() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
