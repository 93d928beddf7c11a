package image.request

import android.graphics.drawable.Drawable

/**
 * A bundle of information returned after a request executes successfully.
 *
 * @param drawable The output [Drawable] for the request.
 * @param request The [ChainRequest] that was executed.
 * @param metadata The response's metadata.
 */
data class SuccessResult(
    override val drawable: Drawable,
    override val request: ChainRequest,
    val metadata: ImageResult.Metadata
) : ImageResult()
