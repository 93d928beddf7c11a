/*
 * Wraps an ExoPlayer for live and on-demand streams: it builds HLS sources or Widevine DASH
 * sources, binds the player to a StyledPlayerView and its custom control buttons, and reports
 * playback events outward. A player must first be built by createPlayer or initPlayer. loadMedia
 * or playMediaSource then attaches a source, and attachListener supplies the ExoPlayerSeekListener
 * that most callbacks call into. ExoPlayer callbacks on this object update the cached
 * playWhenReady and playback state, post EventPlayPause on the EventBus and push values to two
 * LiveData fields. Two one-second RxJava tickers run on the main thread: one reports the position
 * to the listener, and the other, started after an HTTP error while offline, waits for
 * connectivity to return. Video quality is steered through the shared DefaultTrackSelector, using
 * the heights of group 0 of renderer 0.
 */
package com.dornerio.video_module;

import app.goalstate.AppPreferences;
import app.videoplayer.EventPlayPause;
import app.videoplayer.ExoPlayerSeekListener;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.models.liveVideo.VideoTrackGroupFormat;
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject;
import com.dornerio.tbapp.network.NetworkUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import de.greenrobot.event.EventBus;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LiveStreamPlayer implements Player.Listener, MediaSourceEventListener {

    /**
     * Playback speeds offered by getPlaybackSpeedOptions; they are public and not final, so the
     * list reflects whatever values they hold when it is built.
     */
    public static float SPEED_0_5X = 0.5f;
    public static float SPEED_0_75X = 0.75f;
    public static float SPEED_NORMAL = 1.0f;
    public static float SPEED_1_25X = 1.25f;
    public static float SPEED_1_5X = 1.5f;
    public static float SPEED_1_75X = 1.75f;

    public static float SPEED_2X = 2.0f;

    /**
     * AUTO_QUALITY marks that no height is saved in preferences; QUALITY_LOW and QUALITY_HIGH are
     * matched against the remote default quality and the type passed to getVideoTrackFormat, where
     * QUALITY_UNSET makes it return null.
     */
    public static int AUTO_QUALITY = -1;
    public static int QUALITY_UNSET = 0;
    public static int QUALITY_LOW = 1;
    public static int QUALITY_HIGH = 2;





    private Context context;
    private StyledPlayerView playerView;
    private StyledPlayerControlView controlView;

    private ExoPlayer player;

    /**
     * Cached by onPlayWhenReadyChanged so onPlaybackStateChanged can tell a ready-and-playing
     * state from a ready-but-paused one.
     */
    private boolean playWhenReady;
    /**
     * Last state received in onPlaybackStateChanged, returned by getPlaybackState without querying
     * the player.
     */
    private int playbackState;

    private ExoPlayerSeekListener listener;

    private String analyticsLabel = "";
    private String analyticsCategory = "";

    /**
     * Created by createPlayer or initPlayer; loadMedia and restartWithHls build their sources from
     * it, so one of those must run first.
     */
    private DataSource.Factory dataSourceFactory;

    /**
     * Loaded from preferences in applySavedQualityPreference and passed as the maximum video
     * height, so it holds a height in pixels or AUTO_QUALITY.
     */
    private int savedQualityIndex = AUTO_QUALITY;

    private Bundle analyticsParams = new Bundle();
    /**
     * Composites holding the position ticker and retry ticker subscriptions; each must exist
     * before its ticker subscribes, because the observers add their Disposable to it in
     * onSubscribe.
     */
    private CompositeDisposable positionDisposable = null;
    private CompositeDisposable retryDisposable = null;
    /**
     * Last source built by loadMedia or restartWithHls, kept so resumePlayback can set and prepare
     * it again after an error.
     */
    private MediaSource mediaSource;
    private DefaultTrackSelector trackSelector;
    /**
     * Per-load listener added in loadMedia, kept so the next loadMedia call can remove it before
     * adding a new one.
     */
    private Player.Listener mediaListener;

    private LoadControl loadControl;
    /**
     * Set by loadMedia and reused by restartWithHls to rebuild an HLS source.
     */
    String mediaUrl = "";


    /**
     * Both LiveData fields are only ever posted true in this class, through postValue, so writes
     * from any thread reach observers on the main thread.
     */
    public MutableLiveData<Boolean> readyLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> bufferingLiveData = new MutableLiveData<>();

    public LiveStreamPlayer(Context context, StyledPlayerView playerView, StyledPlayerControlView controlView, String category, Boolean isLive, String playerName) {
        this.context = context;
        this.playerView = playerView;
        this.controlView = controlView;



        // Without a category the analytics fields keep their initial values; the bundle below is
        // filled either way.
        if(!TextUtils.isEmpty(category)){
            this.analyticsCategory = "Video Module" + " - " + category;
            this.analyticsLabel = playerName;
        }






        analyticsParams.putString("category", analyticsCategory);
        analyticsParams.putString("lable", analyticsLabel);


    }

    /**
     * Emits 0, 1, 2 and so on once a second on RxJava's computation scheduler until the
     * subscription is disposed or an operator ends it.
     */
    private Observable<Long> createTicker() {
        return Observable.interval(1, TimeUnit.SECONDS);
    }

    /**
     * Each tick reports the current position to the given listener; startPositionPolling moves
     * ticks to the main thread, which keeps player access on the thread ExoPlayer expects.
     */
    private Observer<Long> createPositionObserver(ExoPlayerSeekListener listener) {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                    // positionDisposable must already exist, which attachListener ensures before
                    // polling starts.
                    positionDisposable.add(d);

            }

            @Override
            public void onNext(Long aLong) {
                if (player != null) {
                    listener.onSeekTo(player.getCurrentPosition());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("CONFIGDATA", " onError : " + e.getMessage());
            }
        };
    }

    /**
     * Used by schedulePlaybackRetry: each tick while offline calls onPlayPause, and when
     * connectivity returns the stream completes, which clears retryDisposable and calls
     * onSeekStart.
     */
    private Observer<Long> createCompletionObserver(ExoPlayerSeekListener listener) {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                    retryDisposable.add(d);

            }

            @Override
            public void onNext(Long aLong) {
                listener.onPlayPause();
            }

            @Override
            public void onComplete() {
                Log.d("CONFIGDATA", " onComplete : ");
                // clear, unlike dispose, leaves the composite reusable and drops its size to zero,
                // which is what lets onPlayerError schedule another retry later.
                retryDisposable.clear();
                listener.onSeekStart();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("CONFIGDATA", " onError : " + e.getMessage());
            }
        };
    }

    /**
     * Builds a new list on each call of seven label and speed pairs, ascending from 0.5x to 2x.
     */
    public static ArrayList<Pair<String, Number>> getPlaybackSpeedOptions() {
        ArrayList<Pair<String, Number>> speedOptions = new ArrayList<>();
        speedOptions.add(new Pair<>("0.5x", SPEED_0_5X));
        speedOptions.add(new Pair<>("0.75x", SPEED_0_75X));
        speedOptions.add(new Pair<>("1.0x (Normal)", SPEED_NORMAL));
        speedOptions.add(new Pair<>("1.25x", SPEED_1_25X));
        speedOptions.add(new Pair<>("1.5x", SPEED_1_5X));
        speedOptions.add(new Pair<>("1.75x", SPEED_1_75X));

        speedOptions.add(new Pair<>("2x", SPEED_2X));

        return speedOptions;
    }

    /**
     * Supplies the same DRM session manager for every media item; the item argument is not
     * consulted.
     */
    private static com.google.android.exoplayer2.drm.DrmSessionManager selectDrmManager(com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }

    /**
     * Returns renderer 0's track groups from the last track selection, or null before any tracks
     * have been mapped, for example before preparation finishes.
     */
    private TrackGroupArray getCurrentTrackGroups() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return null;
        return mappedTrackInfo.getTrackGroups(0);
    }

    /**
     * Collects each track's height in group order, then removes repeats while keeping first-seen
     * order; heights 360, 720, 360, 1080 give 360, 720, 1080. A null group returns null.
     */
    private ArrayList<Integer> getDistinctVideoHeights(TrackGroup trackGroup) {

        if (trackGroup != null) {
            ArrayList<Integer> currentTrackHeights = new ArrayList<>();

            for (int j = 0; j < trackGroup.length; j++) {
                currentTrackHeights.add(j, trackGroup.getFormat(j).height);
            }

            LinkedHashSet<Integer> uniqueHeights = new LinkedHashSet<>(currentTrackHeights);
            currentTrackHeights.clear();
            currentTrackHeights.addAll(uniqueHeights);

            return currentTrackHeights;
        }

        return null;
    }

    /**
     * Needs a built player because it registers this object as a player listener; called from
     * createPlayer and playMediaSource.
     */
    private void setupPlayerView() {
        playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.video_will_begin_shortly));
        playerView.showController();

        playerView.requestFocus();
        player.addListener(this);

        // This callback calls listener without a null check, so attachListener must have run
        // before the controller's visibility changes.
        playerView.setControllerVisibilityListener(new StyledPlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                listener.onSpeedChanged(visibility);
            }
        });


        // Replaces the control view's default handling of these buttons with this class's own
        // play/pause, 10-second seek and go-live actions.
        controlView.findViewById(R.id.exo_play_pause).setOnClickListener(view -> {
            onPlayPauseClick(view);
        });

        controlView.findViewById(R.id.exo_ffwd).setOnClickListener(view -> {
            onFastForwardClick(view);
        });

        controlView.findViewById(R.id.exo_rew).setOnClickListener(view -> {
            onRewindClick(view);
        });


        controlView.findViewById(R.id.exo_go_live_tag).setOnClickListener(view -> {
            onGoLiveClick(view);
        });

        playerView.setVisibility(View.VISIBLE);

    }

    /**
     * Ticks once a second while isNetworkUnavailable returns true, and the first tick that finds a
     * network ends the stream; retryDisposable must be non-null before this runs, which
     * onPlayerError ensures.
     */
    private void schedulePlaybackRetry() {
        createTicker()
                .takeWhile(aLong -> isNetworkUnavailable(aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createCompletionObserver(listener));
    }

    /**
     * Starts the one-second position ticker; attachListener must have created positionDisposable
     * first.
     */
    private void startPositionPolling() {
        createTicker()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createPositionObserver(listener));
    }

    private boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    private void onPlayPauseClick(View view) {
        togglePlayback(player);
    }

    private void onFastForwardClick(View view) {
        seekForward();
        VideoPlayerHelper.Companion.startBounceAnimation(view.getContext(), view, null);
    }

    private void onRewindClick(View view) {
        seekBackward();
        VideoPlayerHelper.Companion.startBounceAnimation(view.getContext(), view, null);
    }

    /**
     * Go-live is handed to the listener through onSeekEnd; nothing happens if no listener is
     * attached.
     */
    private void onGoLiveClick(View view) {
        if (listener != null)
            listener.onSeekEnd();
    }

    /**
     * Declared to throw Exception so it fits the RxJava Predicate that takeWhile takes; the tick
     * value is ignored.
     */
    private boolean isNetworkUnavailable(Long aLong) throws Exception {
        return !isNetworkAvailable(context);
    }

    /**
     * A disposed composite stays disposed, so after this any subscription later added to it is
     * disposed at once instead of running.
     */
    private void disposeTimers() {
        if (positionDisposable != null) {
            positionDisposable.dispose();
        }
        if (retryDisposable != null) {
            retryDisposable.dispose();
        }
    }


    /**
     * Seeks 10 seconds back, clamped at zero, so from 4,000 ms it lands on 0.
     */
    private void seekBackward() {
        if (player != null) {
            long position = player.getCurrentPosition();

            long targetPosition = Math.max(position - 10000, 0); // Don't go beyond 0

            player.seekTo(targetPosition);
        }
    }

    /**
     * A non-negative index overrides renderer 0 with that track of group 0, and a negative index
     * clears overrides so adaptive selection resumes. When nothing is mapped yet, the method
     * returns before setParameters, leaving the selector unchanged.
     */
    private void selectVideoTrack(int trackIndex) {
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();

        if (trackSelector.getCurrentMappedTrackInfo() == null) {
            builder.clearSelectionOverrides();
            return;
        } else {
            TrackGroupArray trackGroups = getCurrentTrackGroups();
            if (trackIndex >= 0 && trackGroups != null) {
                builder.setSelectionOverride(
                        0, // renderer index for video
                        trackGroups,
                        new DefaultTrackSelector.SelectionOverride(0, trackIndex) // group index, track index within group
                );
            } else {
                builder.clearSelectionOverrides();
            }
        }

        trackSelector.setParameters(builder.build());
    }


    /**
     * Unlike ExoPlayer's own isPlaying, this counts the buffering state as playing, so the icon
     * shows pause while a stream rebuffers.
     */
    private boolean isPlaying() {
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlayWhenReady(); // This checks if it's set to play when ready
    }

    /**
     * Called from onEvents; picks the icon from isPlaying at the time of the event.
     */
    private void updatePlayPauseIcon() {
        if (isPlaying()) {
            ((ImageView) controlView.findViewById(R.id.exo_play_pause)).setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_player_pause)
            );
        } else {
            ((ImageView) controlView.findViewById(R.id.exo_play_pause)).setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_player_play)
            );
        }
    }

    /**
     * Called from createPlayer before the player is built, so the constraints apply from the first
     * track selection.
     */
    private void applySavedQualityPreference() {



        savedQualityIndex = AppPreferences.getVideoResolution();


        String qualityData = RemoteConfigManager.getInstance().getDefaultVideoQuality();

        // With no remote value the method returns before applying anything, including a saved
        // preference.
        if (qualityData == null) return;

        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();

        // A saved height caps video at that height with no width limit, so a saved 720 allows
        // tracks up to 720 pixels tall. Otherwise the remote value decides, and Integer.parseInt
        // throws NumberFormatException if that value is not numeric.
        if (savedQualityIndex != AUTO_QUALITY) {
            builder.setMaxVideoSize(Integer.MAX_VALUE, savedQualityIndex);
        } else {
            if (Integer.parseInt(qualityData) == QUALITY_LOW) {
                builder.setForceLowestBitrate(true); // lowest video quality
            } else if (Integer.parseInt(qualityData) == QUALITY_HIGH) {
                builder.setForceHighestSupportedBitrate(true); // highest video quality
            } else {
                builder.clearVideoSizeConstraints(); // auto (adaptive)
            }
        }

        trackSelector.setParameters(builder.build());
    }

    private void pausePlayer(Player player) {
        player.pause();
    }

    /**
     * From IDLE the player is prepared first; from ENDED it seeks to the current item's default
     * position, which C.TIME_UNSET requests. play then sets playWhenReady.
     */
    private void startPlayer(Player player) {
        int playbackState = player.getPlaybackState();

        if (playbackState == Player.STATE_IDLE) {
            player.prepare();
        } else if (playbackState == Player.STATE_ENDED) {
            player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
        }

        player.play();
    }

    /**
     * Starts the player when it is idle, ended or paused, and pauses it only when playWhenReady is
     * set in BUFFERING or READY.
     */
    private void togglePlayback(Player player) {
        int playbackState = player.getPlaybackState();

        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !player.getPlayWhenReady()) {
            startPlayer(player);
        } else {
            pausePlayer(player);
        }
    }

    /**
     * Seeks 10 seconds ahead, capped by getDuration, so at 55,000 ms of a 60,000 ms item it lands
     * on 60,000.
     */
    private void seekForward() {
        if (player != null) {
            long position = player.getCurrentPosition();
            long maxPosition = getDuration();
            long targetPosition = Math.min(position + 10000, maxPosition); // 10s ahead
            player.seekTo(targetPosition);
        }
    }


    /**
     * Returns null while no player exists, as getPlaybackParameters below also does.
     */
    public Boolean getPlayWhenReady() {
        if (player != null) {
            return player.getPlayWhenReady();
        } else
            return null;
    }


    public PlaybackParameters getPlaybackParameters() {
        if (player != null) {
            return player.getPlaybackParameters();
        } else
            return null;
    }


    /**
     * Stores the state and forwards it to the listener's onVolumeChanged, then checks the cached
     * playWhenReady. READY while playing posts EventPlayPause(true) and readyLiveData. ENDED or
     * BUFFERING while playing, and READY while paused, post EventPlayPause(false) and
     * bufferingLiveData. IDLE, and ENDED or BUFFERING while paused, post nothing.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        this.playbackState = playbackState;
        if (listener != null) {
            listener.onVolumeChanged(playbackState);
        }
        if (playWhenReady) {

            if (playbackState == Player.STATE_ENDED) {
                bufferingLiveData.postValue(true);
                EventBus.getDefault().post(new EventPlayPause(false));
                Log.e("LiveStreamPlayer : ", "STATE_ENDED + playWhenReady");

            } else if (playbackState == Player.STATE_READY) {
                Log.e("LiveStreamPlayer : ", "STATE_READY + playWhenReady");
                // Clears the placeholder message set in setupPlayerView or by onPlayerError once
                // playback is ready.
                playerView.setCustomErrorMessage(null);
                EventBus.getDefault().post(new EventPlayPause(true));
                readyLiveData.postValue(true);

            } else if (playbackState == Player.STATE_BUFFERING) {
                EventBus.getDefault().post(new EventPlayPause(false));
                bufferingLiveData.postValue(true);
                Log.e("LiveStreamPlayer : ", "STATE_BUFFERING + playWhenReady");
            }
        } else if (playbackState == Player.STATE_READY) {

            EventBus.getDefault().post(new EventPlayPause(false));
            bufferingLiveData.postValue(true);
            Log.e("LiveStreamPlayer : ", "STATE_READY + notPlayWhenReady");
        }


    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Scans group 0 of renderer 0 for the lowest and highest track heights, and strict comparisons
     * keep the first index on ties: heights 480, 720, 240 give low 240 at index 2 and high 720 at
     * index 1. QUALITY_UNSET or no tracks returns null; any other type, such as AUTO_QUALITY,
     * returns an object on which neither setter was called.
     */
    public VideoTrackGroupFormat getVideoTrackFormat(int type) {
        VideoTrackGroupFormat videoTrackGroupFormat = null;
        int videoHeight = 0;
        // lowHeight starts at 9999 so that any smaller real height replaces it on the first
        // comparison.
        int lowHeight = 9999, highHeight = 0;
        int lowHeightIndex = -1, highHeightIndex = -1;
        int trackIndex = QUALITY_UNSET;

        TrackGroupArray currentVideoTracks = getCurrentTrackGroups();
        TrackGroup currentTrackGroups;

        if (currentVideoTracks != null)
            currentTrackGroups = currentVideoTracks.get(0);
        else currentTrackGroups = null;


        if (type != QUALITY_UNSET) {
            if (currentTrackGroups != null && currentTrackGroups.length > 0) {

                videoTrackGroupFormat = new VideoTrackGroupFormat();
                for (int i = 0; i < currentTrackGroups.length; i++) {
                    videoHeight = currentTrackGroups.getFormat(i).height;

                    if (videoHeight > highHeight) {
                        highHeight = videoHeight;
                        highHeightIndex = i;
                    }
                    if (videoHeight < lowHeight) {
                        lowHeight = videoHeight;
                        lowHeightIndex = i;
                    }

                }

                if (type == QUALITY_LOW) {
                    trackIndex = lowHeightIndex;
                    videoTrackGroupFormat.setTrackIndex(trackIndex);
                    videoTrackGroupFormat.setVideoHeight(lowHeight);
                } else if (type == QUALITY_HIGH) {
                    trackIndex = highHeightIndex;
                    videoTrackGroupFormat.setTrackIndex(trackIndex);
                    videoTrackGroupFormat.setVideoHeight(highHeight);
                }


            }
        }
        return videoTrackGroupFormat;
    }

    /**
     * Unboxes the player's duration, which is C.TIME_UNSET while unknown; requires a built player.
     */
    public Long getDuration() {
        return player.getDuration();
    }

    /**
     * Distinct heights of group 0 of renderer 0, or null before tracks are mapped.
     */
    public ArrayList<Integer> getAvailableHeights() {
        TrackGroupArray tracksGroupArray = getCurrentTrackGroups();

        TrackGroup trackGroup = tracksGroupArray != null ? tracksGroupArray.get(0) : null;

        return getDistinctVideoHeights(trackGroup);
    }

    /**
     * Alternative to createPlayer that uses a caller-supplied renderers factory and a DRM session
     * manager for every item. It sets playWhenReady to true, leaves view wiring to playMediaSource
     * and does not apply the saved quality preference.
     */
    public void initPlayer(RenderersFactory mediaSourceFactory, com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, View view) {
        trackSelector = new DefaultTrackSelector(view.getContext());
        DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(view.getContext()).build();
        dataSourceFactory = new DefaultDataSource.Factory(context);
        trackSelector.setParameters(trackSelectorParameters);


        DefaultMediaSourceFactory mediaSource = new DefaultMediaSourceFactory(dataSourceFactory).setDrmSessionManagerProvider(mediaItem -> selectDrmManager(drmSessionManager, mediaItem));



        player = new ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl())
                .setRenderersFactory(mediaSourceFactory)
                .setMediaSourceFactory(mediaSource)
                .build();

        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
    }

    /**
     * Standard construction path: a new track selector with the saved quality applied, a custom
     * load control, then view wiring; it must run before loadMedia.
     */
    public void createPlayer() {
        trackSelector = new DefaultTrackSelector(context);

        applySavedQualityPreference();

        // Keeps between 50 and 50 seconds buffered, starts playback once 1.5 seconds are buffered
        // and resumes after a rebuffer at 5 seconds.
        loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        50_000,
                        50_000,
                        1_500,
                        5_000
                )
                .build();

        player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        playerView.setPlayer(player);

        // Created after the player is built but before any loadMedia call, which needs it.
        dataSourceFactory = new DefaultDataSource.Factory(context);
        setupPlayerView();
    }

    /**
     * Setting playWhenReady false also updates the cached flag through onPlayWhenReadyChanged.
     */
    public void pausePlayback() {
        if (player != null) {
           player.setPlayWhenReady(false);
        }

    }

    /**
     * Registers this object as the source's event listener on a Handler for the calling thread,
     * rewires the view, sets the source without resetting the position, prepares, then seeks; a
     * null seekPosition leaves the position as is.
     */
    public void playMediaSource(MediaSource mediaSource,
                                Long seekPosition
    ) {
        mediaSource.addEventListener(new Handler(), this);

        setupPlayerView();
        playerView.setCustomErrorMessage(null);
        playerView.hideController();
        player.setMediaSource(mediaSource, false);
        player.prepare();
        seekToPosition(seekPosition);
    }

    /**
     * A bad HTTP status while offline shows the disconnected message, calls onPlayPause and starts
     * the retry ticker; with a network it is logged to Crashlytics and reported through
     * onVideoTypeChanged. Unspecified IO errors go to onTitleChanged, and all other errors show
     * the connection-lost message and go to onVideoTypeChanged.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);

        if (error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {

            if (!isNetworkAvailable(context)) {
                playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.internet_disconnected));

                listener.onPlayPause();

                // A non-zero size means a retry ticker is still waiting for connectivity, so a
                // second one is not started.
                if (retryDisposable != null) {
                    if (retryDisposable.size() == 0) {
                        schedulePlaybackRetry();
                    }

                } else {
                    retryDisposable = new CompositeDisposable();
                    schedulePlaybackRetry();
                }
            } else if (isNetworkAvailable(context)) {

                Log.d("onPlayerError", "Error = " + error.getMessage());
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(String.valueOf(error));
                listener.onVideoTypeChanged(error.getMessage());

            }
        } else if (error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED) { // unspecified IO error
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(String.valueOf(error));
            listener.onTitleChanged(error.getMessage());
        } else {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(String.valueOf(error));
            playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.connection_lost));
            listener.onVideoTypeChanged(error.getMessage());
        }


    }





    /**
     * isDrm, progressLoadedOnce and seekToLiveOnLoad are unboxed, so they must be non-null;
     * playWhenReady and the other boxed arguments may be null.
     */
    public void loadMedia(String videoUrl,
                          Boolean playWhenReady,
                          Integer currentWindow,
                          Long playbackPosition,
                          PlaybackParameters playbackParameters, Long lastPosition,
                          Boolean progressLoadedOnce, Boolean isDrm, DrmVodObject drmObject, Boolean seekToLiveOnLoad) {

        playerView.setCustomErrorMessage(null);
        playerView.hideController();



        mediaUrl = videoUrl;
        // The DRM path needs both URLs non-empty and plays the manifest URL as Widevine DASH with
        // multi-session; mediaUrl still records videoUrl, which restartWithHls uses.
        if (isDrm && drmObject != null && !drmObject.getLicenseUrl().isEmpty() && !drmObject.getManifestUrl().isEmpty()) {
            mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                            new MediaItem.Builder()
                                    .setUri(Uri.parse(drmObject.getManifestUrl()))
                                    .setDrmMultiSession(true)
                                    .setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(Util.getDrmUuid("widevine"))
                                            .setLicenseUri(drmObject.getLicenseUrl())
                                            .build())
                                    .setMimeType("application/dash+xml")
                                    .setTag(null)
                                    .build());

        } else {
            // Live HLS items aim to play 5 seconds behind the live edge and at most 10 seconds
            // behind it; chunkless preparation lets the source prepare from the playlist without
            // loading media chunks when the playlist describes enough.
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(videoUrl)
                    .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder()
                            .setTargetOffsetMs(5000)
                            .setMaxOffsetMs(10000)
                            .build())
                    .build();

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mediaItem);
        }
        mediaSource.addEventListener(new Handler(), this);

        // With all four restore values present, the seek and speed are set before setMediaSource
        // with resetPosition false, so the restored window and position are kept.
        if (playWhenReady != null
                && currentWindow != null
                && playbackPosition != null &&
                playbackParameters != null) {

            player.setPlayWhenReady(playWhenReady);

            player.seekTo(currentWindow, playbackPosition);
            player.setPlaybackParameters(playbackParameters);
            player.setMediaSource(mediaSource, false);
            player.prepare();
        } else {


            player.setMediaSource(mediaSource, false);
            player.prepare();

            if (playWhenReady != null) {
                player.setPlayWhenReady(playWhenReady);
            }

            // Both seeks may run and the later one wins: with seekToLiveOnLoad true,
            // progressLoadedOnce false and lastPosition 30,000, playback starts at 30,000 ms.
            if (seekToLiveOnLoad) {
                seekToPosition(getDuration());
            }

            if (!progressLoadedOnce && lastPosition != null && lastPosition > 0) {
                seekToPosition(lastPosition);
            }

        }

        // Removing the previous per-load listener keeps repeated loads from stacking duplicate
        // callbacks.
        if (mediaListener != null) {
            player.removeListener(mediaListener);
        }
        // Every override in this listener only calls the interface default, except
        // onVideoSizeChanged.
        player.addListener(mediaListener = new Player.Listener() {
            @Override
            public void onPlaybackSuppressionReasonChanged(int i) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
            }

            @Override
            public void onIsLoadingChanged(boolean b) {
                Player.Listener.super.onIsLoadingChanged(b);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands eventFlags) {
                Player.Listener.super.onAvailableCommandsChanged(eventFlags);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onPlaybackStateChanged(int i) {
                Player.Listener.super.onPlaybackStateChanged(i);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo error) {
                Player.Listener.super.onDeviceInfoChanged(error);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onIsPlayingChanged(boolean b) {
                Player.Listener.super.onIsPlayingChanged(b);
            }

            @Override
            public void onDeviceVolumeChanged(int i, boolean b) {
                Player.Listener.super.onDeviceVolumeChanged(i, b);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                Player.Listener.super.onPositionDiscontinuity(i);
            }

            @Override
            public void onTracksChanged(Tracks trackGroups) {
                Player.Listener.super.onTracksChanged(trackGroups);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {
                Player.Listener.super.onShuffleModeEnabledChanged(b);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean b) {
                Player.Listener.super.onSkipSilenceEnabledChanged(b);
            }

            @Override
            public void onVolumeChanged(float v) {
                Player.Listener.super.onVolumeChanged(v);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {
                Player.Listener.super.onPlayerStateChanged(b, i);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onCues(List list) {
                Player.Listener.super.onCues(list);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean b, int i) {
                Player.Listener.super.onPlayWhenReadyChanged(b, i);
            }

            @Override
            public void onLoadingChanged(boolean b) {
                Player.Listener.super.onLoadingChanged(b);
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Player.Listener.super.onRepeatModeChanged(i);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {
                Player.Listener.super.onCues(cueGroup);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                Log.d("SPEED", "onVideoSizeChanged: HEIGHT " + videoSize.height);
                // Passes height, then width, to the listener's onSeekProgress each time the
                // rendered video size changes.
                listener.onSeekProgress(videoSize.height, videoSize.width);

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }
        });


    }

    /**
     * Posts bufferingLiveData, releases the player and disposes both tickers; nothing happens when
     * no player was built.
     */
    public void release() {
        if (player != null) {
            Log.e("LiveStreamPlayer : ", "release");
            bufferingLiveData.postValue(true);
            player.release();
            disposeTimers();
        }

    }

    /**
     * After an error the player is idle, so the kept source is set again at the current item and
     * position and prepared before playWhenReady is set true; without an error it only sets
     * playWhenReady.
     */
    public void resumePlayback() {
        if (player != null) {
            if (player.getPlayerError() != null && mediaSource != null) {
                playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.loading));
               player.seekTo(
                        player.getCurrentMediaItemIndex(),
                       player.getCurrentPosition()
                );
                player.setMediaSource(mediaSource, false);
                player.prepare();
            }
            player.setPlayWhenReady(true);
        }
    }

    /**
     * ExoPlayer calls this once per batch of events, so the icon updates at most once per batch
     * even when both flags change together.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
        // playback state or play-when-ready changed
        if (events.containsAny(4, 5)) {
            updatePlayPauseIcon();
        }
    }



    /**
     * Rebuilds a plain HLS source from mediaUrl, without the live offsets used in loadMedia.
     * setMediaSource here resets the position, so the position captured first is restored by
     * seeking after prepare.
     */
    public void restartWithHls() {
        long restartPosition = player.getCurrentPosition();

        playerView.setCustomErrorMessage(null);

        MediaItem mediaItem = MediaItem
                .fromUri(mediaUrl);

        mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem);

        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);

        seekToPosition(restartPosition);

    }

    /**
     * A null position is ignored, and any exception from the seek, including one from a missing
     * player, is logged instead of thrown.
     */
    public void seekToPosition(Long pos) {

        try {
            if (pos != null) {
                player.seekTo(pos);
            }
        } catch (Exception e) {
            Log.d("SEEK_POS", e.getMessage());
        }

    }


    /**
     * stop moves the player to IDLE, from which startPlayer prepares it again.
     */
    public void stopPlayer() {
        if (player != null) {
           player.stop();
        }

    }

    /**
     * The argument is compared with track heights: the first track in group 0 whose height equals
     * it is selected, so 720 with heights 360, 720 picks index 1. No match leaves -1, which clears
     * overrides.
     */
    public void setQualityByHeight(int index) {
        int trackIndex = -1;
        TrackGroup videoTrackGroup;

        TrackGroupArray videoTrackGroupArray = getCurrentTrackGroups();

        if (videoTrackGroupArray != null) {
            videoTrackGroup = videoTrackGroupArray.get(0);
        } else
            videoTrackGroup = null;

        if(videoTrackGroup!=null){
            for (int i = 0; i < videoTrackGroup.length; i++) {
                if (videoTrackGroup.getFormat(i).height == index) {
                    trackIndex = i;
                    break;
                }
            }
        }


        Log.d("SPEED", "setQualityByHeight: trackIndex " + trackIndex);
        selectVideoTrack(trackIndex);

    }

    /**
     * Changes the speed while keeping the current pitch; requires a built player.
     */
    public void setPlaybackSpeed(float speed) {
        PlaybackParameters currentParams = player.getPlaybackParameters();
        PlaybackParameters newParams = new PlaybackParameters(speed, currentParams.pitch);
        player.setPlaybackParameters(newParams);
    }


    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        // Kept for onPlaybackStateChanged, which receives only the state.
        this.playWhenReady = playWhenReady;
    }




    /**
     * Builds the player through initPlayer, then plays the given source from resumePos.
     */
    public void initAndPrepare(RenderersFactory mediaSourceFactory, com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, MediaSource mediaItems, Long resumePos, View view) {
        initPlayer(mediaSourceFactory, drmSessionManager, view);
        playMediaSource(mediaItems, resumePos);
    }



    /**
     * The composite is created before polling starts because the position observer adds its
     * subscription to it in onSubscribe.
     */
    public void attachListener(ExoPlayerSeekListener listener) {
        this.listener = listener;


        positionDisposable = new CompositeDisposable();


        startPositionPolling();
    }

    /**
     * For a live item or an unknown duration, subtracts the period's offset within the window,
     * turning a window position into one measured from the period start: a window position of
     * 20,000 with an offset of -60,000 gives 80,000. An empty timeline returns the raw position,
     * and no player returns null.
     */
    public Long getCurrentPosition(){
        if (player != null) {
            long position = player.getCurrentPosition();
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                if (player.isCurrentMediaItemLive() || getDuration() == C.TIME_UNSET) {
                    Timeline.Period window = new Timeline.Period();
                    position -= timeline.getPeriod(player.getCurrentPeriodIndex(), window).getPositionInWindowMs();
                }
            }

            return position;
        }else {
            return null;
        }
    }



    /**
     * Restarts position polling when the composite holds no subscription, then reports the new
     * position to onTimeUpdate at once instead of waiting for the next tick.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        if (positionDisposable != null) {
            Log.d("onPositionDiscontinuity", String.valueOf(positionDisposable.size()));
            if (positionDisposable.size() == 0) {
                startPositionPolling();
            }
        }
        if (player != null) {

            if(listener != null){
                listener.onTimeUpdate(player.getCurrentPosition());
            }


        }

    }

    /**
     * Null when no player has been built.
     */
    public Integer getAudioSessionId() {
        if (player != null) {
            return player.getAudioSessionId();
        } else {
            return null;
        }

    }

    @Override
    public void onIsPlayingChanged(boolean b) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }
}
