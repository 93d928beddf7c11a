// Minified name of kotlinx.coroutines.Dispatchers joined to the real object.
package kh0

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object b1_2 {
    @JvmStatic fun c(): CoroutineDispatcher = Dispatchers.IO
}
