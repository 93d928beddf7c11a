// Minified member of kotlinx.coroutines.Dispatchers joined to the real one.
package kotlinx.coroutines

/**
 * Dispatchers.Main. Read from the order of Dispatchers' getters (Default, Main, IO once Unconfined
 * is unused), which also gives the minified Dispatchers' c() = IO that kh0 joins.
 */
fun Dispatchers.b(): MainCoroutineDispatcher = Dispatchers.Main

/** Dispatchers.IO: the minified Dispatchers' c(), as kh0 joins it. */
fun Dispatchers.c(): CoroutineDispatcher = Dispatchers.IO
