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

import da.h0_2;
import da.v;

import db.c0_2;
import db.g1_2;
import db.i1_2;
import db.k0_2;
import db.q;

import de.greenrobot.event.EventBus;

import fc.s0_2;

import gc.t;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ng0.s_2;

import sf0.i_2;
import sf0.l_2;

public class LiveStreamPlayer implements Player.Listener, k0_2 {

    public static float SPEED_0_5X = 0.5f;
    public static float SPEED_0_75X = 0.75f;
    public static float SPEED_NORMAL = 1.0f;
    public static float SPEED_1_25X = 1.25f;
    public static float SPEED_1_5X = 1.5f;
    public static float SPEED_1_75X = 1.75f;

    public static float SPEED_2X = 2.0f;

    public static int AUTO_QUALITY = -1;
    public static int QUALITY_UNSET = 0;
    public static int QUALITY_LOW = 1;
    public static int QUALITY_HIGH = 2;





    private Context context;
    private StyledPlayerView playerView;
    private StyledPlayerControlView controlView;

    private ExoPlayer player;

    private boolean playWhenReady;
    private int playbackState;

    private ExoPlayerSeekListener listener;

    private String analyticsLabel = "";
    private String analyticsCategory = "";

    private DataSource.Factory dataSourceFactory;

    private int savedQualityIndex = AUTO_QUALITY;

    private Bundle analyticsParams = new Bundle();
    private wf0.b_2 positionDisposable = null;
    private wf0.b_2 retryDisposable = null;
    private c0_2 mediaSource;
    private DefaultTrackSelector trackSelector;

    private v loadControl;
    String mediaUrl = "";


    public MutableLiveData<Boolean> readyLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> bufferingLiveData = new MutableLiveData<>();

    public LiveStreamPlayer(Context context, StyledPlayerView playerView, StyledPlayerControlView controlView, String category, Boolean isLive, String playerName) {
        this.context = context;
        this.playerView = playerView;
        this.controlView = controlView;



        if(!TextUtils.isEmpty(category)){
            this.analyticsCategory = "Video Module" + " - " + category;
            this.analyticsLabel = playerName;
        }






        analyticsParams.putString("category", analyticsCategory);
        analyticsParams.putString("lable", analyticsLabel);


    }

    /**
     * Emits increasing longs once per second on the scheduler's default thread. Observers move to
     * the main thread via C.
     */
    private i_2<Long> createTicker() {
        return i_2.z(1, TimeUnit.SECONDS);
    }

