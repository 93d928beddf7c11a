/*
 * Wraps any Throwable as the cause of an unchecked RuntimeException.
 */
package app.error2

class WrappedException(e: Throwable) : RuntimeException(e)
