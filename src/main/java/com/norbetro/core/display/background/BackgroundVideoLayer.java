/*
 * Plays a looping background video on a TextureView through a VideoPlayer that is created on the
 * first display and kept until release. loadSrc measures the video to derive the layer width,
 * picks the source file, sets silentMode and starts playback. The silentMode flag is shared by
 * loadSrc, the volume helpers and the player listener. The listener reapplies zero volume whenever
 * loading finishes or the player becomes ready while the flag is set. Otherwise player volume
 * follows the system music stream, mapped to 0..1 against its maximum. layerLoadingTime shows or
 * hides the view and mutes it according to the current window.
 */
package com.norbetro.core.display.background;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.norbetro.base.FWPath;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseBackgroundLayer;
import com.norbetro.core.logic.PkgFilter;
import com.norbetro.video.VideoPlayer;

import java.io.File;
import java.math.BigDecimal;

import lombok.SneakyThrows;

/**
 * 背景视频
 */

public class BackgroundVideoLayer extends BaseBackgroundLayer<TextureView> {

    /**
     * Null until the first display call, and set back to null by release. Before that, mute
     * requests only update silentMode.
     */
    private VideoPlayer mPlayer;
    // 是否静音模式
    private boolean silentMode;

    private AudioManager mAudioManager;
    /**
     * Read once in the constructor and used as the divisor when converting music-stream levels to
     * player volume.
     */
    private int maxVolume;
    /**
     * Keeps the screen width when the video metadata cannot be read.
     */
    private int videoLayerWidth = ScreenUtils.getScreenWidth();
    /**
     * Notified only for state changes that reach STATE_READY.
     */
    private PlaybackStateListener stateListener;

    public BackgroundVideoLayer(Context context, FrameLayout parent) {
        super(context, FloatingType.BackgroundVideo, MAX_ALPHA_BACKGROUND);
        mContentView = new TextureView(context);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The audio service and stream maximum are fetched here so the volume helpers work before
        // any video is loaded.
        mAudioManager = (AudioManager) mContentView.getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void loadSrc(FloatingLayerConfig config) {
        if (config == null) return;
        // The width is measured from the config's source path, even when videoPath later picks a
        // different file to play.
        checkVideoWidthAndHeight(config.getSrcPath());
        Uri uri = Uri.fromFile(new File(videoPath(config)));
        // silentMode is the inverse of SettingConfig.isVideoSoundOff(). It is set before display,
        // which applies it through changeVolume.
        silentMode = !SettingConfig.isVideoSoundOff();
        display(uri);
    }

    /**
     * After reloading, the flag is applied again from the setting. When isVideoSoundOff is true
     * and the music stream sits at 0, the stream is raised to a third of its maximum and the
     * player follows. For example, a maximum of 15 gives level 5 and player volume 0.33.
     */
    public void reLoadSrc(FloatingLayerConfig config) {
        loadSrc(config);

        boolean videoSoundOff = SettingConfig.isVideoSoundOff();
        setSilentMode(!videoSoundOff);
        if (videoSoundOff) {
            int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume == 0) {
                int newVolume = maxVolume / 3;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
                mPlayer.setVolumn(getAudioVolumeToPlayerVolume(newVolume));
            }
        }

    }

