/*
 * Wraps an interceptor chain and one request, so a single suspend call runs the chain on that
 * request and returns its image result.
 */
package app.imageloader.chain

import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest
import coil.request.ImageResult
import kotlinx.coroutines.CoroutineScope

class ExecuteChainCoroutine(
    private val chain: RealInterceptorChain,
    private val request: ImageRequest
) {

    suspend operator fun invoke(scope: CoroutineScope): ImageResult = chain.proceed(request)
}
