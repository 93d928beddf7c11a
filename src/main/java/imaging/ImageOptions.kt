// Minified name of Glide's DrawableTransitionOptions joined to the real library, like m7.c_2: the
// value is handed to RequestBuilder.transition (m7.Q0), so it is a transition, the cross-fade the
// app's other image loads use.
package imaging

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object ImageOptions {
    /** DrawableTransitionOptions.withCrossFade */
    @JvmStatic val roundedCornersTransformation: DrawableTransitionOptions
        get() = DrawableTransitionOptions.withCrossFade()
}
