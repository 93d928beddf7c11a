package util

import android.net.Uri
import com.google.android.exoplayer2.util.Util

/**
 * The stream type of a media URI, from the extension when one is given or else from the URI:
 * 0 DASH, 1 SmoothStreaming, 2 HLS, 4 anything else (ExoPlayer's C.CONTENT_TYPE values).
 */
object ByteUtils {

    @JvmStatic
    fun inferContentType(uri: Uri, extension: String?): Int =
        if (extension.isNullOrEmpty()) Util.inferContentType(uri)
        else Util.inferContentTypeForExtension(extension)
}
