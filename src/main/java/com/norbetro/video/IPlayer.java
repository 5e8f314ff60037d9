/*
 * Contract for a player that takes a URI, renders to a TextureView and is driven by start, pause,
 * resume, stop and release.
 */
package com.norbetro.video;

import android.view.TextureView;

public interface IPlayer {

    void setDataSource(String uri);

    void setVolumn(float volumn);

    void setTextureView(TextureView textureView);

    boolean isPlaying();

    void start();

    void stop();

    void pause();

    void resume();

    void release();

    void setLooping(boolean isLooping);
}
