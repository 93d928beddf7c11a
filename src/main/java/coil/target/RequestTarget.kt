/*
 * Sealed base for image request targets: every callback defaults to doing nothing, so a subclass
 * overrides only what it needs, and request defaults to null.
 */
package coil.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.drawable.target.DrawableTarget
import image.request.ImageRequest
import image.request.SuccessResult

sealed class RequestTarget {
    open fun onStart(){

    }

    open suspend fun onSuccess(request: ImageRequest) {

    }

    open  suspend fun onError(imageResult: SuccessResult) {

    }

    open fun onPreview(drawable: Drawable?, bitmap: Bitmap?){

    }

    open val request: DrawableTarget?
        get() = null
}
