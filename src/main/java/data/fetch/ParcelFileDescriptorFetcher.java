/*
 * Returns a caller-supplied ParcelFileDescriptor with its file offset moved back to 0 on every
 * fetch. It also provides a factory that wraps each descriptor in a new fetcher. Rewinding uses
 * Os.lseek, which needs API 21, and isSupported checks for that level.
 */
package data.fetch;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;
import app.course.binding.CertificationCardsBaseBinding;

/**
 * Hands out a {@link ParcelFileDescriptor} after seeking it back to its start.
 */
public final class ParcelFileDescriptorFetcher
        implements CertificationCardsBaseBinding<ParcelFileDescriptor> {
    private final Rewinder rewinder;

    /**
     *
     * @return True on Api 21+
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public ParcelFileDescriptorFetcher(ParcelFileDescriptor parcelFileDescriptor) {
        rewinder = new Rewinder(parcelFileDescriptor);
    }

    @Override
    public ParcelFileDescriptor fetch() throws IOException {
        // Each call seeks the same descriptor, so any other reader sharing it also sees its offset
        // reset.
        return rewinder.rewind();
    }

    /**
     * Leaves the descriptor open; closing it stays with whoever supplied it.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }

    private static final class Rewinder {

        private final ParcelFileDescriptor descriptor;

        Rewinder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        ParcelFileDescriptor rewind() throws IOException {
            try {
                // SEEK_SET with offset 0 puts the position at the first byte. ErrnoException is
                // wrapped so callers only handle IOException.
                Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
            return descriptor;
        }
    }

    /**
     * Factory for creating {@link ParcelFileDescriptorFetcher ParcelFileDescriptorFetchers}.
     */
    public static final class Factory
            implements CertificationCardsBaseBinding.Factory<ParcelFileDescriptor> {

        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }

        @Override
        public CertificationCardsBaseBinding<ParcelFileDescriptor> build(
                ParcelFileDescriptor argument) {
            // Each call wraps the given descriptor in a new fetcher.
            return new ParcelFileDescriptorFetcher(argument);
        }
    }
}
