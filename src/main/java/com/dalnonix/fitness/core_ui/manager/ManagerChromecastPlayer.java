/*
 * Wraps a Chromecast session as a process-wide singleton so screens can play, pause, seek and stop
 * fitness lesson videos on the receiver. init obtains the shared CastContext and builds a session
 * listener, and registerListener and unregisterListener attach or detach it. Its callbacks keep
 * castSession current and forward starting, started and stopped events to an optional session
 * listener. Playback calls turn a lesson into MediaInfo tagged with the lesson uuid, then compare
 * that uuid with the current queue item to decide between resuming and loading. Receiver progress
 * reaches an optional player listener every 500 ms.
 */
package com.dalnonix.fitness.core_ui.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.domain.entity.FitnessLesson;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

public class ManagerChromecastPlayer {
    /**
     * Shared instance returned by getInstance; it is replaced whenever it has no cast context.
     */
    private static ManagerChromecastPlayer instance;

    /**
     * Set only by a successful init; while it is null, listener registration is skipped and
     * getInstance hands out a new instance.
     */
    private CastContext mCastContext;
    /**
     * Session set when a session starts or resumes and cleared when it ends or fails; playback
     * calls skip their work while it is null.
     */
    private CastSession castSession;

    /**
     * Created by init, so registering before init has run attaches nothing, because mCastContext
     * is still null then.
     */
    private SessionManagerListener<CastSession> castSessionSessionManagerListener;

    private OnChromecastPlayerListener onChromecastPlayerListener;

    public interface OnChromecastPlayerListener {
        void onProgressUpdated(long progressMillis, long durationMillis);
    }

    private OnChromecastSessionListener onChromecastSessionListener;

    public interface OnChromecastSessionListener {
        void onStarting();
        void onStarted();
        void onStopped();
    }

    /**
     * Attached with a 500 ms interval whenever a video is resumed or loaded, and removed in stop.
     * It reads the player listener on each tick, so a swapped listener takes effect on the next
     * tick.
     */
    private final RemoteMediaClient.ProgressListener progressListener = new RemoteMediaClient.ProgressListener() {

        @Override
        public void onProgressUpdated(long progressMillis, long durationMillis) {
            // Recibo el progreso del video que se reproduce en ChromeCast
            if (onChromecastPlayerListener != null)
                onChromecastPlayerListener.onProgressUpdated(progressMillis, durationMillis);
        }
    };

    private ManagerChromecastPlayer() { }

