/*
 * Receives the named fields of an object being encoded, each keyed by a FieldDescriptor, as an
 * int, long, boolean or nested object. Every method returns a context so calls can be chained, and
 * any of them may fail with IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext addInt(
            FieldDescriptor field,
            int value
    ) throws IOException;

    ObjectEncoderContext addLong(
            FieldDescriptor field,
            long value
    ) throws IOException;

    ObjectEncoderContext addBoolean(
            FieldDescriptor field,
            boolean value
    ) throws IOException;

    ObjectEncoderContext addObject(
            FieldDescriptor field,
            Object obj
    ) throws IOException;
}
