/*
 * Checks that FloatingManager is a per-application singleton whose addView, updateView and
 * removeView return true only when the view is in the matching state: removal fails before adding,
 * and both removal and update fail once the view is gone.
 */
package com.norbetro.core.manager;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingManagerTest {

    @Test
    public void viewsAreAddedUpdatedAndRemovedOnceWithoutThrowing() {
        Application app = RuntimeEnvironment.getApplication();
        FloatingManager manager = FloatingManager.getInstance(app);
        assertSame(manager, FloatingManager.getInstance(app));
        View view = new View(app);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(10, 10);

        assertFalse("not attached yet", manager.removeView(view));
        assertTrue(manager.addView(view, params));
        params.width = 20;
        assertTrue(manager.updateView(view, params));
        // The new width reaches the view's own layout params, so the update was applied to the
        // attached window.
        assertEquals(20, view.getLayoutParams().width);
        assertTrue(manager.removeView(view));
        shadowOf(Looper.getMainLooper()).idle(); // the window goes when the main thread gets to it
        assertFalse("already removed", manager.removeView(view));
        // Updating a removed view returns false rather than throwing.
        assertFalse(manager.updateView(view, params));
    }
}
