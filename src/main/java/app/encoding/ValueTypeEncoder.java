/*
 * Same shape as ValueEncoder: a value and a context as Object, with T absent from the signature.
 */
package app.encoding;

import java.io.IOException;

public interface ValueTypeEncoder<T> {
    void encode(Object value, Object ctx) throws IOException;
}
