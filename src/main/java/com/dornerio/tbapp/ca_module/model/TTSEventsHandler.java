/*
 * Runs a read-aloud session over a pager's notes. playANote has the shared text-to-speech engine
 * write a NewsCard's title and text to a WAV file in the cache. startPlaying then plays that file
 * on MediaPlayerHandler's player, and onNoteFinished moves on to the next card. This repeats until
 * the list ends, a non-news card comes up or the session stops. The flags active and mediaLoading,
 * together with currentNoteNum and the utterance ids, let late callbacks from an earlier note be
 * ignored. TextToSpeechHandler must be ready before playANote, or the session only reports an
 * error.
 */
package com.dornerio.tbapp.ca_module.model;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import androidx.core.text.HtmlCompat;
import com.dornerio.tbapp.ca_module.customViews.TextToSpeechHandler;
import com.dornerio.tbapp.models.currentAffair.NewsCard;
import java.io.File;
import java.util.ArrayList;

/**
 * One read-aloud session over the news notes of a pager. A note is spoken by the text-to-speech
 * engine into a file, which the shared MediaPlayer then plays; when a note ends, the next news note
 * follows, until the list ends or the session is stopped. The screen that starts the session
 * implements the callbacks to show the state on its cards (they may come from any thread).
 */
public abstract class TTSEventsHandler {

    /** The status values of onPlayingNewsStatusChanged. */
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_STOPPED = 2;

    /**
     * Progress is reported twice a second while a note plays.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final ArrayList<Object> notes;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int currentNoteNum;
    private MediaPlayer mediaPlayer;
    private boolean mediaLoading;
    private boolean swap;
    private boolean active;
    private MediaPlayerData currentData;
    /**
     * Grows with each synthesis request so every request gets a fresh utterance id.
     */
    private int utteranceCount;

    /**
     * Reposts itself on the main thread every PROGRESS_INTERVAL_MS; it ends when the session goes
     * inactive, the player is gone or the player throws because it is no longer in a usable state.
     * stopCurrentNote also removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            if (player == null || !active) return;
            try {
                int duration = player.getDuration();
                int position = player.getCurrentPosition();
                // Percent played, computed in long so position*100 cannot overflow int; for
                // example 30000 ms of 120000 ms gives 25, and an unknown duration (0 or less)
                // gives 0.
                int progress = duration > 0 ? (int) ((long) position * 100 / duration) : 0;
                onNewsProgressChanged(currentNoteNum, player.isPlaying() ? 1 : 0, position, duration,
                        progress, currentData);
            } catch (IllegalStateException e) {
                return;
            }
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @SuppressWarnings("unchecked")
    public TTSEventsHandler(Context context, ArrayList<?> notes, int position) {
        this.context = context;
        // The cast is unchecked, but the list is only read here, so any element type works.
        this.notes = (ArrayList<Object>) notes;
        this.currentNoteNum = position;
    }

    public abstract void OnNewsInitialized(int position);

    public abstract void onPlayingNewsStatusChanged(int position, int status, boolean autoPlayEnabled);

    public abstract void onPlayingNewsDataChanged(MediaPlayerData mediaPlayerData);

    public abstract void onNewsProgressChanged(int position, int isPlaying, int currentPos, int duration,
                                               int progress, MediaPlayerData mediaPlayerData);

    public abstract void stoppedPlayingOneNote(int position);

    public abstract void onSomeErrorEncountered(String errName);

    public abstract void onSomeExceptionsEncountered(String errName);

    public abstract void onPreviousNoteFinished(int position, boolean clicked);

    public abstract void onMediaPlayingStopped(int position, boolean clicked);

    public abstract void onPlayerInit();

    public abstract void onSwipedNote(int position);

    public int getCurrentNoteNum() {
        return currentNoteNum;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** True while a note is being turned into speech and is not yet playing. */
    public boolean isMediaLoading() {
        return mediaLoading;
    }

    public boolean isTtsInit() {
        return TextToSpeechHandler.isReady();
    }

