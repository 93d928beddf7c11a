/*
 * Gives each installation a random UUID, created on first use and kept in a file named
 * INSTALLATION in the app's files directory. After the first read, the id is cached in a static
 * field. The method is synchronized, so only one thread can create or read the file at a time.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    static private String installationId = null;

    public synchronized static String getInstallationId(Context context) {

        if (installationId == null) {

            File installationFile = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installationFile.exists()) {
                    writeInstallationFile(installationFile);
                }
                installationId = readInstallationFile(installationFile);
            } catch (Exception e) {
                // An I/O failure surfaces as a RuntimeException and leaves the cache null, so the
                // next call tries again.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }

    private static String readInstallationFile(File installationFile) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installationFile) throws IOException {
        FileOutputStream out = new FileOutputStream(installationFile);
        // A random UUID string, 36 characters with hyphens, which the read step returns unchanged.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
