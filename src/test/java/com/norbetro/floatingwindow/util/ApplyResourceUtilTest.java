/*
 * Checks that applyVideoBackground copies a picked video into a file of its own and writes a
 * silent copy beside it that holds only the video track, for both a file URI and a content URI.
 * ShadowMediaExtractor supplies the tracks: an audio track and a video track with distinct sample
 * bytes, registered against the file's data source.
 */
package com.norbetro.floatingwindow.util;

import android.app.Application;
import android.media.MediaFormat;
import android.net.Uri;

import com.norbetro.base.FWPath;
import com.norbetro.floatingwindow.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyResourceUtilTest {

    @Test
    public void videoBackgroundGetsASilentCopyWithoutTheAudioTrack() throws Exception {
        Application app = AppHost.init();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // The copied file must equal these three bytes.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        DataSource source = DataSource.toDataSource(video.getPath());
        // The audio track is added first, so the silent copy must skip it and keep only the video
        // samples 5, 6, 7.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[]{9, 9, 9, 9});
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[]{5, 6, 7});

        // The returned path is the applied copy; FWPath.silentVideoPath gives the silent file's
        // path from it.
        String applied = ApplyResourceUtil.applyVideoBackground(app, Uri.fromFile(video));

        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(applied)));
        assertArrayEquals(new byte[]{5, 6, 7}, Files.readAllBytes(Paths.get(FWPath.silentVideoPath(applied))));

        // the same video picked through a file provider's content:// link
        Uri picked = Uri.parse("content://com.example.files/cache_path/clip.mp4");
        // The content URI is backed by a stream of the same file, so both results must match the
        // file case.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(video));
        applied = ApplyResourceUtil.applyVideoBackground(app, picked);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(applied)));
        assertArrayEquals(new byte[]{5, 6, 7}, Files.readAllBytes(Paths.get(FWPath.silentVideoPath(applied))));
    }
}
