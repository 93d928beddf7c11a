// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves.
// No crop screen: start() copies the image given to the destination and hands it back at once to
// the fragment's onActivityResult (REQUEST_CROP, RESULT_OK), as the crop screen's result would.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * These setters return without storing anything, so the copy keeps the source's size and
     * aspect ratio.
     */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop useSourceImageAspectRatio() {
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    /**
     * Instead of opening the crop screen, this copies the source unchanged and posts the result
     * straight to fragment.onActivityResult on the main thread.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = cropResult(context);
        int resultCode = result.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    /** The image given, copied to the destination, as the crop screen's result. */
    private Intent cropResult(Context context) {
        Intent result = new Intent();
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(new File(destination.getPath()))) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            result.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
        }
        return result;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        private final Bundle options = new Bundle();

        /**
         * Values kept in this bundle are never read, because withOptions ignores them.
         */
        public Options setFreeStyleCropEnabled(boolean enabled) {
            options.putBoolean("FreeStyleCrop", enabled);
            return this;
        }

        public Options useSourceImageAspectRatio() {
            return this;
        }

        public Options setCompressionQuality(int quality) {
            options.putInt("CompressionQuality", quality);
            return this;
        }

        public Options setCropFrameColor(int color) {
            return this;
        }

        public Options setActiveControlsWidgetColor(int color) {
            return this;
        }

        public Options setCropGridColor(int color) {
            return this;
        }

        public Options setToolbarColor(int color) {
            return this;
        }

        public Options setMaxBitmapSize(int maxBitmapSize) {
            return this;
        }
    }
}
