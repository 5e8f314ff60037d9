package com.norbetro.floatingwindow.activity.edit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.norbetro.base.FWPath;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.controller.FloatingViewController;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.database.DataBaseManager;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start-up, a FloatingService that receives what the edit screens send, and a look into its window. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditScreenTestBase {

    protected Application app;
    private FloatingService service;

    @Before
    public void startApp() {
        // particle layers animate forever: frames run only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        FWPath.init(app);
        DataBaseManager.getInstance().init(app);
        FloatingSceneManager.getInstance().clearAllData();
        service = Robolectric.buildService(FloatingService.class).create().get();
        // layers are kept in a static array: clear what an earlier test left
        service.onStartCommand(new Intent(FloatingService.ACTION_OFF), 0, 0);
    }

    protected <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        deliver();
        return activity;
    }

    /** Runs the main looper a few frames at a time and hands every Intent the app sent to the service. */
    protected void deliver() {
        Intent intent;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            intent = shadowOf(app).getNextStartedService();
            if (intent != null) service.onStartCommand(intent, 0, 0);
        } while (intent != null);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        deliver();
    }

    /** The layer of this type as the floating window shows it, or null. */
    protected BaseLayer<?> layer(int type) {
        deliver();
        SparseArray<BaseLayer<?>> layers = ReflectionHelpers.getStaticField(FloatingViewController.class, "layerSparseArray");
        BaseLayer<?> layer = layers.get(type);
        if (layer == null) return null;
        View view = layer.getContentView();
        assertTrue("layer " + type + " is in the overlay window", view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE);
        return layer;
    }

    /** The config the window's layer was last displayed with. */
    protected FloatingLayerConfig shown(int type) {
        return ReflectionHelpers.getField(layer(type), "mConfig");
    }

    protected static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
