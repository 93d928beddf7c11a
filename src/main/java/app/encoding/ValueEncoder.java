/*
 * One encode method taking a value and a context, both typed Object; the type parameter T is not
 * used.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(Object object, Object ctx) throws IOException;
}
