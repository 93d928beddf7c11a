// Minified member of Glide's RequestBuilder joined to the real one.
package com.bumptech.glide

import com.bumptech.glide.request.RequestListener

/**
 * RequestBuilder.listener (read from its use: handed the RequestListener whose callbacks report
 * the load's failure or result; the app's SvgGlideRequest declares the same C0)
 */
fun <T> RequestBuilder<T>.C0(requestListener: RequestListener<T>?): RequestBuilder<T> = listener(requestListener)

/**
 * RequestBuilder.preload (read from its use: it ends a chain that has no into(), whose listener
 * alone takes the loaded drawable; of the two view-less starts, preload sorts first after load)
 */
fun <T> RequestBuilder<T>.L0() = preload()
