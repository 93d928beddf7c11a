package app.io

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * Reads file as a [String].
 *
 * @param charset character set to use in operation.
 *
 * @return file's contents as a [String].
 *
 * @throws FileNotFoundException if file does not exist
 * @throws SecurityException if read access is denied for the file
 * @throws IOException if any problem occurred during operation
 */
fun File.readText(charset: Charset = Charsets.UTF_8): String {
    // The file is opened outside the try, so if opening fails there is no reader to close.
    val reader = InputStreamReader(FileInputStream(this), charset)
    var cause: Throwable? = null
    try {
        return reader.readText()
    } catch (e: Throwable) {
        // Kept so that a failure in close is suppressed under this exception rather than replacing
        // it.
        cause = e
        throw e
    } finally {
        closeFinally(reader, cause)
    }
}
