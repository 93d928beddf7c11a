package app.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Image URLs as the server sends them (protocol-relative or bare paths) made loadable, Glide
 * loading into views, and saving, compressing and uploading of pictures.
 */
class ImageUtils {

    /** Told when an image loaded outside a view target is ready or has failed. */
    interface ImageLoadCallback {
        fun onResourceReady(drawable: Drawable)
        fun onLoadFailed()
    }

    companion object {

        private const val IMAGE_HOST = "https://cdn.edu-portal.example"
        private const val ROUNDED_CORNER_RADIUS_DP = 8
        private const val MAX_UPLOAD_EDGE_PX = 1280
        private const val JPEG_QUALITY = 80

        /** The same helpers, for callers that go through an instance. */
        @JvmStatic
        val instance: Companion
            get() = this

        /**
         * "//host/a.png" gets https, "/a.png" and "a.png" the image host; full URLs and local
         * (file, content, data) URIs stay as they are. Null gives "".
         */
        @JvmStatic
        fun normalizeUrl(url: String?): String {
            if (url.isNullOrBlank()) return ""
            val trimmed = url.trim()
            return when {
                trimmed.startsWith("//") -> "https:$trimmed"
                trimmed.contains("://") || trimmed.startsWith("data:") || trimmed.startsWith("content:") ||
                    trimmed.startsWith("file:") -> trimmed
                trimmed.startsWith("/") -> IMAGE_HOST + trimmed
                else -> "$IMAGE_HOST/$trimmed"
            }
        }

        @JvmStatic
        fun normalizeUrls(urls: List<String>?): List<String> = urls.orEmpty().map { normalizeUrl(it) }

        @JvmStatic
        fun getImageUrl(url: String?): String = normalizeUrl(url)

        @JvmStatic
        fun getImageUrls(urls: List<String>?): List<String> = normalizeUrls(urls)

        @JvmStatic
        fun getFullUrl(url: String?): String = normalizeUrl(url)

        @JvmStatic
        fun toFullUrl(url: String?): String = normalizeUrl(url)

        /** True when the HTML holds an <img> tag. */
        @JvmStatic
        fun containsImageTag(html: String?): Boolean = html != null && html.contains("<img", ignoreCase = true)

        @JvmStatic
        fun loadImageInto(context: Context, imageView: ImageView, imgUrl: String?) {
            Glide.with(context).load(normalizeUrl(imgUrl)).into(imageView)
        }

        /** As above, with a drawable resource shown when the image can't be loaded. */
        @JvmStatic
        fun loadImageInto(context: Context, imageView: ImageView, imgUrl: String?, errorImageRes: Int) {
            Glide.with(context).load(normalizeUrl(imgUrl)).error(errorImageRes).into(imageView)
        }

        @JvmStatic
        fun loadImageInto(
            context: Context,
            imageView: ImageView,
            imageUrl: String?,
            errorImageDrawable: Drawable? = null,
            vararg transformations: Transformation<Bitmap>
        ) {
            var request = Glide.with(context).load(normalizeUrl(imageUrl))
            if (errorImageDrawable != null) request = request.error(errorImageDrawable)
            if (transformations.isNotEmpty()) request = request.transform(*transformations)
            request.into(imageView)
        }

        /** The same load, for callers that name the transformations `transformation`. */
        @JvmStatic
        fun loadImageInto(
            context: Context,
            imageView: ImageView,
            imageUrl: String?,
            vararg transformation: Transformation<Bitmap>
        ) = loadImageInto(context, imageView, imageUrl, null, *transformation)

        /** Loads the image with the placeholder shown while loading and on failure. */
        @JvmStatic
        fun loadUrlWithTransformations(
            context: Context,
            imageView: ImageView,
            url: String?,
            placeholder: Int = 0,
            vararg transformations: Transformation<Bitmap>
        ) {
            var request = Glide.with(context).load(normalizeUrl(url))
            if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
            if (transformations.isNotEmpty()) request = request.transform(*transformations)
            request.into(imageView)
        }

        /** A round picture (a user's avatar), with a grey circle while loading. */
        @JvmStatic
        fun loadWithPlaceholder(context: Context, imageView: ImageView, url: String?) {
            Glide.with(context)
                .load(normalizeUrl(url))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.LTGRAY)
                })
                .into(imageView)
        }

        @JvmStatic
        fun loadImage(context: Context, imageView: ImageView, url: String?) {
            Glide.with(context).load(normalizeUrl(url)).into(imageView)
        }

        @JvmStatic
        fun loadRoundedCorners(context: Context, imageView: ImageView, url: String?) {
            val radius = (ROUNDED_CORNER_RADIUS_DP * context.resources.displayMetrics.density).toInt()
            Glide.with(context).load(normalizeUrl(url)).transform(RoundedCorners(radius)).into(imageView)
        }

        @JvmStatic
        fun loadResourceImage(context: Context, imageView: ImageView, resId: Int) {
            Glide.with(context).load(resId).into(imageView)
        }

        @JvmStatic
        fun loadImageFromFile(imageView: ImageView, path: String) {
            Glide.with(imageView.context).load(File(path)).into(imageView)
        }

        /** Options that show the drawable while loading and when the load fails. */
        @JvmStatic
        fun getPlaceholderOptions(context: Context, placeholderRes: Int): RequestOptions =
            RequestOptions().placeholder(placeholderRes).error(placeholderRes)

        @JvmStatic
        fun placeholderOptions(context: Context, placeholderRes: Int): RequestOptions =
            getPlaceholderOptions(context, placeholderRes)

        @JvmStatic
        fun buildPlaceholderOptions(context: Context, placeholderRes: Int): RequestOptions =
            getPlaceholderOptions(context, placeholderRes)

        /**
         * A gradient from the colour (e.g. "#3F51B5") to a transparent copy of it; null when the
         * text is not a colour.
         */
        @JvmStatic
        fun createGradientDrawable(
            context: Context,
            colorHex: String?,
            orientation: GradientDrawable.Orientation
        ): GradientDrawable? {
            val color = try {
                Color.parseColor(colorHex ?: return null)
            } catch (e: IllegalArgumentException) {
                return null
            }
            val transparent = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))
            return GradientDrawable(orientation, intArrayOf(color, transparent))
        }

        /** Fades the empty or error state in. */
        @JvmStatic
        fun animateEmptyState(view: View?) = AnimationUtils2.fadeInDefault(view)

        /** Fetches the picture off the main thread; null when it can't be read. */
        @JvmStatic
        suspend fun downloadImage(url: String): Bitmap? = withContext(Dispatchers.IO) {
            try {
                URL(normalizeUrl(url)).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }

        /** Stores the picture as a PNG in the app's files, named after the id and the time; gives its path. */
        @JvmStatic
        fun saveBitmap(context: Context, bitmap: Bitmap, id: String?): String {
            val directory = File(context.filesDir, "notes").apply { mkdirs() }
            val file = File(directory, "${id ?: "image"}_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absolutePath
        }

        @JvmStatic
        fun saveBitmapToFile(context: Context, bitmap: Bitmap, id: String?): String = saveBitmap(context, bitmap, id)

        /** Adds the picture to the shared gallery; gives its content URI as text, or null. */
        @JvmStatic
        fun saveImageToMediaStore(
            contentResolver: ContentResolver,
            bitmap: Bitmap?,
            title: String,
            description: String?
        ): String? = MediaStore.Images.Media.insertImage(contentResolver, bitmap, title, description)

        /**
         * Copies a picture named by a content/file URI or a path into the cache as a file and
         * gives that file's path (a plain path is given back as it is).
         */
        @JvmStatic
        fun getFilePathFromUri(uriOrPath: String, context: Context): String {
            val uri = Uri.parse(uriOrPath)
            if (uri.scheme == null || uri.scheme == "file") return uri.path ?: uriOrPath
            val extension = context.contentResolver.getType(uri)?.substringAfter('/') ?: "jpg"
            val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.$extension")
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            }
            return file.absolutePath
        }

        /**
         * Scales the picture so its longer edge is at most 1280 px, saves it as a JPEG in the cache
         * and gives the new file's path.
         */
        @JvmStatic
        fun compressAndSaveImage(sourcePath: String, context: Context): String {
            val path = getFilePathFromUri(sourcePath, context)
            val bitmap = BitmapFactory.decodeFile(path) ?: return path
            val scale = MAX_UPLOAD_EDGE_PX.toFloat() / maxOf(bitmap.width, bitmap.height)
            val scaled = if (scale < 1f) {
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            } else bitmap
            val file = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            return file.absolutePath
        }

        /** The file at the path as the "file" part of an image upload. */
        @JvmStatic
        fun toImagePart(path: String): MultipartBody.Part =
            app.course.helpers.ImageUtils.createImagePart(path)

        @JvmStatic
        fun createMultipartPart(path: String): MultipartBody.Part = toImagePart(path)

        /**
         * The language toggle's icon for a page shown in pageLanguage ("en" or "hn"): it shows the
         * switch that a tap makes, English to Hindi on an English page and Hindi to English on a
         * Hindi one.
         */
        @JvmStatic
        fun getLanguageSwitchIcon(pageLanguage: String): Int =
            if (pageLanguage == "en") com.dornerio.tbapp.resource_module.R.drawable.ic_english_to_hindi
            else com.dornerio.tbapp.resource_module.R.drawable.ic_hindi_to_english

        /** containsImageTag under the name the question renderers call it by. */
        @JvmStatic
        fun isImage(html: String?): Boolean = containsImageTag(html)

        /** normalizeUrl as an extension, for callers inside `ImageUtils.apply { }`. */
        @JvmName("normalizeUrlOf")
        fun String.normalizeUrl(): String = normalizeUrl(this)

        /** loadImageInto under the name and vararg name the goal rows call it by. */
        @JvmStatic
        fun loadImage(context: Context, imageView: ImageView, url: String?, vararg transformationsList: Transformation<Bitmap>) =
            loadImageInto(context, imageView, url, null, *transformationsList)
    }
}
