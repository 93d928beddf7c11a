// Minified name of Glide's RequestOptions joined to the real class.
package com.bumptech.glide.request

typealias g_2 = RequestOptions

/** placeholder */
fun RequestOptions.X(resourceId: Int): RequestOptions = placeholder(resourceId)

/** error */
fun RequestOptions.k(resourceId: Int): RequestOptions = error(resourceId)
