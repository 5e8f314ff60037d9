package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MimeTypeUtilTest {

    /** HomeFragment applies what the album hands back as an image when this says so, else as a video. */
    @Test
    public void albumFileIsAnImageByItsExtensionOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // An upper-case extension still counts as an image.
        assertTrue(MimeTypeUtil.isNormalImage(context, Uri.fromFile(new File("/sdcard/DCIM/PHOTO.JPG"))));
        assertFalse(MimeTypeUtil.isNormalImage(context, Uri.fromFile(new File("/sdcard/DCIM/clip.mp4"))));
        // An image extension on a folder does not make the file an image; only the last name
        // counts.
        assertFalse(MimeTypeUtil.isNormalImage(context, Uri.fromFile(new File("/sdcard/a.png/clip"))));
    }
}
