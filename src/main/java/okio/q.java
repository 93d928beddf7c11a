/*
 * Static methods that take files, sockets, java.io streams, sources and sinks, and return Source,
 * Sink or buffered forms of them. Each method forwards its arguments unchanged to a method of r_2
 * or s_2 and returns that result. f is the only one that goes through another method of this
 * class, calling j with append set to false, mask 1 and a null object.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class q {
    public static final BufferedSource d(Source source) {
        return s_2.c(source);
    }

    /**
     * Returns the boolean that r_2 computes for the given AssertionError.
     */
    public static final boolean e(AssertionError error) {
        return r_2.c(error);
    }

    public static final Sink b() {
        return s_2.a();
    }

    /**
     * Equivalent to j(file, false, 1, null), so the file is opened without append.
     */
    public static final Sink f(File file) throws FileNotFoundException {
        return q.j(file, false, 1, null);
    }

    public static final Source k(File file) throws FileNotFoundException {
        return r_2.h(file);
    }

    public static final Sink a(File file) throws FileNotFoundException {
        return r_2.b(file);
    }

    public static final Sink i(Socket socket) throws IOException {
        return r_2.f(socket);
    }

    public static final Source m(Socket socket) throws IOException {
        return r_2.j(socket);
    }

    public static final BufferedSink c(Sink sink) {
        return s_2.b(sink);
    }

    public static final Sink g(File file, boolean append) throws FileNotFoundException {
        return r_2.d(file, append);
    }

    public static final Sink h(OutputStream stream) {
        return r_2.e(stream);
    }

    public static final Source l(InputStream stream) {
        return r_2.i(stream);
    }

    /**
     * Forwards the append flag, the int mask and the Object to r_2 unchanged.
     */
    public static Sink j(File file, boolean append, int mask, Object obj) throws FileNotFoundException {
        return r_2.g(file, append, mask, obj);
    }
}
