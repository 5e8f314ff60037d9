/*
 * Holds the URI, looping flag, volume and context that concrete players read back through the
 * protected getters, leaving the playback calls of IPlayer to subclasses.
 */
package com.norbetro.video;

import android.content.Context;

public abstract class AbsVideoPlayer implements IPlayer {

    private String uri;
    private boolean isLooping = false;
    /**
     * Volume used until setVolumn is called; no range check is made here.
     */
    private float volumn = 0.5f;
    private Context context;

    public AbsVideoPlayer(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected String getUri() {
        return uri;
    }

    protected float getVolumn() {
        return volumn;
    }

    @Override
    public void setDataSource(String uri) {
        this.uri = uri;
    }

    @Override
    public void setLooping(boolean looping) {
        isLooping = looping;
    }

    @Override
    public void setVolumn(float volumn) {
        this.volumn = volumn;
    }

    @Override
    public void release() {
        // After this, getContext returns null, so subclasses must finish with the context before
        // calling this.
        context = null;
    }

    public boolean isLooping() {
        return isLooping;
    }
}