    private l_2<Long> createPositionObserver(ExoPlayerSeekListener listener) {
        return new l_2<Long>() {
            @Override
            public void c(wf0.c_2 d) {
                    // Holding the subscription in positionDisposable lets disposeTimers stop it
                    // and lets the discontinuity callback tell whether polling is still active.
                    // attachListener must run first or this dereference fails.
                    positionDisposable.e(d);

            }

            @Override
            public void d(Long aLong) {
                if (player != null) {
                    listener.onSeekTo(player.a0());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void b(Throwable e) {
                Log.d("CONFIGDATA", " onError : " + e.getMessage());
            }
        };
    }

    private l_2<Long> createCompletionObserver(ExoPlayerSeekListener listener) {
        return new l_2<Long>() {
            @Override
            public void c(wf0.c_2 d) {
                    // retryDisposable is always created before schedulePlaybackRetry runs, so the
                    // subscription can be counted and disposed later.
                    retryDisposable.e(d);

            }

            @Override
            public void d(Long aLong) {
                listener.onPlayPause();
            }

            @Override
            public void onComplete() {
                Log.d("CONFIGDATA", " onComplete : ");
                listener.onSeekStart();
            }

            @Override
            public void b(Throwable e) {
                Log.d("CONFIGDATA", " onError : " + e.getMessage());
            }
        };
    }

    /**
     * Labels and values are in display order, from slowest to fastest.
     */
    public static ArrayList<s_2<String, Number>> getPlaybackSpeedOptions() {
        ArrayList<s_2<String, Number>> speedOptions = new ArrayList<>();
        speedOptions.add(new s_2<>("0.5x", SPEED_0_5X));
        speedOptions.add(new s_2<>("0.75x", SPEED_0_75X));
        speedOptions.add(new s_2<>("1.0x (Normal)", SPEED_NORMAL));
        speedOptions.add(new s_2<>("1.25x", SPEED_1_25X));
        speedOptions.add(new s_2<>("1.5x", SPEED_1_5X));
        speedOptions.add(new s_2<>("1.75x", SPEED_1_75X));

        speedOptions.add(new s_2<>("2x", SPEED_2X));

        return speedOptions;
    }

    private static com.google.android.exoplayer2.drm.DrmSessionManager selectDrmManager(com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }

    private i1_2 getCurrentTrackGroups() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.l();
        if (mappedTrackInfo == null) return null;
        return mappedTrackInfo.f(0);
    }

    /**
     * Heights stay in track order with duplicates removed, for example 360, 720, 360 becomes 360,
     * 720. Returns null when there is no group.
     */
    private ArrayList<Integer> getDistinctVideoHeights(g1_2 trackGroup) {

        if (trackGroup != null) {
            ArrayList<Integer> currentTrackHeights = new ArrayList<>();

            for (int j = 0; j < trackGroup.a; j++) {
                currentTrackHeights.add(j, trackGroup.c(j).H);
            }

            // LinkedHashSet keeps the first-seen order while dropping duplicates.
            LinkedHashSet<Integer> uniqueHeights = new LinkedHashSet<>(currentTrackHeights);
            currentTrackHeights.clear();
            currentTrackHeights.addAll(uniqueHeights);

            return currentTrackHeights;
        }

        return null;
    }

    private void setupPlayerView() {
        playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.video_will_begin_shortly));
        playerView.w();

        playerView.requestFocus();
        player.P(this);

        playerView.setControllerVisibilityListener(new StyledPlayerControlView.VisibilityListener() {
            @Override
            public void o(int visibility) {
                listener.onSpeedChanged(visibility);
            }
        });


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

    private void schedulePlaybackRetry() {
        // Ticks once per second only while the network is unavailable; the first tick after the
        // network returns ends the stream, and completion tells the listener to start seeking
        // again.
        createTicker()
                .V(aLong -> isNetworkUnavailable(aLong))
                .C(vf0.a_2.a())
                .a(createCompletionObserver(listener));
    }

    private void startPositionPolling() {
        createTicker()
                .C(vf0.a_2.a())
                .a(createPositionObserver(listener));
    }

    private boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    private void onPlayPauseClick(View view) {
        togglePlayback(player);
    }

    private void onFastForwardClick(View view) {
        seekForward();
        VideoPlayerHelper.Companion.handleSeekClick(view.getContext(), view, null);
    }

    private void onRewindClick(View view) {
        seekBackward();
        VideoPlayerHelper.Companion.handleSeekClick(view.getContext(), view, null);
    }

    private void onGoLiveClick(View view) {
        if (listener != null)
            listener.onSeekEnd();
    }

    private boolean isNetworkUnavailable(Long aLong) throws Exception {
        return !isNetworkAvailable(context);
    }

    private void disposeTimers() {
        if (positionDisposable != null) {
            positionDisposable.a();
        }
        if (retryDisposable != null) {
            retryDisposable.a();
        }
    }


    private void seekBackward() {
        if (player != null) {
            long position = player.a0();

            // Ten seconds back, clamped at 0. For example, 4000 ms becomes 0 ms.
            long targetPosition = Math.max(position - 10000, 0); // Don't go beyond 0

            player.seekTo(targetPosition);
        }
    }

