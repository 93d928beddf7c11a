/*
 * Converts a file-scheme Uri into a java.io.File built from its path. It throws
 * IllegalArgumentException for any other scheme or for a null path.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    if (scheme != ContentResolver.SCHEME_FILE) {
        throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
    }

    return File(
        path ?: throw java.lang.IllegalArgumentException("Uri path is null: $this")
    )
}
