package com.dornerio.tbapp.ca_module.customViews;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import currentaffairs.BaseLoader;

/**
 * The one text-to-speech engine of the current-affairs screens. load (or init, initialize) starts
 * it and tells the loader when it is ready; shutdown stops it; release drops it.
 */
public class TextToSpeechHandler {

    private static TextToSpeech textToSpeech;
    private static boolean ready;

    /** Starts the engine unless it is running; force starts a new one. */
    public static void load(Context context, final BaseLoader loader, boolean force) {
        if (textToSpeech != null && !force) {
            if (loader != null) loader.endLoading(ready);
            return;
        }
        shutdown();
        if (loader != null) loader.startLoading();
        ready = false;
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (loader != null) loader.endLoading(ready);
        });
    }

    public static void init(Context context, BaseLoader loader) {
        load(context, loader, false);
    }

    public static void initialize(Context context, BaseLoader loader, boolean force) {
        load(context, loader, force);
    }

    /** The engine, or null when none has been started. */
    public static TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    /** True once the engine has started successfully. */
    public static boolean isReady() {
        return textToSpeech != null && ready;
    }

    public static void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = null;
        ready = false;
    }

    /** Stops the engine and tells the loader it is done. */
    public static void shutdown(Context context, BaseLoader loader) {
        shutdown();
        if (loader != null) loader.endLoading(true);
    }

    public static void release() {
        textToSpeech = null;
        ready = false;
    }
}