    /**
     * A negative index, or no mapped tracks yet, clears the overrides and falls back to adaptive
     * selection.
     */
    private void selectVideoTrack(int trackIndex) {
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.C();

        // Before tracks are mapped there is nothing to override, so the cleared builder is
        // returned without being applied.
        if (trackSelector.l() == null) {
            builder.g0();
            return;
        } else {
            i1_2 trackGroups = getCurrentTrackGroups();
            if (trackIndex >= 0 && trackGroups != null) {
                builder.t0(
                        0, // renderer index for video
                        trackGroups,
                        new DefaultTrackSelector.SelectionOverride(0, trackIndex) // group index, track index within group
                );
            } else {
                builder.g0();
            }
        }

        trackSelector.j(builder.A());
    }


    private boolean isPlaying() {
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.E(); // This checks if it's set to play when ready
    }

    private void updatePlayPauseIcon() {
        if (isPlaying()) {
            ((ImageView) controlView.findViewById(R.id.exo_play_pause)).setImageDrawable(
                    androidx.core.content.ContextCompat.f(context, R.drawable.ic_player_pause)
            );
        } else {
            ((ImageView) controlView.findViewById(R.id.exo_play_pause)).setImageDrawable(
                    androidx.core.content.ContextCompat.f(context, R.drawable.ic_player_play)
            );
        }
    }

    private void applySavedQualityPreference() {



        savedQualityIndex = AppPreferences.getVideoResolution();


        String qualityData = RemoteConfigManager.getInstance().getDefaultVideoQuality();

        if (qualityData == null) return;

        DefaultTrackSelector.Parameters.Builder builder = trackSelector.C();

        // An explicit saved resolution wins over the remote default, and the remote value is read
        // only for auto. A null remote value skips both, leaving the selector unconfigured.
        if (savedQualityIndex != AUTO_QUALITY) {
            builder.I(Integer.MAX_VALUE, savedQualityIndex);
        } else {
            // parseInt throws on a non-numeric remote value.
            if (Integer.parseInt(qualityData) == QUALITY_LOW) {
                builder.n0(true); // lowest video quality
            } else if (Integer.parseInt(qualityData) == QUALITY_HIGH) {
                builder.m0(true); // highest video quality
            } else {
                builder.h0(); // auto (adaptive)
            }
        }

        trackSelector.j(builder.A());
    }

    private void pausePlayer(Player player) {
        player.pause();
    }

    private void startPlayer(Player player) {
        int playbackState = player.getPlaybackState();

        if (playbackState == Player.STATE_IDLE) {
            player.prepare();
        } else if (playbackState == Player.STATE_ENDED) {
            // After the end, seek to the current window's default position so play() starts again
            // instead of staying ended.
            player.C(player.S(), C.TIME_UNSET);
        }

        player.play();
    }