    /** Set when the pager was swiped while reading, so the next page's note is read. */
    public boolean getSwap() {
        return swap;
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    public boolean listenForSwap() {
        return swap;
    }

    /** Starts the session at position. */
    public void beginYo(int position) {
        active = true;
        playANote(position);
    }

    /** Reads the note at position, ending what was being read before. */
    public void playANote(int position) {
        active = true;
        // A note still being synthesized or playing is stopped first; moving to another page
        // reports onSwipedNote for the old page, while asking for the same page again reports
        // onPreviousNoteFinished.
        if (mediaPlayer != null || mediaLoading) {
            int previous = currentNoteNum;
            stopCurrentNote();
            if (previous != position) onSwipedNote(previous);
            else onPreviousNoteFinished(previous, false);
        }
        // An out-of-range position, such as one past the last card, ends the session instead of
        // throwing.
        if (position < 0 || position >= notes.size()) {
            stopMediaPlayingCompletely(false);
            return;
        }
        currentNoteNum = position;
        String text = textOf(notes.get(position));
        if (text.isEmpty()) {
            // Only news notes are read; a quiz or error card ends the session.
            stopMediaPlayingCompletely(false);
            return;
        }
        TextToSpeech tts = TextToSpeechHandler.getTextToSpeech();
        if (tts == null || !TextToSpeechHandler.isReady()) {
            onSomeErrorEncountered("Text to speech is not ready");
            return;
        }
        // mediaLoading marks the wait for synthesis; startPlaying drops the result if a stop or
        // swipe has cleared this flag in the meantime.
        mediaLoading = true;
        onPlayingNewsStatusChanged(position, STATUS_LOADING, false);
        // One file per position, so reading a page again overwrites its earlier file.
        final File file = new File(context.getCacheDir(), "news_tts_" + position + ".wav");
        // For example, the third request overall, made for position 4, gets the id news_4_3.
        final String utteranceId = "news_" + position + "_" + (++utteranceCount);
        final int notePosition = position;
        // The engine is shared, so this listener replaces the one set for any earlier note. The id
        // check in each callback keeps a callback for a different request from acting.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onDone(String id) {
                if (!utteranceId.equals(id)) return;
                // Synthesis callbacks may come on another thread; playback and state changes are
                // moved to the main looper.
                mainHandler.post(() -> startPlaying(notePosition, file));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onError(String id) {
                if (!utteranceId.equals(id)) return;
                mainHandler.post(() -> {
                    mediaLoading = false;
                    onSomeErrorEncountered("Could not read the note aloud");
                });
            }
        });
        // The result here only tells whether the request was queued; a later failure arrives
        // through onError.
        int result = tts.synthesizeToFile(text, new Bundle(), file, utteranceId);
        if (result != TextToSpeech.SUCCESS) {
            mediaLoading = false;
            onSomeErrorEncountered("Could not read the note aloud");
        }
    }

    private void startPlaying(final int position, File file) {
        // Drops a finished synthesis if the session has stopped, the user has moved to another
        // note, or the note was stopped while loading (mediaLoading cleared).
        if (!active || position != currentNoteNum || !mediaLoading) return;
        mediaLoading = false;
        // getMediaPlayer resets the shared player, so its previous source is cleared before
        // setDataSource.
        MediaPlayer player = MediaPlayerHandler.getMediaPlayer();
        mediaPlayer = player;
        onPlayerInit();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(mp -> onNoteFinished(position));
            player.setOnErrorListener((mp, what, extra) -> {
                onSomeErrorEncountered("Playback error " + what);
                // Returning true marks the error as handled, so the completion listener is not
                // called afterwards and the next note does not start by itself.
                return true;
            });
            player.prepare();
        } catch (Exception e) {
            // Leaving mediaPlayer null means stopCurrentNote will not touch a player that failed
            // to prepare.
            mediaPlayer = null;
            onSomeExceptionsEncountered(e.getMessage());
            onSomeErrorEncountered("Could not play the note");
            return;
        }
        OnNewsInitialized(position);
        player.start();
        currentData = new MediaPlayerData(position, titleOf(notes.get(position)), true);
        MediaPlayerNotification.show(context, currentData.getTitle());
        onPlayingNewsStatusChanged(position, STATUS_PLAYING, false);
        onPlayingNewsDataChanged(currentData);
        // Removing before posting keeps a single updater loop running.
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.post(progressUpdater);
    }

    /**
     * Called from the completion listener. It chains to the next card only while the session is
     * active and that card is a news note with text; otherwise it ends the session. For example,
     * finishing position 2 of five news cards loads position 3.
     */
    private void onNoteFinished(int position) {
        stopCurrentNote();
        stoppedPlayingOneNote(position);
        int next = position + 1;
        if (active && next < notes.size() && !textOf(notes.get(next)).isEmpty()) {
            currentNoteNum = next;
            // autoPlayEnabled is true only here, marking a load that came from moving on by
            // itself.
            onPlayingNewsStatusChanged(next, STATUS_LOADING, true);
            // stopCurrentNote above cleared mediaPlayer and mediaLoading, so playANote reports no
            // swipe or previous-note callback for the note that just ended.
            playANote(next);
        } else {
            stopMediaPlayingCompletely(false);
        }
    }

    /** Stops the note being read or prepared, leaving the session open. */
    private void stopCurrentNote() {
        mainHandler.removeCallbacks(progressUpdater);
        TextToSpeech tts = TextToSpeechHandler.getTextToSpeech();
        // stop also cancels a synthesis still writing its file, and clearing mediaLoading makes
        // any late onDone be ignored by startPlaying.
        if (mediaLoading && tts != null) tts.stop();
        mediaLoading = false;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // already stopped
            }
            // The player is not released here; it stays in MediaPlayerHandler for reuse.
            mediaPlayer = null;
        }
    }

    /** Ends the session; clicked tells that the user stopped it. */
    public void stopMediaPlayingCompletely(boolean clicked) {
        boolean wasActive = active;
        active = false;
        stopCurrentNote();
        MediaPlayerNotification.removeNotifNow();
        // STATUS_STOPPED goes out only when a session was running, so stopping twice sends it
        // once; onMediaPlayingStopped goes out on every call.
        if (wasActive) {
            onPlayingNewsStatusChanged(currentNoteNum, STATUS_STOPPED, false);
        }
        onMediaPlayingStopped(currentNoteNum, clicked);
    }

    private static String titleOf(Object note) {
        return note instanceof NewsCard ? ((NewsCard) note).getTitle() : "";
    }

    /** The words read for a note: a news note's title and its text; nothing for other cards. */
    private static String textOf(Object note) {
        if (!(note instanceof NewsCard)) return "";
        NewsCard card = (NewsCard) note;
        // The card's value is HTML and fromHtml strips the tags; for example, title "Budget" with
        // value "<p>Tax cut</p>" is read as "Budget. Tax cut".
        String body = HtmlCompat.fromHtml(card.getValue(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        return (card.getTitle() + ". " + body).trim();
    }
}
