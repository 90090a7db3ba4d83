/*
 * Plays an HLS stream onto a SurfaceView through one shared ExoPlayer and forwards its events to a
 * single listener. prepare builds a player the first time it sees a URL, wires up the video,
 * metadata and player listeners, and loads the source through videoSourceCreation. Later calls
 * with the same URL reuse that player. When DalnonixUtilFitness reports audio-only mode, the
 * timeline handler switches playback to the variant without video and clears the surface.
 * isPrepare makes onPrepare fire once per preparation, and resetAll releases the player and
 * forgets the URLs and listener so the next prepare starts fresh.
 */
package com.dalnonix.fitness.core_ui.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;

import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class ManagerVideoPlayer {

    /**
     * Created lazily by getInstace and kept for the life of the process, so the player survives
     * between screens until resetAll.
     */
    private static ManagerVideoPlayer managerVideoPlayer = null;

    /**
     * URL last passed to prepare, compared to decide whether a new player is needed;
     * URL_VIDEO_AUDIOONLY holds the variant picked in onTimelineChanged.
     */
    private String URL_VIDEO = null;
    private String URL_VIDEO_AUDIOONLY = null;
    private SimpleExoPlayer exoPlayer;
    /**
     * Kept so playback can be prepared again after an error or after stop, without rebuilding the
     * source.
     */
    private HlsMediaSource videoSource;

    private OnVideoDalnonixListener onVideoDalnonixListener;

    /**
     * Lets onPrepare fire only once per preparation; it is cleared whenever a new preparation
     * starts.
     */
    private boolean isPrepare = false;

    private ManagerVideoPlayer(){
    }

    public static ManagerVideoPlayer getInstace(){
        if (managerVideoPlayer == null){
            managerVideoPlayer = new ManagerVideoPlayer();
        }
        return managerVideoPlayer;
    }

    private void videoSourceCreation(Context context, String urlVideo){
        // The data source carries a user agent and a bandwidth meter and is wrapped in an HLS
        // factory to build the media source. exoPlayer must already exist, because the source is
        // prepared at once.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Dalnonix Fitness Home"), new DefaultBandwidthMeter.Builder(context).build());
        DefaultHlsDataSourceFactory dataSourceFactory1 = new DefaultHlsDataSourceFactory(dataSourceFactory);
        videoSource = new HlsMediaSource.Factory(dataSourceFactory1).createMediaSource(Uri.parse(urlVideo));
        exoPlayer.prepare(videoSource);
    }

    public long getCurrentPosition() {
        if(exoPlayer!=null) {
            return exoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying(){
        if (exoPlayer != null){
            // Reports the play-when-ready flag, so this is true while buffering too, not only
            // while frames are shown.
            return exoPlayer.getPlayWhenReady();
        }
        return false;
    }

    public void pause(){
        if (exoPlayer != null){
            exoPlayer.setPlayWhenReady(false);
        }else{
            Log.e("DALNONIX_FITNESS","No hay exoplayer para pausar...");
        }
    }

    public void prepare(Context context, SurfaceView surfaceView, String urlVideo){
        // A new player is built only when the URL differs from the last one prepared. The same URL
        // reuses the existing player, only rebinding the surface and reporting onPrepare straight
        // away, or preparing the source again if the player was stopped.
        if (urlVideo != null && urlVideo.equals(URL_VIDEO) == false) {
            URL_VIDEO = urlVideo;
            isPrepare = false;
            if (exoPlayer != null) {
                // The old player is released before it is replaced, so its resources and listeners
                // do not outlive it.
                exoPlayer.release();
            }
            // 1. Create the track selection factory
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            // 2. Create the player
            exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(adaptiveTrackSelectionFactory)).build();
            exoPlayer.setVideoSurfaceView(surfaceView);
            exoPlayer.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
                    Log.v("DALNONIX_FITNESS", "EXO Cambia el tamaño del video: " + width + "x" + height + " / " + rotationDegrees + "º / " + pixelWidthHeightRatio);
                    if (onVideoDalnonixListener != null) {
                        onVideoDalnonixListener.onSizeVideo(width, height);
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    Log.v("DALNONIX_FITNESS", "EXO Primer frame renderizado...");
                }
            });
            exoPlayer.addMetadataOutput(metadata -> {
                Log.v("DALNONIX_FITNESS", "EXO meta data recibido: " + metadata);
            });
            exoPlayer.addListener(new Player.EventListener() {

                @Override
                public void onSeekProcessed() {
                    Log.v("DALNONIX_FITNESS", "EXO seek procesado!!");
                    if (onVideoDalnonixListener != null) {
                        onVideoDalnonixListener.onSeekProcessed();
                    }
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.v("DALNONIX_FITNESS", "EXO tracks cambian...");
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.v("DALNONIX_FITNESS", isLoading ? "EXO cargando..." : "EXO no esta cargando");
                    // Fires whenever loading stops, not only after a seek, so listeners may
                    // receive onSeekReady many times.
                    if (isLoading == false && onVideoDalnonixListener != null) {
                        onVideoDalnonixListener.onSeekReady();
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.v("DALNONIX_FITNESS", (playWhenReady ? "EXO esta reproduciendo!!!" : "EXO no esta reproduciendo") + " ESTADO: " + playbackState);
                    // Only the first STATE_READY after a preparation is reported; later buffering
                    // cycles that return to ready do not call onPrepare again.
                    if (isPrepare == false && playbackState == Player.STATE_READY) {
                        isPrepare = true;
                        if (onVideoDalnonixListener != null) {
                            onVideoDalnonixListener.onPrepare();
                        }
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.e("DALNONIX_FITNESS", "EXO ERROR del player!! " + error);
                    if (exoPlayer != null) {
                        // Prepares the stored source again; after an audio-only switch, that
                        // source is the audio-only stream.
                        exoPlayer.prepare(videoSource);
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.v("DALNONIX_FITNESS", "EXO posicion descontinuada: " + reason);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.v("DALNONIX_FITNESS", "EXO se  han cambiado los parametros de reproduccion");
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Log.v("DALNONIX_FITNESS", "Timeline changed: " + reason);
                    if (manifest instanceof HlsManifest) {
                        // Audio-only mode is checked on every timeline change, using the Context
                        // captured when prepare built the player.
                        if (DalnonixUtilFitness.isVideoAudioOnlyEnable(context)) {
                            HlsManifest hlsManifest = (HlsManifest) manifest;
                            // On the first pass URL_VIDEO_AUDIOONLY is null, so the comparison
                            // fails and the variants are searched. After the switch, the new media
                            // playlist's base URI matches, and the else branch prevents a second
                            // switch.
                            if (hlsManifest.mediaPlaylist.baseUri.equals(URL_VIDEO_AUDIOONLY) == false) {
                                // La variante sin altura es la de solo audio
                                for (HlsMasterPlaylist.Variant variant : hlsManifest.masterPlaylist.variants) {
                                    if (variant.format.height == -1) {
                                        URL_VIDEO_AUDIOONLY = variant.url.toString();
                                        Log.v("DALNONIX_FITNESS", "EXO url de audioonly presente: " + URL_VIDEO_AUDIOONLY);
                                        // The surface is cleared before the audio-only source
                                        // replaces videoSource, while URL_VIDEO keeps the original
                                        // URL.
                                        exoPlayer.clearVideoSurface();
                                        videoSourceCreation(context, URL_VIDEO_AUDIOONLY);
                                        break;
                                    }
                                }
                            } else {
                                Log.v("DALNONIX_FITNESS", "EXO Ya se encuentra en la url deseada ;)");
                            }
                        }
                    }
                }
            });
            videoSourceCreation(context, URL_VIDEO);
        }else if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            isPrepare = false;
            exoPlayer.setVideoSurfaceView(surfaceView);
            exoPlayer.prepare(videoSource);
        }else{
            // Setting isPrepare here keeps a later STATE_READY from firing onPrepare a second
            // time.
            isPrepare = true;
            exoPlayer.setVideoSurfaceView(surfaceView);
            if (onVideoDalnonixListener != null){
                onVideoDalnonixListener.onPrepare();
            }
        }
    }

    public void resetAll(){
        // Does nothing when no player exists. Otherwise the URLs are dropped so the next prepare
        // builds a new player, and the listener must be set again before that call.
        if (exoPlayer!=null){
            exoPlayer.release();
            exoPlayer = null;
            URL_VIDEO = null;
            URL_VIDEO_AUDIOONLY = null;
            isPrepare = false;
            onVideoDalnonixListener = null;
        }
    }

    public void seekTo(long tiempoMiliseg){
        if(exoPlayer!=null) {
            exoPlayer.seekTo(tiempoMiliseg);
        }else{
            Log.e("DALNONIX_FITNESS","No hay exoplayer para seekear...");
        }
    }

    public void setOnVideoDalnonixListener(OnVideoDalnonixListener onVideoDalnonixListener) {
        this.onVideoDalnonixListener = onVideoDalnonixListener;
    }

    public void start(){
        if (exoPlayer!=null){
            exoPlayer.setPlayWhenReady(true);
            // Volume is restored to full on every start.
            exoPlayer.setVolume(1.0f);
        }else{
            Log.e("DALNONIX_FITNESS","No hay exoplayer para iniciar...");
        }
    }

    public void stop(){
        if (exoPlayer != null){
            // ExoPlayer's stop leaves the player in STATE_IDLE, and prepare detects that state to
            // prepare the stored source again.
            exoPlayer.stop();
        }else{
            Log.e("DALNONIX_FITNESS","No hay exoplayer para parar...");
        }
    }

    /**
     * onPrepare marks the first ready state of a preparation, onSeekReady the end of a loading
     * phase, onSeekProcessed a finished seek, and onSizeVideo a change in video size.
     */
    public interface OnVideoDalnonixListener {
        void onPrepare();
        void onSeekReady();
        void onSeekProcessed();
        void onSizeVideo(int width, int height);
    }
}