    /**
     * A parse or data-source failure is logged and leaves videoLayerWidth unchanged. The finally
     * block releases the retriever on either path.
     */
    @SneakyThrows
    private void checkVideoWidthAndHeight(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            int videoWidth = Integer.parseInt(widthStr);
            int videoHeight = Integer.parseInt(heightStr);
            // A missing metadata key makes parseInt throw, which lands in the catch below.
            int rotation = Integer.parseInt(rotationStr);
            /**
             * 当视频是旋转过,这个地方需要互换宽高
             */
            if (rotation == 90 || rotation == 270) {
                int temp = videoWidth;
                videoWidth = videoHeight;
                videoHeight = temp;
            }

            // For example, a 1920x1080 video with rotation 90 becomes 1080x1920. With a full
            // height of 2400, the ratio 1.25 gives a width of 1350.
            videoLayerWidth = (int) (videoWidth * new BigDecimal(((float) getFullHeight() / videoHeight)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            retriever.release();
        }
    }

    @Override
    public int getFullWidth() {
        return videoLayerWidth;
    }

    /**
     * The player is created and given looping and its listener only once. Later calls reuse it,
     * swap the data source and start again. Any exception is printed and swallowed.
     */
    public void display(Uri uri) {
        if (mContentView == null || uri == null) return;

        try {
            if (mPlayer == null) {
                mPlayer = new VideoPlayer(mContentView.getContext());
                mPlayer.setLooping(true);
                addPlayerListener();
            }
            // Volume is applied before the new source starts, so playback begins at the level
            // silentMode calls for.
            changeVolume(silentMode);
            mPlayer.setTextureView((TextureView) mContentView);
            mPlayer.setDataSource(uri.toString());
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Stops playback but keeps the player for the next display; only release frees it.
        if (mPlayer != null) mPlayer.stop();
        super.dismiss();
    }

    @Override
    public void release() {
        super.release();
        if (mPlayer != null) {
            mPlayer.release();
            // Clearing the reference makes the next display build a fresh player and listener.
            mPlayer = null;
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mPlayer != null) {
            mPlayer.pause();
            // Pausing also sets silentMode. The resume method here does not clear it, so the video
            // stays muted until setSilentMode(false) or layerLoadingTime runs.
            setSilentMode(true);
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (mPlayer != null) {
            // On OPPO devices with Android 8.0 or later, playback resumes unconditionally.
            // Elsewhere it resumes only when the keyguard is not restricting input, so the video
            // stays paused under a lock screen.
            if (RomUtils.isOppo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mPlayer.resume();
            } else {
                KeyguardManager keyguardManager = (KeyguardManager) Utils.getApp().getSystemService(Context.KEYGUARD_SERVICE);
                if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                    mPlayer.resume();
                }
            }
        }
    }

    private void addPlayerListener() {
        // Only the loading and state callbacks act; the other overrides are empty.
        mPlayer.addPlayerListener(new com.google.android.exoplayer2.Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Reapplies zero volume once loading finishes while silentMode is set.
                if (!isLoading && silentMode)
                    mPlayer.setVolumn(0);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Muting is reapplied before the state listener hears of the READY transition.
                if (playbackState == com.google.android.exoplayer2.Player.STATE_READY) {
                    if (silentMode)
                        mPlayer.setVolumn(0);
                    // 回调状态
                    if (stateListener != null) {
                        stateListener.onPlayerStateChanged(playWhenReady, playbackState);
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * 获取视频路径
     *
     * @return 如果是静音视频并且存在
     */
    private String videoPath(FloatingLayerConfig config) {
        String srcVideoPath = config.getSrcPath();
        if (SettingConfig.isVideoSoundOff()) {
            return srcVideoPath;
        }
        String path = FWPath.silentVideoPath(srcVideoPath);
        return FileUtils.isFileExists(path) ? path : srcVideoPath;
    }

    /**
     * Stores the flag for the listener callbacks and applies it at once if a player exists.
     */
    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
        changeVolume(silentMode);
    }

    /**
     * Muting sets player volume to 0. Unmuting copies the music-stream level to the player, but
     * when that stream is at 0 no player volume is set at all.
     */
    private void changeVolume(boolean silentMode) {
        if (mPlayer == null) return;
        if (silentMode) {
            mPlayer.setVolumn(0);
        } else {
            int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume != 0) {
                mPlayer.setVolumn(getAudioVolumeToPlayerVolume(streamVolume));
            } else {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null) return;

                String className = topActivity.getClass().getName();
                if (className.equals("com.norbetro.floatingwindow.activity.preview.PreviewVideoActivity")) {
                    return;
                }
            }

        }
    }

    public void restoreVoiceMode() {
        setSilentMode(true);
    }

    /**
     * Rounds the stream/maximum ratio to two decimals. For example, level 7 of 15 gives 0.47.
     */
    private float getAudioVolumeToPlayerVolume(int currentVolume) {
        return new BigDecimal(((float) currentVolume / maxVolume)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Takes a music-stream level, not a 0..1 value, and does nothing before the player exists.
     */
    public void setVolume(int volume) {
        if (mPlayer != null)
            mPlayer.setVolumn(getAudioVolumeToPlayerVolume(volume));
    }

    public void setStateListener(PlaybackStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface PlaybackStateListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    /**
     * Needs a live player, which is null before the first display and after release.
     */
    public int getProgress() {
        return mPlayer.getProgress();
    }

    @Override
    public void layerLoadingTime(String currentWindow, PkgFilter pkgFilter) {
        super.layerLoadingTime(currentWindow, pkgFilter);
        if (mContentView == null) {
            return;
        }

        if (pkgFilter != null) {
            boolean currentWindowVideoLayerNotHide = pkgFilter.shouldShowPaper(currentWindow);
            // 防止自己应用也不显示
            currentWindowVideoLayerNotHide = currentWindow.contains("com.norbetro.floatingwindow") || currentWindowVideoLayerNotHide;
            if (currentWindowVideoLayerNotHide) {
                mContentView.setVisibility(View.VISIBLE);
                setSilentMode(!SettingConfig.isVideoSoundOff());
            } else {
                mContentView.setVisibility(View.INVISIBLE);
                setSilentMode(true);
            }
        }
    }
}
