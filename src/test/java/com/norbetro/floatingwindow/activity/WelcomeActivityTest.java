/*
 * Tests WelcomeActivity on a first start and on a later start, using startWelcome, pointApp and
 * the window command list from AppStart. On the first start the privacy dialog is shown. Its
 * return button leaves the app, its two links open web pages, and OK starts MainActivity and
 * clears the first-start flag. On a later start no dialog is shown, the scene saved earlier is
 * shown again from the database, and MainActivity opens after about two seconds.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.AppStart;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppStart {

    @Test
    public void firstStartAsksPrivacy_okOpensMain_returnLeaves() {
        // true stands for a first start, which shows the privacy dialog.
        ActivityController<WelcomeActivity> left = startWelcome(true);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Return finishes the welcome screen without starting any activity.
        privacy.findViewById(R.id.but_return).performClick();
        assertTrue(left.get().isFinishing());
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        WelcomeActivity welcome = startWelcome(true).get();
        int[] links = {R.id.YongHu, R.id.YinSi};
        // Titles and URLs are paired with the two links by index; the URLs come from the app's
        // string resources.
        String[][] pages = {{"用户协议", welcome.getString(R.string.user_privacy)}, {"隐私政策", welcome.getString(R.string.privacy_url)}};
        for (int i = 0; i < links.length; i++) {
            ShadowDialog.getLatestDialog().findViewById(links[i]).performClick();
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra(WebViewActivity.INTENT_KEY_TITLE));
            assertEquals(pages[i][1], page.getStringExtra(WebViewActivity.INTENT_KEY_URL));
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Accepting stores FIRST_START as false, so the next start skips the dialog.
        assertFalse(app.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
    }

    @Test
    public void nextStart_noDialog_noAdSplashOpensMain_savedSceneShownAgain() {
        // Permissions are granted first so that no dialog appears on the later start either.
        grantPermissions();
        startWelcome(false);
        FloatingLayerConfig saved = new FloatingLayerConfig();
        saved.setType(6001);
        saved.setColor(0xff00ff00);
        // Saves a green colour layer (type 6001) in slot 6 as the scene to be restored.
        FloatingSceneManager.getInstance().setLayerConfig(6, saved);
        // Lets the pending main-looper work run so the scene is written before the restart.
        shadowOf(Looper.getMainLooper()).idle();
        pointApp();   // the app starts again: the scene comes from the database
        windowCommands();

        WelcomeActivity welcome = startWelcome(false).get();
        // No dialog of any kind is shown on a later start.
        assertNull(ShadowDialog.getLatestDialog());
        List<String> commands = windowCommands();
        // Startup sends exactly one window command, the restored colour layer.
        assertEquals(1, commands.size());
        assertTrue(commands.get(0), commands.get(0).contains("\"type\":6001"));

        // After 2.1 seconds of looper time, the splash without an ad has started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
