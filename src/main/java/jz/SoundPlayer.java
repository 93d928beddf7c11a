/*
 * Keeps one SoundPool plus a map from raw resource ids to the sample ids the pool hands back.
 * load() and play() do nothing while the pool is null, so calls made before start() or after
 * release() are ignored. release() also empties the map.
 */
package jz;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short answer sounds (raw resources) through a SoundPool: start() opens the pool, load()
 * readies a sound by its resource id, play() plays a loaded sound once, release() frees the pool.
 */
public class SoundPlayer {

    private final Context context;
    private final int maxStreams;
    private SoundPool soundPool;
    /**
     * Maps resource id to SoundPool sample id; a missing key reads as 0, which play() treats as
     * not loaded.
     */
    private final SparseIntArray soundIds = new SparseIntArray();

    public SoundPlayer(Context context, int maxStreams) {
        this.context = context;
        this.maxStreams = maxStreams;
    }

    public void start() {
        if (soundPool != null) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(attributes)
                .build();
    }

    public void load(int resId) {
        if (soundPool == null || context == null) {
            return;
        }
        // SoundPool decodes asynchronously, so a play() issued right after this may not sound yet.
        soundIds.put(resId, soundPool.load(context, resId, 1));
    }

    public void play(int resId) {
        if (soundPool == null) {
            return;
        }
        int soundId = soundIds.get(resId, 0);
        if (soundId != 0) {
            // Full left and right volume, priority 1, loop 0 (play once), rate 1.0.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Nulling lets start() build a fresh pool; old sample ids mean nothing to it, hence
            // the clear below.
            soundPool = null;
        }
        soundIds.clear();
    }
}
