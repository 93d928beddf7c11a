/*
 * Static facade that forwards file reading to FileReadWriteKt and FileUtilsKt and passes every
 * argument straight through.
 */
package app.io;

import java.io.File;
import java.nio.charset.Charset;

public final class FileIoKt extends FileUtilsKt {

    public static String readText(File file, Charset charset, int i, Object obj) {
        return FileReadWriteKt.readText(file, charset, i, obj);
    }

    public static String fileToString(File file) {
        return FileUtilsKt.fileToString(file);
    }
}
