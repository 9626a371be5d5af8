/*
 * Runs a bound Android service around a libVLC MediaPlayer that plays video, reports Status
 * changes to one registered callback, and goes foreground with a status notification while no
 * callback is registered. Playback is gated by three flags (can-play, buffering, audio focus);
 * play and pause requests made while any flag is off are only remembered in wasPlaying and
 * replayed by enablePlay. Player events arrive in onEvent, which dispatches to the mediaPlayer*
 * handlers; these update the status, audio focus and notification and apply saved per-video
 * settings. setMedia restores the position and subtitle files from a RecentVideo, and onDestroy
 * writes the current settings back. lastTime and lastLength cache the position and length while
 * playback is held with no views attached.
 */
package com.rentevan.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.recentvideos.RecentVideo;
import com.rentevan.recentvideos.RecentVideoInfo;
import com.rentevan.util.IntervalList;
import com.rentevan.vlc.VLCInstance;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class PlaybackService
        extends Service
        implements
        AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.EventListener
{
    /**
     * Log tag used by the audio focus handler.
     */
    private final String CLASSNAME = PlaybackService.class.getName();

    /**
     * One id serves both startForeground and notify, so each rebuilt notification replaces the
     * foreground one.
     */
    public final int NotificationId = 1;

    public static class PlaybackServiceBinder extends Binder
    {
        /**
         * Weak reference: once the service is collected, getServerInstance returns null, so
         * callers must check.
         */
        private WeakReference<PlaybackService> service = null;

        public PlaybackServiceBinder(PlaybackService service)
        {
            this.service = new WeakReference<>(service);
        }

        public PlaybackService getServerInstance()
        {
            return this.service.get();
        }
    }

    /**
     * getStatusText has no text for Error; the notification shows indeterminate progress for Idle
     * and Fetching and a percentage for Buffering.
     */
    public enum Status
    {
        Idle,
        Fetching,
        Buffering,
        Ready,
        Playing,
        Error
    }

    public interface PlaybackServiceCallback
    {
        void statusUpdated(Status status);
    }

    // Binder given to clients
    PlaybackServiceBinder binder = new PlaybackServiceBinder(this);

    /** VLC instance associated with this service */
    protected LibVLC mLibVLC;

    /** MediaPlayer associated with this service */
    protected MediaPlayer mMediaPlayer = null;


    /** RecentVideo associated with this service */
    protected RecentVideo recentVideo=null;
    /**
     * Loaded by setMedia, applied on the first Playing event, then set back to null so it is
     * applied only once.
     */
    RecentVideoInfo.PlaybackSettings playbackSettings=null;
    /**
     * Absolute paths of subtitle files copied into the video's subs directory; they are saved in
     * onDestroy and re-added by setMedia.
     */
    protected List<String> subtitleFiles=new LinkedList<>();

    private String errorMsg;

    /** Callback to signal change in playback */
    private PlaybackServiceCallback cb = null;

    /**
     * Keeps requests for and abandonment of audio focus from being repeated.
     */
    private boolean mHasAudioFocus = false;

    private Status status = Status.Idle;
    private int bufferingPercent = 0;
    /**
     * Once true, stopPlayback does nothing and setCallback(null) no longer shows a notification.
     */
    private boolean destroying;
    /**
     * True only after a transient focus loss closed the focus gate, so that AUDIOFOCUS_GAIN knows
     * to reopen it.
     */
    private boolean mLossTransient = false;
    /**
     * Volume saved before ducking; -1 when the player is not ducked.
     */
    private int mLossTransientVolume = -1;

    /**
     * The play or pause intent recorded while a gate is closed; enablePlay calls play() if it is
     * true.
     */
    private boolean wasPlaying = false;

    /**
     * Indexed by the PLAY_ENABLED_* constants, and play is allowed only when every entry is true;
     * all entries start false until onStartCommand runs.
     */
    private boolean[] playEnabled = new boolean[3];

    protected static final int PLAY_ENABLED_CAN_PLAY = 0;
    protected static final int PLAY_ENABLED_BUFFERING = 1;
    protected static final int PLAY_ENABLED_AUDIO_FOCUS = 2;
    private static final int PLAY_ENABLED_SIZE = 3;

    /**
     * Position and length in ms cached while playback is held, -1 when unset; getTime and
     * getLength prefer them, and play() seeks to lastTime.
     */
    private long lastTime=-1;
    private long lastLength=-1;

    public PlaybackService()
    {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        mLibVLC = VLCInstance.getLibVlcInstance();

        //Create a new media player
        mMediaPlayer = new MediaPlayer(mLibVLC);
        mMediaPlayer.setVideoTrackEnabled(true);
        // Every player event reaches onEvent below.
        mMediaPlayer.setEventListener(this);
    }

    private Notification notification = null;
    private boolean showingNotification = false;

    private String uri=null;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on every start command and later put into the notification's PlayerActivity intent.
        uri = intent.getStringExtra("Uri");
        if (intent.getAction() != null) {
            // The "close" action comes from the notification's close button built in
            // updateNotofication.
            if (intent.getAction().equals("close")) {
                stopPlayback();
            }
        }
        // Each start resets the gates: can-play stays off until a client calls setCanPlay(true),
        // so earlier play() calls only set wasPlaying.
        playEnabled[PLAY_ENABLED_CAN_PLAY] = false;
        playEnabled[PLAY_ENABLED_BUFFERING] = true;
        playEnabled[PLAY_ENABLED_AUDIO_FOCUS] = true;
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        /* Save current recentvideo state */
        if(null != recentVideo) {
            // Built before the player is released, because these getters read from mMediaPlayer.
            RecentVideoInfo.PlaybackSettings pcs = new RecentVideoInfo.PlaybackSettings(
                    getTime(),
                    subtitleFiles,
                    getCurrentAudioTrackId(),
                    getCurrentSubtitlesTrackId(),
                    getSubtitlesDelay()
            );
            recentVideo.setPlaybackSettings(pcs);
        }

        // Set before teardown so that a later stopPlayback does not call stopSelf again.
        destroying = true;
        if (showingNotification) {
            hideNotification();
        }

        changeAudioFocus(false);

        if(mMediaPlayer != null)
        {
            if(mMediaPlayer.getVLCVout().areViewsAttached())
                mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.release();
        }
        mMediaPlayer = null;

        binder = null;
        notification = null;
        cb = null;
        mLibVLC = null;
        super.onDestroy();
    }

    /**
     * Runs only once; stopSelf leads to onDestroy, which saves settings and releases the player.
     */
    public void stopPlayback() {
        if (!destroying) {
            destroying = true;
            hideNotification();
            stopSelf();
        }
    }

    public void play()
    {
        // While gated, only the intent is recorded; for example, pressing play during a transient
        // focus loss starts playback when focus returns through enablePlay.
        if (!isPlayEnabled()) {
            wasPlaying = true;
            return;
        }

        mMediaPlayer.play();
        // Resumes at the cached position; for example, a hold taken at 60,000 ms resumes at 55,000
        // ms.
        if (lastTime != -1) {
            setTime(lastTime);
        }
    }

    public void pause()
    {
        if (!isPlayEnabled()) {
            wasPlaying = false;
            return;
        }

        mMediaPlayer.pause();
    }

    public void stop()
    {
        mMediaPlayer.stop();
    }

    public boolean isPlaying()
    {
        return mMediaPlayer.isPlaying();
    }

    public long getLength()
    {
        // A cached length wins; after release the result is 0.
        if (lastLength != -1) {
            return lastLength;
        }
        if(mMediaPlayer==null) return 0;
        return mMediaPlayer.getLength();
    }

    public long getTime()
    {
        if (lastTime != -1) {
            return lastTime;
        }
        if(mMediaPlayer==null) return 0;
        return mMediaPlayer.getTime();
    }

    public  void setVideoScale(float scaleFactor) {
        mMediaPlayer.setScale(scaleFactor);
    }

    public void setVideoAspectRatio(String ar) {
        mMediaPlayer.setAspectRatio(ar);
    }

    public Media.VideoTrack getCurrentVideoTrack() {
        return mMediaPlayer.getCurrentVideoTrack();
    }

    public MediaPlayer.TrackDescription[] getAudioTracks() {
        return this.mMediaPlayer.getAudioTracks();
    }
    public int getCurrentAudioTrackId() {
        return this.mMediaPlayer.getAudioTrack();
    }
    public void setAudioTrackId(int audioTrack) {
        this.mMediaPlayer.setAudioTrack(audioTrack);
    }

    public MediaPlayer.TrackDescription[] getSubtitlesTracks() {
        return this.mMediaPlayer.getSpuTracks();
    }
    public int getCurrentSubtitlesTrackId() {
        return this.mMediaPlayer.getSpuTrack();
    }
    public void setSubtitlesTrackId(int subtitlesTrack) {
        this.mMediaPlayer.setSpuTrack(subtitlesTrack);
    }
    public boolean addSubtitlesTrack(File subtitlesFile) {
        // Returns false for a null or missing file without touching the player.
        if(subtitlesFile==null || !subtitlesFile.exists())
            return false;

        if(recentVideo!=null) {
            File subsDir=new File(recentVideo.getParentDir(),"subs");
            // A plain file named "subs" is deleted so the directory can be created.
            if(subsDir.exists() && !subsDir.isDirectory()) {
                subsDir.delete();
            }
            if(!subsDir.isDirectory()) {
                subsDir.mkdir();
            }


            File dst=subtitlesFile;
            int counter=1;

            // Picks the first free name by appending -1, -2 and so on: "a.srt" with "a.srt-1"
            // present becomes "a.srt-2".
            do{
                dst=new File(subsDir, subtitlesFile.getName()+"-"+counter);
                counter++;
            }while (dst.exists());


            try {
                // If the copy fails, the original file is still added to the player but is not
                // recorded, so it is not restored for this video later.
                FileUtils.copyFile(subtitlesFile, dst);
                subtitlesFile=dst;

                subtitleFiles.add(subtitlesFile.getAbsolutePath());
            }  catch (IOException e) {
                e.printStackTrace();
            }


        }


        // Passes select=true so the new track is shown at once, unlike the restore in setMedia.
        return this.mMediaPlayer.addSlave(Media.Slave.Type.Subtitle, subtitlesFile.getPath(), true);
    }

    public long getSubtitlesDelay() {
        return this.mMediaPlayer.getSpuDelay();
    }
    public void setSubtitlesDelay(long delay) {
        this.mMediaPlayer.setSpuDelay(delay);
    }

    public Media getMedia() {
        return this.mMediaPlayer.getMedia();
    }

    public void setTime(long time)
    {
        mMediaPlayer.setTime(time);
    }

    public String getUri(){
        return this.uri;
    }

    public RecentVideo getRecentVideo() {
        return recentVideo;
    }

    /*
     * Getters & Setters
     */
    public boolean isRegistered()
    {
        return cb != null;
    }

    public IVLCVout getVout()
    {
        return mMediaPlayer.getVLCVout();
    }

    public String getFilePath() {
        return null;
    }

    public long getFileSize() {
        return 0;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public String getTitle() {
        return "";
    }

    public boolean canHaveHash() {
        return false;
    }

    public String getHash() {
        return null;
    }

    public IntervalList getBufferedIntervals() {
        return null;
    }



    /**
     * Does nothing if the gate is already open; otherwise it replays play(), which still checks
     * the other gates and only re-records the intent if one of them is closed.
     */
    protected void enablePlay(int id) {

        if (playEnabled[id]) {
            return;
        }

        playEnabled[id] = true;

        if (wasPlaying) {
            play();
        }
    }

    /**
     * Returns early only when this gate is already closed and nothing is playing. If every gate
     * was open, it records whether the player was playing and pauses through pause(); the flag is
     * cleared last so that this pause() still passes isPlayEnabled. If another gate was already
     * closed but the player is playing, pause() would be gated, so the player is paused directly
     * and wasPlaying is set.
     */
    protected void disablePlay(int id) {
        if (!playEnabled[id] && !isPlaying()) {
            return;
        }

        if (isPlayEnabled()) {
            wasPlaying = isPlaying();
            if (wasPlaying) {
                pause();
            }
        } else if (isPlaying()) {
            wasPlaying = true;
            mMediaPlayer.pause();
        }

        this.playEnabled[id] = false;
    }

    /**
     * Logical AND of all the gates.
     */
    protected boolean isPlayEnabled() {
        boolean enabled = true;

        for (boolean e : playEnabled) {
            enabled = enabled && e;
        }

        return enabled;
    }

    protected boolean wasPlaying() {
        return wasPlaying;
    }

    /**
     * With no views attached and no cache yet, it stores the length and a position rewound by 5 s
     * (12,300 gives 7,300; 3,000 clamps to 0). The position is not stored while buffering. With
     * views attached, any cache is dropped.
     */
    public void setCanPlay (boolean canPlay) {
        if (!canPlay) {
            if (getVout().areViewsAttached()) {
                lastLength = -1;
                lastTime = -1;
            } else if (lastTime == -1) {
                lastLength = mMediaPlayer.getLength();

                if (getStatus() != Status.Buffering) {
                    lastTime = mMediaPlayer.getTime() - 5000;
                    if (lastTime < 0) {
                        lastTime = 0;
                    }
                }
            }
            disablePlay(PLAY_ENABLED_CAN_PLAY);
        } else {
            enablePlay(PLAY_ENABLED_CAN_PLAY);
        }
    }

    public boolean canPlay () {
        return this.playEnabled[PLAY_ENABLED_CAN_PLAY];
    }

    /**
     * Pushes the current status to the new callback at once; a null callback shows the foreground
     * notification unless the service is shutting down.
     */
    public void setCallback(PlaybackServiceCallback cb) {
        this.cb = cb;

        updateStatus(status);

        if (cb == null && !destroying) {
            showNotification();
        } else {
            hideNotification();
        }
    }



    /**
     * Error, and any status not listed here, yields an empty string.
     */
    public String getStatusText() {

        switch (status) {
            case Idle:
                return getString(R.string.status_idle);

            case Fetching:
                return getString(R.string.status_fetching);

            case Buffering:
                return getString(R.string.status_buffering, bufferingPercent);

            case Ready:
                return getString(R.string.status_ready);

            case Playing:
                return getString(R.string.status_playing);
        }

        return "";
    }

    public Status getStatus() {
        return status;
    }

    public int getBufferingPercent() {
        return bufferingPercent;
    }


    /**
     * Restores settings only when the RecentVideo has any; a position of 0 is not restored.
     * Missing subtitle files are skipped, and the rest are added unselected, with the track choice
     * applied at the Playing event.
     */
    protected void setMedia(Media media) {
        mMediaPlayer.setMedia(media);
        if (null != recentVideo && null != recentVideo.getPlaybackSettings()) {
            playbackSettings = recentVideo.getPlaybackSettings();
            if (playbackSettings.getPosition() != 0) {
                lastTime = playbackSettings.getPosition();
            }

            subtitleFiles.clear();
            subtitleFiles.addAll(playbackSettings.getSubtitleFiles());
            for (String subFile: subtitleFiles) {
                File file=new File(subFile);
                if(!file.exists())
                    continue;
                mMediaPlayer.addSlave(Media.Slave.Type.Subtitle, file.getPath(), false);
            }
        }
    }

    protected void updateBuffering(int percent) {
        bufferingPercent = percent;
        updateStatus(Status.Buffering);
    }

    /**
     * Every status change reaches the callback and rebuilds the notification; the rebuild returns
     * early when no notification is shown.
     */
    protected void updateStatus(Status status) {
        this.status = status;

        if (cb != null) {
            cb.statusUpdated(status);
        }

        updateNotofication();

    }

    protected void setError(String errorMsg) {
        this.errorMsg = errorMsg;

        updateStatus(Status.Error);
    }

    /**
     * If the client has withheld play when playback starts, setCanPlay(false) pauses it again; the
     * caches are then dropped because the player reports live values.
     */
    protected void mediaPlayerPlaying() {
        if (!canPlay()) {
            setCanPlay(false);
        }

        if (lastTime != -1) {
            lastTime = -1;
        }
        if (lastLength != -1) {
            lastLength = -1;
        }

        updateStatus(Status.Playing);
    }

    protected void mediaPlayerPaused() {
        updateStatus(Status.Ready);
    }

    protected void mediaPlayerStopped() {
        updateStatus(Status.Ready);
    }

    /**
     * Re-sets the current Media and seeks to 0 after the end is reached.
     */
    protected void mediaPlayerEndReached() {
        updateStatus(Status.Ready);

        if(this.mMediaPlayer.getMedia()!=null)
            this.mMediaPlayer.setMedia(this.mMediaPlayer.getMedia());
        setTime(0);
    }

    protected void mediaPlayerTimeChanged() {
        updateStatus(Status.Playing);
    }

    /**
     * At 100% with nothing playing, the status moves from Buffering to Ready.
     */
    protected void mediaPlayerBuffering(int percent) {
        updateBuffering(percent);

        if (percent == 100 && !isPlaying()) {
            updateStatus(Status.Ready);
        }
    }

    /**
     * showingNotification is set before updateNotofication, which builds nothing otherwise, so
     * startForeground gets a built notification.
     */
    private void showNotification() {
        if (showingNotification) return;

        showingNotification = true;

        updateNotofication();

        startForeground(NotificationId, notification);
    }

    private void hideNotification() {
        if (!this.showingNotification) return;

        showingNotification = false;
        notification = null;

        stopForeground(true);
    }

    /**
     * Notification channels exist only from API 26; the channel is created or updated with the
     * same id on each call.
     */
    public void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        String id = "playbackNotification";
        CharSequence name = "Playback Notification";
        String description = "Show playback notification when player is hidden";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        channel.setSound(null, null);

        if (notificationManager == null) return;

        notificationManager.createNotificationChannel(channel);

    }

    private void updateNotofication() {

        if (!showingNotification) {
            return;
        }

        initChannels(this);


        Intent notificationIntent = new Intent(this, PlayerActivity.class);
        notificationIntent.putExtra("uri", uri);
        // FLAG_UPDATE_CURRENT refreshes the uri extra of an existing PendingIntent.
        PendingIntent pending = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "playbackNotification")
                .setSmallIcon(R.drawable.ic_silhouette)
                .setOngoing(true)
                .setContentIntent(pending)
                .setContentText(getStatusText())
                .setContentTitle(getTitle());

        RemoteViews widget = new RemoteViews(getPackageName(), R.layout.widget);

        widget.setTextViewText(R.id.widget_status, getStatusText());
        widget.setTextViewText(R.id.widget_videoName, getTitle());

        // The close button delivers "close" to onStartCommand, which calls stopPlayback.
        Intent stopIntent = new Intent(this, getClass());
        stopIntent.setAction("close");
        widget.setOnClickPendingIntent(
                R.id.widget_close,
                PendingIntent.getService(this, 0, stopIntent, 0));

        // Idle and Fetching show indeterminate progress, Buffering shows bufferingPercent, and
        // every other status shows a full bar.
        switch (status) {
            case Fetching:
            case Idle:
                builder.setProgress(100, 0, true);
                widget.setProgressBar(R.id.widget_bufferingProgress, 100, 0, true);
                break;
            case Buffering:
                builder.setProgress(100, getBufferingPercent(), false);
                widget.setProgressBar(R.id.widget_bufferingProgress, 100, getBufferingPercent(), false);
                break;
            default:
                builder.setProgress(100, 100, false);
                widget.setProgressBar(R.id.widget_bufferingProgress, 100, 100, false);
                break;
        }

        notification = builder
                .setCustomBigContentView(widget)
                .build();

        NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(NotificationId, notification);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {

        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                Log.d(CLASSNAME, "AUDIOFOCUS_GAIN: " + mLossTransientVolume + ", " + mLossTransient);
                // Restores the volume saved when ducking.
                if (mLossTransientVolume != -1) {
                    mMediaPlayer.setVolume(mLossTransientVolume);
                    mLossTransientVolume = -1;
                }

                // Only a transient loss closed the focus gate, so the gate is reopened only then;
                // this may resume playback through wasPlaying.
                if (mLossTransient) {
                    enablePlay(PLAY_ENABLED_AUDIO_FOCUS);
                    mLossTransient = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: abandon focus and pause playback
                Log.d(CLASSNAME, "AUDIOFOCUS_LOSS");
                // A permanent loss gives up focus; pause() leaves the focus gate unchanged.
                changeAudioFocus(false);
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. The media player is not released.
                Log.d(CLASSNAME, "AUDIOFOCUS_LOSS_TRANSIENT");
                mLossTransient = true;
                disablePlay(PLAY_ENABLED_AUDIO_FOCUS);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                Log.d(CLASSNAME, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // Ducks to a fixed volume of 36 and keeps playing, saving the old volume for
                // AUDIOFOCUS_GAIN.
                if (mMediaPlayer.isPlaying()) {
                    mLossTransientVolume = mMediaPlayer.getVolume();
                    mMediaPlayer.setVolume(36);
                }
                break;
            default:
                break;
        }
    }

    private void changeAudioFocus(boolean enable) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }

        if (enable) {
            if (!mHasAudioFocus) {
                // Request audio focus for playback
                int result = am.requestAudioFocus(this,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager.AUDIOFOCUS_GAIN);

                // mHasAudioFocus is set only when focus is granted, so a refused request is
                // retried on the next Playing event.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                {
                    am.setParameters("bgm_state=true");
                    mHasAudioFocus = true;
                }

            }
        } else {
            if (mHasAudioFocus) {
                am.abandonAudioFocus(this);
                am.setParameters("bgm_state=false");
                mHasAudioFocus = false;
            }
        }

    }


    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.EndReached:
                mediaPlayerEndReached();
                changeAudioFocus(false);
                break;
            case MediaPlayer.Event.Playing:
                // Saved ids of -2 and a delay of 0 are skipped; the rest are applied once and the
                // settings are then cleared.
                if (this.playbackSettings!=null) {
                    if (this.playbackSettings.getSubtitlesTrackId()!=-2)
                        this.setSubtitlesTrackId(this.playbackSettings.getSubtitlesTrackId());
                    if (this.playbackSettings.getSubtitlesDelay()!=0)
                        this.setSubtitlesDelay(this.playbackSettings.getSubtitlesDelay());
                    if (this.playbackSettings.getAudioTrackId()!=-2)
                        this.setAudioTrackId(this.playbackSettings.getAudioTrackId());

                    this.playbackSettings=null;
                }
                // Focus is requested on every Playing event and released on EndReached and
                // Stopped.
                mediaPlayerPlaying();
                changeAudioFocus(true);
                break;
            case MediaPlayer.Event.TimeChanged:
            case MediaPlayer.Event.PositionChanged:
                mediaPlayerTimeChanged();
                break;
            case MediaPlayer.Event.Paused:
                mediaPlayerPaused();
                break;
            case MediaPlayer.Event.Stopped:
                mediaPlayerStopped();
                changeAudioFocus(false);
                break;
            case MediaPlayer.Event.EncounteredError:
                setError(getString(R.string.err_media_player));
                break;
            case MediaPlayer.Event.Buffering:
                // The libVLC buffering value is a float, truncated here to an int percent.
                mediaPlayerBuffering((int)event.getBuffering());
                break;
        }
    }
}
