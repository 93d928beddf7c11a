/*
 * Receives a single unnamed string or boolean value, returning a context for chaining; either call
 * may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext addString(
            String value
    ) throws IOException;

    ValueEncoderContext addBoolean(
            boolean value
    ) throws IOException;
}
