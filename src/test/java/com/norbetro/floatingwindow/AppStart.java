package com.norbetro.floatingwindow;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.WelcomeActivity;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ResourceServer;
import standin.UserServer;

import static org.robolectric.Shadows.shadowOf;

/** The app's own start under Robolectric, with both server stand-ins running. */
public abstract class AppStart {
    /**
     * Started once per test class and shared by its tests.
     */
    protected static ResourceServer resources;
    protected static UserServer users;
    protected Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        resources = ResourceServer.start();
        users = UserServer.start();
    }

    @AfterClass
    public static void stopServers() {
        resources.stop();
        users.stop();
    }

    @Before
    public void pointApp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The app is pointed at the servers again before every test, after Utils is set up.
        resources.pointApp();
        users.pointApp();
        // the scene is cached by the singleton; a new app reads it back from its database
        ReflectionHelpers.setField(FloatingSceneManager.getInstance(), "scene", null);
        // ButterKnife's click debouncing is static: a click that an earlier test never let settle blocks all clicks
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Grants what the permission check asks for, so no permission dialog covers the screens. */
    protected void grantPermissions() {
        // These are the permissions the check asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
        // Overlay permission too, so the floating window can be shown.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Starts the launcher with the privacy question already answered. */
    protected ActivityController<WelcomeActivity> startWelcome(boolean firstStart) {
        // commit writes at once, so the value is stored before setup runs WelcomeActivity.
        app.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", firstStart).commit();
        return Robolectric.buildActivity(WelcomeActivity.class).setup();
    }

    /** WelcomeActivity on a later start: the splash answers "no ad" and MainActivity opens. */
    protected ActivityController<MainActivity> startMain() {
        grantPermissions();
        WelcomeActivity welcome = startWelcome(false).get();
        // Moving the clock 2100 ms lets the splash's delayed step run and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        // Built from the Intent WelcomeActivity started, so action and extras match a real start.
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** The view of one of MainActivity's tabs. */
    protected static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Only fragments added to the manager are seen. An absent tab throws an AssertionError
        // naming the class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** A tap: ButterKnife's click debouncing lets the next click through once the main looper has run. */
    protected static void click(View view) {
        // The looper runs first, so the debouncing from an earlier click has settled.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The layer lists sent to the floating window's service since the last call ("Off" for a dismiss). */
    protected List<String> windowCommands() {
        List<String> list = new ArrayList<>();
        Intent intent;
        // Drains the started-service queue. Intents with other actions are dropped, and a later
        // call sees only Intents started after this one.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (FloatingService.ACTION_UPDATE_CONFIG.equals(intent.getAction())) {
                list.add(intent.getStringExtra(FloatingService.EXTRA_PARAMS));
            } else if (FloatingService.ACTION_OFF.equals(intent.getAction())) {
                // A dismiss carries no layer list, so it is recorded as "Off".
                list.add("Off");
            }
        }
        return list;
    }
}
