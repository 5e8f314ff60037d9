package com.norbetro.floatingwindow.activity.edit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.controller.FloatingViewController;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.service.ServiceDriver;
import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The app's start-up, FloatingService receiving what the edit screens send, and a look into its windows. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditScreenTestBase {

    protected Application app;
    private ServiceDriver driver;

    @Before
    public void startApp() {
        app = AppHost.init();
        // Stored scene data lives in a singleton, so each test starts with none.
        FloatingSceneManager.getInstance().clearAllData();
        driver = new ServiceDriver();
        // the window's layers are kept in a static array: clear what an earlier test left
        FloatingServiceUtil.dismiss(app);
        // Delivers the dismiss before any test begins, so no layer from an earlier test is still
        // in the window.
        deliver();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        // Intents sent while the screen is created and resumed reach the service before the caller
        // looks at it.
        deliver();
        return activity;
    }

    /** Hands the service every Intent the app sent, running the main looper, until none is left. */
    protected void deliver() {
        // Main-looper work can send further Intents, so idle first and then drain until deliver()
        // returns null.
        ServiceDriver.idle();
        while (driver.deliver() != null) ;
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        deliver();
    }

    /** The layer of this type as the floating window shows it, or null. */
    protected BaseLayer<?> layer(int type) {
        // Delivers pending Intents first, so the layer reflects every change the app has sent.
        deliver();
        // Read by field name: renaming the field in FloatingViewController breaks every test that
        // looks at layers.
        SparseArray<BaseLayer<?>> layers = ReflectionHelpers.getStaticField(FloatingViewController.class, "layerSparseArray");
        BaseLayer<?> layer = layers.get(type);
        if (layer == null) return null;
        View view = layer.getContentView();
        // Being in the array is not enough: the view's root must be one of the service's window
        // views, and the view must be visible.
        assertTrue("layer " + type + " is in an overlay window",
                driver.windowViews().contains(view.getRootView()) && view.getVisibility() == View.VISIBLE);
        return layer;
    }

    /** The config the window's layer was last displayed with. */
    protected FloatingLayerConfig shown(int type) {
        return ReflectionHelpers.getField(layer(type), "mConfig");
    }

    /**
     * Depth-first and pre-order, with the root itself included when it matches.
     */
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
