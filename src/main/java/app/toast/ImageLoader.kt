/*
 * Loads images into an ImageView with Glide. loadUrlImage does the work: it adds an "http:" scheme
 * to URLs without one. URLs ending in "svg" go through the SvgGlide builder and all others through
 * plain Glide, each with a color placeholder and an error drawable. The loadImage and loadImageUrl
 * overloads forward to it.
 */
package app.toast

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.glide.svg.SvgGlide
import app.glide.svg.SvgLayerListener as SvgSoftwareLayerSetter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.libs.androidsvg.SvgGlideRequest
import com.dornerio.tbapp.resource_module.R

/**
 * Loads a drawable directly, circle-cropped unless other options are given.
 */
fun ImageView.loadImage(
    image: Drawable,
    requestOptions: RequestOptions = RequestOptions.circleCropTransform()
) {

    Glide
        .with(context)
        .load(image)
        .apply(requestOptions)
        .into(this)
}

fun android.widget.ImageView.loadUrlImage(
    url: String,
    placeHolderImage: Int? = R.color.placeholder_gray,
    errorImage: Int? = R.drawable.ic_image_break,
    requestOptions: RequestOptions? = null
) {

    var imageUrl = url
    if(android.net.Uri.parse(imageUrl).scheme == null){
        imageUrl = "http:$url"
    }
    val typeOfImage =
        imageUrl
            .substring(imageUrl.lastIndexOf(".") + 1)
    val typeOfImageSvg: Boolean = typeOfImage.equals("svg")

    if (typeOfImageSvg) {
        // placeHolderImage is read as a color resource and shown as a ColorDrawable, transparent
        // when null. A null errorImage becomes resource id 0.
        val requestBuilder: SvgGlideRequest<PictureDrawable> = SvgGlide.withContext(context)
            .`as`(PictureDrawable::class.java)
            .error(errorImage ?: 0)
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        placeHolderImage ?: R.color.transparent
                    )
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .C0(SvgSoftwareLayerSetter())

        requestBuilder
            .load(imageUrl)
            .into(this)
    } else {
        // Inside run, this is the RequestOptions, hence this@loadUrlImage for the view. The
        // options are applied after the placeholder and error, then the disk strategy after them.
        // The ?: branch runs only when requestOptions is null, since into returns a non-null
        // target.
        requestOptions?.run {
            Glide
                .with(context)
                .load(imageUrl)
                .error(errorImage ?: 0)
                .placeholder(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            placeHolderImage ?: R.color.transparent
                        )
                    )
                )
                .apply(this)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this@loadUrlImage)
        } ?: Glide
            .with(context)
            .load(imageUrl)
            .error(errorImage ?: 0)
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        placeHolderImage ?: R.color.transparent
                    )
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(this)
    }
}

/**
 * Uses the same scheme rule as loadUrlImage, returned as a string.
 */
fun String.ensureHttpScheme() =
    if(android.net.Uri.parse(this).scheme == null){
        "http:$this"
    }else {
        this
    }

/** Loads an image from a URL (see loadUrlImage); a null URL leaves the view as it is. */
fun ImageView.loadImage(url: String?, imageOptions: RequestOptions? = null) {
    url?.let { loadUrlImage(it, requestOptions = imageOptions) }
}

/** Loads an image from a URL with the given placeholder and error images (see loadUrlImage). */
fun ImageView.loadImage(url: String, placeHolderImage: Int?, errorImage: Int?, requestOptions: RequestOptions?) =
    loadUrlImage(url, placeHolderImage, errorImage, requestOptions)

/** Loads an image from a URL with the default placeholder and error images (see loadUrlImage). */
fun ImageView.loadImageUrl(url: String) = loadUrlImage(url)