    private void togglePlayback(Player player) {
        int playbackState = player.getPlaybackState();

        // Paused but still ready counts as "not playing", so the tap resumes rather than pausing
        // again.
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !player.E()) {
            startPlayer(player);
        } else {
            pausePlayer(player);
        }
    }

    private void seekForward() {
        if (player != null) {
            long position = player.a0();
            long maxPosition = getDuration();
            // Ten seconds ahead, clamped at the duration. For example, 55000 ms with a 60000 ms
            // duration lands on 60000 ms.
            long targetPosition = Math.min(position + 10000, maxPosition); // 10s ahead
            player.seekTo(targetPosition);
        }
    }


    public Boolean getPlayWhenReady() {
        if (player != null) {
            return player.E();
        } else
            return null;
    }


    public PlaybackParameters getPlaybackParameters() {
        if (player != null) {
            return player.c();
        } else
            return null;
    }


    @Override
    public void F(int playbackState) {
        Player.Listener.super.F(playbackState);
        this.playbackState = playbackState;
        if (listener != null) {
            listener.onVolumeChanged(playbackState);
        }
        // Uses the play-when-ready flag cached by l0, so the reaction to each state depends on
        // which callback ran last.
        if (playWhenReady) {

            if (playbackState == Player.STATE_ENDED) {
                bufferingLiveData.postValue(true);
                EventBus.getDefault().post(new EventPlayPause(false));
                Log.e("LiveStreamPlayer : ", "STATE_ENDED + playWhenReady");

            } else if (playbackState == Player.STATE_READY) {
                Log.e("LiveStreamPlayer : ", "STATE_READY + playWhenReady");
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

    public VideoTrackGroupFormat getVideoTrackFormat(int type) {
        VideoTrackGroupFormat videoTrackGroupFormat = null;
        int videoHeight = 0;
        // The sentinels start outside the expected range so that the first track always replaces
        // both. An empty group returns null.
        int lowHeight = 9999, highHeight = 0;
        int lowHeightIndex = -1, highHeightIndex = -1;
        int trackIndex = QUALITY_UNSET;

        i1_2 currentVideoTracks = getCurrentTrackGroups();
        g1_2 currentTrackGroups;

        if (currentVideoTracks != null)
            currentTrackGroups = currentVideoTracks.b(0);
        else currentTrackGroups = null;


        if (type != QUALITY_UNSET) {
            if (currentTrackGroups != null && currentTrackGroups.a > 0) {

                videoTrackGroupFormat = new VideoTrackGroupFormat();
                for (int i = 0; i < currentTrackGroups.a; i++) {
                    videoHeight = currentTrackGroups.c(i).H;

                    if (videoHeight > highHeight) {
                        highHeight = videoHeight;
                        highHeightIndex = i;
                    }
                    // Only strictly smaller or larger heights replace the current pick, so ties
                    // keep the first track index.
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

    public Long getDuration() {
        return player.b();
    }

    public ArrayList<Integer> getAvailableHeights() {
        i1_2 tracksGroupArray = getCurrentTrackGroups();

        g1_2 trackGroup = tracksGroupArray != null ? tracksGroupArray.b(0) : null;

        return getDistinctVideoHeights(trackGroup);
    }

    public void initPlayer(h0_2 mediaSourceFactory, com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, View view) {
        trackSelector = new DefaultTrackSelector(view.getContext());
        DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(view.getContext()).A();
        dataSourceFactory = new DefaultDataSource.Factory(context);
        trackSelector.j(trackSelectorParameters);


        q mediaSource = new q(dataSourceFactory).c(mediaItem -> selectDrmManager(drmSessionManager, mediaItem));



        player = new ExoPlayer.Builder(context)
                .u(trackSelector)
                .r(new da.b_2())
                .t(mediaSourceFactory)
                .s(mediaSource)
                .i();

        player.p(true);
        playerView.setPlayer(player);
    }

    public void createPlayer() {
        trackSelector = new DefaultTrackSelector(context);

        // The quality preference is applied to the new selector before the player is built, so the
        // first selection already uses it.
        applySavedQualityPreference();

        // Buffer bounds in milliseconds: 50 s minimum and maximum buffer, 1.5 s before playback
        // starts, and 5 s after a rebuffer.
        loadControl = new da.b_2.a_2()
                .b(
                        50_000,
                        50_000,
                        1_500,
                        5_000
                )
                .a();

        player = new ExoPlayer.Builder(context).u(trackSelector).r(loadControl).i();
        playerView.setPlayer(player);

        dataSourceFactory = new DefaultDataSource.Factory(context);
        setupPlayerView();
    }

    public void pausePlayback() {
        if (player != null) {
           player.p(false);
        }

    }

    public void playMediaSource(c0_2 mediaSource,
                                Long seekPosition
    ) {
        mediaSource.p(new Handler(), this);

        setupPlayerView();
        playerView.setCustomErrorMessage(null);
        playerView.F();
        player.d(mediaSource, false);
        player.prepare();
        seekToPosition(seekPosition);
    }

    @Override
    public void Z(PlaybackException error) {
        Player.Listener.super.Z(error);

        // 2004: bad HTTP status
        if (error.a == 2004) {

            if (!isNetworkAvailable(context)) {
                playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.internet_disconnected));

                listener.onPlayPause();

                if (retryDisposable != null) {
                    // A count of zero means the previous retry ticker has finished and released
                    // its subscription.
                    if (retryDisposable.i() == 0) {
                        schedulePlaybackRetry();
                    }

                } else {
                    retryDisposable = new wf0.b_2();
                    schedulePlaybackRetry();
                }
            } else if (isNetworkAvailable(context)) {

                Log.d("onPlayerError", "Error = " + error.getMessage());
                com.google.firebase.crashlytics.FirebaseCrashlytics.a().c(String.valueOf(error));
                listener.onVideoTypeChanged(error.getMessage());

            }
        } else if (error.a == 2000) { // unspecified IO error
            com.google.firebase.crashlytics.FirebaseCrashlytics.a().c(String.valueOf(error));
            listener.onTitleChanged(error.getMessage());
        } else {
            com.google.firebase.crashlytics.FirebaseCrashlytics.a().c(String.valueOf(error));
            playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.connection_lost));
            listener.onVideoTypeChanged(error.getMessage());
        }


    }





    public void loadMedia(String videoUrl,
                          Boolean playWhenReady,
                          Integer currentWindow,
                          Long playbackPosition,
                          PlaybackParameters playbackParameters, Long lastPosition,
                          Boolean progressLoadedOnce, Boolean isDrm, DrmVodObject drmObject, Boolean seekToLiveOnLoad) {

        playerView.setCustomErrorMessage(null);
        playerView.F();



        mediaUrl = videoUrl;
        // DASH with Widevine is used only when DRM is requested and both URLs are non-empty;
        // otherwise the URL is played as HLS.
        if (isDrm && drmObject != null && !drmObject.getLicenseUrl().isEmpty() && !drmObject.getManifestUrl().isEmpty()) {
            mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                    .a(
                            new MediaItem.Builder()
                                    .k(Uri.parse(drmObject.getManifestUrl()))
                                    .d(true)
                                    .c(new MediaItem.DrmConfiguration.Builder(s0_2.V("widevine"))
                                            .l(drmObject.getLicenseUrl())
                                            .i())
                                    .g("application/dash+xml")
                                    .j(null)
                                    .a());

        } else {
            // The live target offset is 5 s behind the edge, with 10 s as the largest allowed
            // offset.
            MediaItem mediaItem = new MediaItem.Builder()
                    .l(videoUrl)
                    .e(new MediaItem.LiveConfiguration.Builder()
                            .k(5000)
                            .g(10000)
                            .f())
                    .a();

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .e(true)
                    .a(mediaItem);
        }
        mediaSource.p(new Handler(), this);

        // With a full saved state, the position and parameters are set before the source is
        // attached; otherwise the source is prepared first and any seek happens afterwards.
        if (playWhenReady != null
                && currentWindow != null
                && playbackPosition != null &&
                playbackParameters != null) {

            player.p(playWhenReady);

            player.C(currentWindow, playbackPosition);
            player.e(playbackParameters);
            player.d(mediaSource, false);
            player.prepare();
        } else {


            player.d(mediaSource, false);
            player.prepare();

            player.p(playWhenReady);

            // The duration is used as the target to jump to the live edge; a saved lastPosition
            // applied next overrides it when both apply.
            if (seekToLiveOnLoad) {
                seekToPosition(getDuration());
            }

            // The saved position is restored only on the first load and only when it is positive,
            // so zero or null keeps the default start.
            if (!progressLoadedOnce && lastPosition != null && lastPosition > 0) {
                seekToPosition(lastPosition);
            }

        }

        player.P(new Player.Listener() {
            @Override
            public void A(int i) {
                Player.Listener.super.A(i);
            }

            @Override
            public void B(boolean b) {
                Player.Listener.super.B(b);
            }

            @Override
            public void C(Player.Commands eventFlags) {
                Player.Listener.super.C(eventFlags);
            }

            @Override
            public void D(Timeline timeline, int reason) {
                Player.Listener.super.D(timeline, reason);
            }

            @Override
            public void F(int i) {
                Player.Listener.super.F(i);
            }

            @Override
            public void H(DeviceInfo error) {
                Player.Listener.super.H(error);
            }

            @Override
            public void J(MediaMetadata mediaMetadata) {
                Player.Listener.super.J(mediaMetadata);
            }

            @Override
            public void K(boolean b) {
                Player.Listener.super.K(b);
            }

            @Override
            public void N(int i, boolean b) {
                Player.Listener.super.N(i, b);
            }

            @Override
            public void P() {
                Player.Listener.super.P();
            }

            @Override
            public void R(TrackSelectionParameters trackSelectionParameters) {
                Player.Listener.super.R(trackSelectionParameters);
            }

            @Override
            public void S(int width, int height) {
                Player.Listener.super.S(width, height);
            }

            @Override
            public void T(PlaybackException error) {
                Player.Listener.super.T(error);
            }

            @Override
            public void V(int i) {
                Player.Listener.super.V(i);
            }

            @Override
            public void W(Tracks trackGroups) {
                Player.Listener.super.W(trackGroups);
            }

            @Override
            public void X(boolean b) {
                Player.Listener.super.X(b);
            }

            @Override
            public void Y() {
                Player.Listener.super.Y();
            }

            @Override
            public void Z(PlaybackException error) {
                Player.Listener.super.Z(error);
            }

            @Override
            public void a(boolean b) {
                Player.Listener.super.a(b);
            }

            @Override
            public void a0(float v) {
                Player.Listener.super.a0(v);
            }

            @Override
            public void d0(Player player, Player.Events events) {
                Player.Listener.super.d0(player, events);
            }

            @Override
            public void f0(boolean b, int i) {
                Player.Listener.super.f0(b, i);
            }

            @Override
            public void g0(MediaItem mediaItem, int reason) {
                Player.Listener.super.g0(mediaItem, reason);
            }

            @Override
            public void k(Metadata metadata) {
                Player.Listener.super.k(metadata);
            }

            @Override
            public void l(List list) {
                Player.Listener.super.l(list);
            }

            @Override
            public void l0(boolean b, int i) {
                Player.Listener.super.l0(b, i);
            }

            @Override
            public void o0(boolean b) {
                Player.Listener.super.o0(b);
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Player.Listener.super.onRepeatModeChanged(i);
            }

            @Override
            public void p(PlaybackParameters playbackParameters) {
                Player.Listener.super.p(playbackParameters);
            }

            @Override
            public void v(rb.e_2 cueGroup) {
                Player.Listener.super.v(cueGroup);
            }

            @Override
            public void j(t videoSize) {
                Player.Listener.super.j(videoSize);
                Log.d("SPEED", "onVideoSizeChanged: HEIGHT " + videoSize.b);
                listener.onSeekProgress(videoSize.b, videoSize.a);

            }

            @Override
            public void z(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.z(oldPosition, newPosition, reason);
            }
        });


    }

    public void release() {
        if (player != null) {
            Log.e("LiveStreamPlayer : ", "release");
            bufferingLiveData.postValue(true);
            player.release();
            // Timers are disposed only when a player exists; release does nothing when no player
            // was created.
            disposeTimers();
        }

    }

    public void resumePlayback() {
        if (player != null) {
            // Rebuilds from the saved source at the current window and position, so recovery after
            // an error continues from where playback stopped.
            if (player.a() != null && mediaSource != null) {
                playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.loading));
               player.C(
                        player.S(),
                       player.a0()
                );
                player.d(mediaSource, false);
                player.prepare();
            }
            player.p(true);
        }
    }

    @Override
    public void d0(Player player, Player.Events events) {
        Player.Listener.super.d0(player, events);
        // playback state or play-when-ready changed
        if (events.b(4, 5)) {
            updatePlayPauseIcon();
        }
    }



    public void restartWithHls() {
        // Capture the position before the source is swapped, so the restart resumes where playback
        // was.
        long restartPosition = player.a0();

        playerView.setCustomErrorMessage(null);

        MediaItem mediaItem = MediaItem
                .e(mediaUrl);

        mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .e(true)
                .a(mediaItem);

        player.Z(mediaSource);
        player.prepare();
        player.p(true);

        seekToPosition(restartPosition);

    }

    public void seekToPosition(Long pos) {

        try {
            // A null position means no seek. Seek failures are logged and not rethrown.
            if (pos != null) {
                player.seekTo(pos);
            }
        } catch (Exception e) {
            Log.d("SEEK_POS", e.getMessage());
        }

    }


    public void stopPlayer() {
        if (player != null) {
           player.k();
        }

    }

    public void setQualityByHeight(int index) {
        int trackIndex = -1;
        g1_2 videoTrackGroup;

        i1_2 videoTrackGroupArray = getCurrentTrackGroups();

        if (videoTrackGroupArray != null) {
            videoTrackGroup = videoTrackGroupArray.b(0);
        } else
            videoTrackGroup = null;

        if(videoTrackGroup!=null){
            for (int i = 0; i < videoTrackGroup.a; i++) {
                // Matches the first track whose height equals the argument; no match leaves -1,
                // which selects adaptive quality.
                if (videoTrackGroup.c(i).H == index) {
                    trackIndex = i;
                    break;
                }
            }
        }


        Log.d("SPEED", "setQualityByHeight: trackIndex " + trackIndex);
        selectVideoTrack(trackIndex);

    }

    public void setPlaybackSpeed(float speed) {
        PlaybackParameters currentParams = player.c();
        // Keeps the current pitch and changes only the speed.
        PlaybackParameters newParams = new PlaybackParameters(speed, currentParams.b);
        player.e(newParams);
    }


    /**
     * Caches the flag for F, which has no other access to it.
     */
    @Override
    public void l0(boolean playWhenReady, int reason) {
        Player.Listener.super.l0(playWhenReady, reason);
        this.playWhenReady = playWhenReady;
    }




    public void initAndPrepare(h0_2 mediaSourceFactory, com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, c0_2 mediaItems, Long resumePos, View view) {
        initPlayer(mediaSourceFactory, drmSessionManager, view);
        playMediaSource(mediaItems, resumePos);
    }



    public void attachListener(ExoPlayerSeekListener listener) {
        this.listener = listener;


        // The container must exist before polling starts, because the observer's subscribe
        // callback adds to it.
        positionDisposable = new wf0.b_2();


        startPositionPolling();
    }

    public Long getCurrentPosition(){
        if (player != null) {
            long position = player.a0();
            Timeline timeline = player.x();
            // On an empty timeline there is no window to adjust against, so the raw position is
            // returned.
            if (!timeline.q()) {
                // For a live or unknown-duration timeline, subtract the window's offset in its
                // period so the position is relative to the live window's start rather than the
                // underlying period.
                if (player.m() || getDuration() == C.TIME_UNSET) {
                    Timeline.Period window = new Timeline.Period();
                    position -= timeline.f(player.I(), window).o();
                }
            }

            return position;
        }else {
            return null;
        }
    }



    @Override
    public void z(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.z(oldPosition, newPosition, reason);
        // Restarts the one-second position ticker after a discontinuity if it has stopped; a
        // non-zero count means one is still running and a second would double the updates.
        if (positionDisposable != null) {
            Log.d("onPositionDiscontinuity", String.valueOf(positionDisposable.i()));
            if (positionDisposable.i() == 0) {
                startPositionPolling();
            }
        }
        if (player != null) {

            if(listener != null){
                listener.onTimeUpdate(player.a0());
            }


        }

    }

    public Integer getAudioSessionId() {
        if (player != null) {
            return player.n();
        } else {
            return null;
        }

    }

    @Override
    public void K(boolean b) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }
}
