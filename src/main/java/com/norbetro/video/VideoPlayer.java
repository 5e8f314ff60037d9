/*
 * Wraps a SimpleExoPlayer built in the constructor. setDataSource and setLooping store their
 * values in the base class and rebuild mMediaSource, which start prepares and plays. A looping
 * change made after start is held in the new media source and only used at the next start, since
 * nothing re-prepares the player here.
 */
package com.norbetro.video;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayer extends AbsVideoPlayer {

    private SimpleExoPlayer mPlayer;
    private DataSource.Factory mDataSourceFactory;
    private MediaSource mMediaSource;

    public VideoPlayer(Context context) {
        super(context);
        makePlayer();
    }

    private void makePlayer() {
        Context context = getContext();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The user agent is built from a fixed app name, and the bandwidth meter is shared with
        // the data source factory.
        mDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "ForegroundPaper"), bandwidthMeter);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        mPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(videoTrackSelectionFactory)).build();
    }

    public void addPlayerListener(Player.EventListener listener) {
        mPlayer.addListener(listener);
    }

    public void removePlayerListener(Player.EventListener listener) {
        mPlayer.removeListener(listener);
    }

    private MediaSource makeMediaSource(String uri) {
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(mDataSourceFactory).createMediaSource(Uri.parse(uri));
        if (isLooping()) {
            // Repeats the source Integer.MAX_VALUE times, so playback in practice never ends by
            // itself.
            mediaSource = new LoopingMediaSource(mediaSource, Integer.MAX_VALUE);
        }
        return mediaSource;
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
        // Before any URI is set, only the flag is stored; makeMediaSource applies it when
        // setDataSource runs.
        if (getUri() != null) mMediaSource = makeMediaSource(getUri());
    }

    @Override
    public void setVolumn(float volumn) {
        super.setVolumn(volumn);
        mPlayer.setVolume(getVolumn());
    }

    @Override
    public void setTextureView(TextureView textureView) {
        mPlayer.setVideoTextureView(textureView);
    }

    @Override
    public boolean isPlaying() {
        // Counts as playing only when play is requested and the player is READY, so a paused
        // player or one that is still buffering returns false.
        return mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public void setDataSource(String uri) {
        super.setDataSource(uri);
        mMediaSource = makeMediaSource(getUri());
    }

    @Override
    public void start() {
        // Prepares with the position reset to the start and the previous state kept, then asks
        // playback to begin once ready.
        mPlayer.prepare(mMediaSource, true, false);
        mPlayer.setPlayWhenReady(true);
        mPlayer.getPlaybackState();
    }

    @Override
    public void stop() {
        // Stops with a reset, so resume alone will not restart playback; start must prepare the
        // media source again.
        mPlayer.stop(true);
    }

    @Override
    public void pause() {
        mPlayer.setPlayWhenReady(false);
    }

    @Override
    public void resume() {
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        // The player is released before the base class clears the context.
        mPlayer.release();
        super.release();
    }

    public float getVolume() {
        return mPlayer.getVolume();
    }

    public int getProgress() {
        // Position as a whole percentage of the duration: 30000 ms into a 120000 ms video gives
        // 30000*100/120000 = 25.
        return (int)(mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration());
    }

}
