// Minified member of Glide's RequestBuilder joined to the real one.
package com.bumptech.glide

import com.bumptech.glide.request.RequestListener

/**
 * RequestBuilder.listener (read from its use: handed the RequestListener whose callbacks report
 * the load's failure or result; the app's SvgGlideRequest declares the same C0)
 */
fun <T> RequestBuilder<T>.C0(requestListener: RequestListener<T>?): RequestBuilder<T> = listener(requestListener)