    /**
     * Builds the receiver description of a lesson. The metadata has media type 1 and carries the
     * lesson uuid under "uuid", which playVideo later compares, plus instructor, description and
     * title. The big thumbnail is added before the small one, so image index 0 is the big one. The
     * video URL is sent as a buffered stream with the lesson duration in milliseconds.
     */
    private MediaInfo contruirVideoCast(FitnessLesson fitnessLesson) {
        MediaMetadata mediaMetadata = new MediaMetadata(1);
        mediaMetadata.putString("uuid", fitnessLesson.getUuid().toString());
        mediaMetadata.putString(MediaMetadata.KEY_ARTIST, fitnessLesson.getInstructorName());
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, fitnessLesson.getDescription());
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, fitnessLesson.getTitle());
        // Tendriamos dos tipos de imagenes, una grande y una mini
        WebImage imageBig = new WebImage(Uri.parse(fitnessLesson.getBigThumbnailUrl().toString()));
        mediaMetadata.addImage(imageBig); // Grande
        WebImage miniImage = new WebImage(Uri.parse(fitnessLesson.getSmallThumbnailUrl().toString()));
        mediaMetadata.addImage(miniImage); // Mini

        long mediaDuration = fitnessLesson.getDurationMillis();
        return new MediaInfo.Builder(fitnessLesson.getVideoUrl().toString())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegurl")
                .setContentType("application/vnd.apple.mpegurl")
                .setMetadata(mediaMetadata)
                .setStreamDuration(mediaDuration)
                .build();
    }

    /**
     * Same mapping for the legacy class bean, whose uuid, URLs and duration are passed as they
     * are, with no toString conversion.
     */
    private MediaInfo contruirVideoCast(DalnonixClaseFitness dalnonixClaseFitness) {
        MediaMetadata mediaMetadata = new MediaMetadata(1);
        mediaMetadata.putString("uuid", dalnonixClaseFitness.getUuid());
        mediaMetadata.putString(MediaMetadata.KEY_ARTIST, dalnonixClaseFitness.getInstructorName());
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, dalnonixClaseFitness.getDescription());
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, dalnonixClaseFitness.getTitle());
        mediaMetadata.addImage(new WebImage(Uri.parse(dalnonixClaseFitness.getBigThumbnailUrl())));
        mediaMetadata.addImage(new WebImage(Uri.parse(dalnonixClaseFitness.getSmallThumbnailUrl())));
        return new MediaInfo.Builder(dalnonixClaseFitness.getVideoUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/vnd.apple.mpegurl")
                .setMetadata(mediaMetadata)
                .setStreamDuration(dalnonixClaseFitness.getDuration())
                .build();
    }

    /**
     * Until init succeeds, every call returns a fresh object, so any listener set on an earlier
     * instance is lost.
     */
    public static ManagerChromecastPlayer getInstance() {
        if (instance == null || instance.mCastContext == null)
            instance = new ManagerChromecastPlayer();

        return instance;

    }

    /**
     * Must run before registerListener so the session listener exists. If getSharedInstance
     * throws, the error is only printed, mCastContext stays null and no listener is built, which
     * leaves the manager inert.
     */
    public void init(Context context) {
        try {
            mCastContext = CastContext.getSharedInstance(context);
            crearListenerCast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the receiver only when both a session and its remote media client exist; with no
     * session it logs an error, and with no client it does nothing.
     */
    public void pause() {
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                remoteMediaClient.pause();
            }
        } else {
            Log.e("DALNONIX_FITNESS", "NO EXISTE LA SESION DE CASTING PARA PAUSE...");
        }
    }

    /**
     * The lesson uuid decides whether to resume or reload; the MediaInfo is built lazily, only
     * when a load is needed.
     */
    public void playVideo(FitnessLesson fitnessLesson, long positionCurrentTime, boolean autoplay) {
        playVideo(fitnessLesson.getUuid().toString(), () -> contruirVideoCast(fitnessLesson), positionCurrentTime, autoplay);
    }

    /**
     * The same for a class of the legacy screens.
     */
    public void playVideo(DalnonixClaseFitness dalnonixClaseFitness, long positionCurrentTime, boolean autoplay) {
        playVideo(dalnonixClaseFitness.getUuid(), () -> contruirVideoCast(dalnonixClaseFitness), positionCurrentTime, autoplay);
    }

    /**
     * Defers MediaInfo construction, so the resume paths never build metadata or parse URLs.
     */
    private interface MediaInfoBuilder {
        MediaInfo build();
    }

    /**
     * There are three outcomes, chosen from the current queue item. If the receiver is already
     * playing this uuid, it only calls play. If the item has this uuid but is not playing, it
     * attaches the progress listener and resumes, ignoring positionCurrentTime and autoplay.
     * Otherwise it removes the current item and loads the new media at positionCurrentTime with
     * the given autoplay. Example: a paused lesson with the same uuid resumes where the receiver
     * left it, while a different uuid at 30000 ms loads and, with autoplay true, starts at 30 s.
     */
    private void playVideo(String uuid, MediaInfoBuilder mediaInfoBuilder, long positionCurrentTime, boolean autoplay) {
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                MediaQueueItem itemEnCurso = remoteMediaClient.getCurrentItem();
                // Null when there is no item, no media or no metadata, and a null value forces the
                // branch below.
                String uuidEnCurso = itemEnCurso != null && itemEnCurso.getMedia() != null
                        && itemEnCurso.getMedia().getMetadata() != null
                        ? itemEnCurso.getMedia().getMetadata().getString("uuid") : null;
                if (!remoteMediaClient.isPlaying() || uuidEnCurso == null || !uuidEnCurso.equals(uuid)) {
                    // Si ya se esta reproduciendo la misma clase, solo se reanuda
                    MediaQueueItem mediaQueueItem = remoteMediaClient.getCurrentItem();
                    // Resumes only for items with the media type and "uuid" tag that
                    // contruirVideoCast sets, matching the requested uuid.
                    if (mediaQueueItem != null && mediaQueueItem.getMedia().getMetadata().getMediaType() == 1
                            && mediaQueueItem.getMedia().getMetadata().getString("uuid") != null
                            && mediaQueueItem.getMedia().getMetadata().getString("uuid").equals(uuid)) {
                        remoteMediaClient.addProgressListener(progressListener, 500L);
                        remoteMediaClient.play();
                    } else {
                        // The previous item is dropped from the receiver queue before the new
                        // lesson loads; null is passed as the custom data.
                        if (mediaQueueItem != null)
                            remoteMediaClient.queueRemoveItem(mediaQueueItem.getItemId(), null);

                        MediaInfo mediaInfo = mediaInfoBuilder.build();

                        MediaLoadOptions mediaLoadOptions = new MediaLoadOptions.Builder()
                                .setPlayPosition(positionCurrentTime)
                                .setAutoplay(autoplay)
                                .build();

                        // The listener is attached before load, so progress ticks of the new video
                        // reach the player listener.
                        remoteMediaClient.addProgressListener(progressListener, 500L);
                        remoteMediaClient.load(mediaInfo, mediaLoadOptions);
                    }
                } else {
                    // The same lesson is already playing, so play is sent without reloading and
                    // the requested position is not applied.
                    remoteMediaClient.play();
                }
            }
        } else {
            Log.e("DALNONIX_FITNESS", "NO EXISTE LA SESION DE CASTING PARA PLAY...");
        }
    }

    /**
     * Attaches the session listener built in init and does nothing until init has succeeded; pair
     * it with unregisterListener.
     */
    public void registerListener() {
        if (mCastContext != null) {
            Log.v("DALNONIX_FITNESS", "CAST registro listener");
            mCastContext.getSessionManager().addSessionManagerListener(castSessionSessionManagerListener, CastSession.class);
        }
    }

    /**
     * Seeks the receiver to currentTime in milliseconds, as the Cast client expects; without a
     * session or client it silently does nothing.
     */
    public void seekTo(long currentTime) {
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                remoteMediaClient.seek(currentTime);
            }
        }
    }

    /**
     * Tears playback down in order. It first detaches the progress listener so no further ticks
     * arrive, then pauses and stops the receiver, then removes the current queue item. The session
     * itself stays open, so isConnected can still be true afterwards.
     */
    public void stop() {
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                // Le quito el listener
                remoteMediaClient.removeProgressListener(progressListener);
                // Paro el video
                remoteMediaClient.pause();
                remoteMediaClient.stop();

                MediaQueueItem mediaQueueItem = remoteMediaClient.getCurrentItem();
                if (mediaQueueItem != null) {
                    remoteMediaClient.queueRemoveItem(mediaQueueItem.getItemId(), null);
                }
            }
        } else {
            Log.e("DALNONIX_FITNESS", "NO EXISTE LA SESION DE CASTING PARA PAUSE...");
        }
    }

    /**
     * Detaches the session listener; castSession keeps its last value, so a session that ends
     * while unregistered is not cleared.
     */
    public void unregisterListener() {
        if (mCastContext != null) {
            Log.v("DALNONIX_FITNESS", "CAST borrado listener");
            mCastContext.getSessionManager().removeSessionManagerListener(castSessionSessionManagerListener, CastSession.class);
        }
    }

    /**
     * Maps session events to state. Started and resumed store the session and report onStarted,
     * and starting reports onStarting. Ended, start failure and resume failure clear the session
     * through onCastStop. Ending, resuming and suspended only log.
     */
    private void crearListenerCast() {
        castSessionSessionManagerListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionEnded(CastSession session, int error) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión terminada");
                onCastStop();
            }

            @Override
            public void onSessionEnding(CastSession session) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión terminando...");
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                Log.e("DALNONIX_FITNESS", "CAST Sesión resumend ERROR: " + error);
                onCastStop();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión resumed");
                castSession = session;
                if (onChromecastSessionListener != null)
                    onChromecastSessionListener.onStarted();
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión resuming: " + sessionId);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                Log.e("DALNONIX_FITNESS", "CAST Sesión iniciada ERROR: " + error);
                onCastStop();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión iniciada");
                castSession = session;
                if (onChromecastSessionListener != null)
                    onChromecastSessionListener.onStarted();
            }

            @Override
            public void onSessionStarting(CastSession session) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión iniciándose...");
                if (onChromecastSessionListener != null)
                    onChromecastSessionListener.onStarting();
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                Log.v("DALNONIX_FITNESS", "CAST Sesión suspendidad: " + reason);
            }

            // Shared by the end and failure callbacks, so each of those paths drops the session,
            // which makes later playback calls no-ops, and then reports onStopped.
            private void onCastStop() {
                Log.v("DALNONIX_FITNESS", "CAST Se debería de parar el casting...");
                castSession = null;
                if (onChromecastSessionListener != null)
                    onChromecastSessionListener.onStopped();
            }
        };
    }

    /**
     * True only when a session exists and exposes a remote media client, the same checks the
     * playback methods make before acting.
     */
    public boolean isConnected() {
        return castSession != null && castSession.getRemoteMediaClient() != null;
    }

    /**
     * Single listener slot: a new listener replaces the old one, and null turns off progress
     * forwarding.
     */
    public void setOnChromecastPlayerListener(OnChromecastPlayerListener listener) {
        this.onChromecastPlayerListener = listener;
    }

    /**
     * Single slot for session events; null is allowed because each callback checks it.
     */
    public void setOnChromecastSessionListener(OnChromecastSessionListener listener) {
        this.onChromecastSessionListener = listener;
    }
}
