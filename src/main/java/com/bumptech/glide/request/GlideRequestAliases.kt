// Minified name of Glide's RequestOptions joined to the real class.
package com.bumptech.glide.request

typealias g_2 = RequestOptions

/** placeholder */
fun <T : BaseRequestOptions<T>> T.X(resourceId: Int): T = placeholder(resourceId)

/** error */
fun RequestOptions.k(resourceId: Int): RequestOptions = error(resourceId)

/**
 * dontAnimate (a guess from its use: a zoomable TouchImageView preview loaded at its original size,
 * where Glide's cross-fade drawable would defeat the view's matrix)
 */
fun <T : BaseRequestOptions<T>> T.i(): T = dontAnimate()

/** skipMemoryCache (a guess from its use: called with false, the default, right before into()) */
fun <T : BaseRequestOptions<T>> T.i0(skip: Boolean): T = skipMemoryCache(skip)

/**
 * centerCrop (a guess from its use: the first option on a notification row's icon, before its
 * placeholder and error drawables)
 */
fun <T : BaseRequestOptions<T>> T.c(): T = centerCrop()

/**
 * circleCrop (a guess from its use: the round ranker avatars of the leaderboards, and the student's
 * own picture on the class leaderboard)
 */
fun <T : BaseRequestOptions<T>> T.d(): T = circleCrop()
