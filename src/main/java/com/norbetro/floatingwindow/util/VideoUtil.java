/*
 * Copies a video into a new MP4 without its audio tracks, without re-encoding. MediaExtractor
 * reads the samples and MediaMuxer writes them. Every track whose MIME type does not start with
 * audio/ is selected and added to the muxer, and a map links extractor track indexes to muxer
 * indexes. The rotation read by MediaMetadataRetriever is set before start. The finally block
 * releases both objects and deletes the output if any step failed.
 */
package com.norbetro.floatingwindow.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Description:    视频处理
 */
public class VideoUtil {

    /**
     * The read buffer starts at 1 MiB and grows to a track's KEY_MAX_INPUT_SIZE when that is
     * larger.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;

    /**
     * 去掉视频的音轨：把除音频外的所有轨道复制到 dstPath，失败时不留下目标文件
     */
    public static void removeAudio(String srcPath, String dstPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean success = false;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            SparseIntArray trackMap = new SparseIntArray();
            int bufferSize = DEFAULT_BUFFER_SIZE;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    continue;
                }
                extractor.selectTrack(i);
                // Muxer track indexes can differ from the extractor's. With audio at 0 and video
                // at 1, video is extractor track 1 but muxer track 0.
                trackMap.put(i, muxer.addTrack(format));
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // The orientation hint and all tracks must be set before start; the muxer rejects them
            // afterwards.
            muxer.setOrientationHint(readRotation(srcPath));
            muxer.start();

            // One heap buffer is reused for every sample, so it must hold the largest sample; that
            // is why the size was raised above.
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            // readSampleData returns -1 when no samples remain, which ends the loop.
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                // Only the sync flag is carried over, mapped to the codec key-frame flag that
                // writeSampleData reads.
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                // The offset is 0 because readSampleData wrote from position 0. The timestamp is
                // kept as read, in microseconds.
                info.set(0, size, extractor.getSampleTime(), flags);
                // Samples arrive interleaved across the selected tracks. trackMap turns each
                // sample's extractor track into its muxer track.
                muxer.writeSampleData(trackMap.get(extractor.getSampleTrackIndex()), buffer, info);
                extractor.advance();
            }
            muxer.stop();
            success = true;
        } finally {
            extractor.release();
            if (muxer != null) {
                // A RuntimeException from release is swallowed so it cannot replace an exception
                // already leaving the try block.
                try {
                    muxer.release();
                } catch (RuntimeException ignore) {
                }
            }
            // A failed copy leaves no partial output file behind.
            if (!success) {
                new File(dstPath).delete();
            }
        }
    }

    /**
     * Returns the rotation metadata in degrees. It gives 0 when the value is missing or not a
     * number, or when the source cannot be read.
     */
    private static int readRotation(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return TextUtils.isEmpty(rotation) ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
