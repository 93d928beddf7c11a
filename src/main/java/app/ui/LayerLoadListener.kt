/*
 * A Glide listener that tells the layer its image load has finished, whether the load succeeded or
 * failed.
 */
package app.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LayerLoadListener(
    private val layer: StoryLayer
) : RequestListener<Drawable> {
    override fun onLoadFailed(p0: GlideException?, p1: Any?, p2: Target<Drawable>?, p3: Boolean): Boolean {
        layer.onLayerLoad()
        // Returning false lets Glide carry on with its default handling, so the target still
        // receives the error or the drawable.
        return false
    }

    override fun onResourceReady(p0: Drawable?, p1: Any?, p2: Target<Drawable>?, p3: DataSource?, p4: Boolean): Boolean {
        layer.onLayerLoad()
        return false
    }
}
