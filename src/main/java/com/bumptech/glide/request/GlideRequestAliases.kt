// Minified name of Glide's RequestOptions joined to the real class.
package com.bumptech.glide.request

typealias g_2 = RequestOptions

/** placeholder */
fun <T : BaseRequestOptions<T>> T.X(resourceId: Int): T = placeholder(resourceId)

/** error */
fun RequestOptions.k(resourceId: Int): RequestOptions = error(resourceId)
