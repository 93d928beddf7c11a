package app.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.resource_module.R

/**
 * Loads image URLs (SVG or bitmap) into views through loadUrlImage, and makes scheme-less URLs
 * loadable.
 */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        imageView.loadUrlImage(url)
    }

    /** Loads a drawable into the view with the given options (see loadImage). */
    @JvmStatic
    fun load(imageView: ImageView, image: Drawable, requestOptions: RequestOptions) =
        imageView.loadImage(image, requestOptions)

    /** The placeholder is a colour resource, shown while loading. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView,
        url: String?,
        placeHolderImage: Int? = R.color.placeholder_gray,
        requestOptions: RequestOptions? = null
    ) {
        if (url.isNullOrEmpty()) return
        imageView.loadUrlImage(url, placeHolderImage, requestOptions = requestOptions)
    }

    /** The context form: the image is loaded for the view (the view's own context is used). */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, requestOptions: RequestOptions?) =
        loadImage(imageView, url, requestOptions = requestOptions)

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) = loadImage(imageView, url)

    @JvmStatic
    fun getImageUrl(url: String): String = url.ensureHttpScheme()

    @JvmStatic
    fun buildImageUrl(url: String): String = url.ensureHttpScheme()

    @JvmStatic
    fun buildUrl(url: String): String = url.ensureHttpScheme()

    @JvmStatic
    fun resolveUrl(url: String): String = url.ensureHttpScheme()

    /** A null url stays null; otherwise a scheme-less url gets one. */
    @JvmStatic
    fun toUrl(url: String?): String? = url?.ensureHttpScheme()

    /** Hears whether a load with [load] ended in the image or in a failure. */
    interface LoadCallback {
        fun onLogoLoaded()
        fun onLoadFailed()
    }

    /** Loads url into the view with the placeholder drawable shown meanwhile, and tells the callback how it ended. */
    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?, placeholder: Int, callback: LoadCallback?) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    callback?.onLoadFailed()
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    callback?.onLogoLoaded()
                    return false
                }
            })
            .into(imageView)
    }

    /** Loads a drawable into the view with the given options, as load does. */
    @JvmStatic
    fun loadImage(imageView: ImageView, image: Drawable, requestOptions: RequestOptions) =
        imageView.loadImage(image, requestOptions)
    /** The url made loadable (a scheme added when it has none), as the image painters take it; null stays null. */
    @JvmStatic
    fun load(url: String?): String? = url?.ensureHttpScheme()

    /** The instance-style calls: a url with a fallback image shown meanwhile and on failure, or the fallback itself. */
    object ImageLoaderInstance {
        @JvmStatic
        fun loadUrl(context: Context, imageView: ImageView, url: String, fallback: Int) {
            Glide.with(context).load(url.ensureHttpScheme()).placeholder(fallback).error(fallback).into(imageView)
        }

        @JvmStatic
        fun loadResource(context: Context, resId: Int, imageView: ImageView) {
            Glide.with(context).load(resId).into(imageView)
        }
    }
    /** Loads url with the given options, the placeholder resource shown while loading. */
    @JvmStatic
    fun load(imageView: ImageView, url: String?, requestOptions: RequestOptions?, placeholder: Int) =
        loadImage(imageView, url, placeholder, requestOptions)

    /** The context form with a placeholder drawable shown while loading. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, placeHolderImage: Int) =
        load(context, imageView, toUrl(url), placeHolderImage, null)

    /**
     * The placeholder is a colour resource shown while loading; errorImage is the drawable shown
     * when there is no url or the image fails to load.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeHolderImage: Int, errorImage: Int) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(errorImage)
            return
        }
        loadImage(imageView, url, placeHolderImage, RequestOptions().error(errorImage))
    }

    /** Loads url into the view with the placeholder drawable shown meanwhile (see load with a callback). */
    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?, placeholder: Int) =
        load(context, imageView, url, placeholder, null)
    /**
     * Loads url into the view with the given options; a placeholder drawable, when given, is shown
     * meanwhile, and the callback, when given, hears how the load ended.
     */
    @JvmStatic
    fun load(imageView: ImageView, url: String?, placeholder: Int?, callback: LoadCallback?, requestOptions: RequestOptions?) {
        var request = Glide.with(imageView.context).load(url?.ensureHttpScheme())
        requestOptions?.let { request = request.apply(it) }
        placeholder?.let { request = request.placeholder(it) }
        callback?.let { cb ->
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    cb.onLoadFailed()
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    cb.onLogoLoaded()
                    return false
                }
            })
        }
        request.into(imageView)
    }
}
