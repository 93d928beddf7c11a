/*
 * Result listener where success must be handled and errors are ignored unless overridden.
 */
package app.util2

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(error: Any) {
    }
}
