/*
 * Encodes an object either to a Writer, which may throw IOException, or directly to a returned
 * String.
 */
package app.encoding;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {
    void encode(Object value, Writer writer) throws IOException;

    String encodeToString(Object obj);
}
