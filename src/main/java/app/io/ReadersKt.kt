package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies this reader to the given writer, returning the number of characters copied
 *
 * **Note** It is the caller's responsibility to close both of these resources.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    // The loop ends only on -1. With a zero bufferSize, read returns 0 forever.
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads this reader content
 */
fun Reader.readText(): String {
    // The whole content is held in memory, and the reader is left open for the caller.
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
