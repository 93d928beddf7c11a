// Minified name of the Compose runtime's ComposableLambdaKt (androidx.compose.runtime.internal)
// joined to the real functions. The lambdas come from lowered code (Function2/3 with a Composer),
// so the result is handed back as the function type the caller expects.
package n0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object c_2 {
    /** composableLambdaInstance */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> c(key: Int, tracked: Boolean, block: Any): T =
        composableLambdaInstance(key, tracked, block) as T

    /** composableLambda */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> b(composer: Composer, key: Int, tracked: Boolean, block: Any): T =
        composableLambda(composer, key, tracked, block) as T
}
