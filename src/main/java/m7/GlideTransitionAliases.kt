// Minified names of Glide's DrawableTransitionOptions and RequestBuilder.transition joined to the real library.
package m7

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object c_2 {
    /** withCrossFade */
    @JvmStatic fun j(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}

/** transition */
fun <T> RequestBuilder<T>.Q0(options: TransitionOptions<*, in T>): RequestBuilder<T> = transition(options)

/** The same withCrossFade holder, by the name the video rows import it. */
typealias ImageOptions = c_2
