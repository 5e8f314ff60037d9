package com.norbetro.floatingwindow.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.util.KeyValueUtil;
import com.norbetro.floatingwindow.util.SaveConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingSceneManagerTest {
    private final FloatingSceneManager manager = FloatingSceneManager.getInstance();

    @Before
    public void setUp() {
        AppHost.init();
        restart();
    }

    // the manager is a singleton: a restart is a manager that has not read its scene yet
    private void restart() {
        ReflectionHelpers.setField(manager, "scene", null);
    }

    private static FloatingLayerConfig layer(int type) {
        FloatingLayerConfig c = new FloatingLayerConfig();
        c.setType(type);
        return c;
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (FloatingLayerConfig c : manager.composeDisplayList()) types.add(c.getType());
        return types;
    }

    @Test
    public void currentSceneAndBlackListSurviveRestart() {
        manager.setLayerConfig(6, layer(6001));
        manager.setLayerConfig(1, layer(1001));
        manager.setLayerConfig(9, layer(9001));
        shadowOf(Looper.getMainLooper()).idle(); // the save is posted to the main thread
        restart();
        assertEquals(Arrays.asList(1001, 9001, 6001), types());

        assertNull(KeyValueUtil.getAppBlackList());
        KeyValueUtil.setAppBlackList(new ArrayList<>(Arrays.asList("com.tencent.mm", "com.android.chrome")));
        assertEquals(Arrays.asList("com.tencent.mm", "com.android.chrome"), KeyValueUtil.getAppBlackList());
    }

    @Test
    public void removeAllLayerOnUnreadSceneClearsSavedScene() {
        manager.setLayerConfig(1, layer(1001));
        shadowOf(Looper.getMainLooper()).idle();
        restart();
        manager.removeAllLayer(org.robolectric.RuntimeEnvironment.getApplication()); // saves a null scene
        shadowOf(Looper.getMainLooper()).idle();
        restart();
        assertEquals(0, manager.getLayerCount());
    }

    private static void typeAndSave(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = find(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void sceneSavedUnderNameIsListedAppliedAndRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.setLayerConfig(2, layer(2001));
        manager.setLayerConfig(1, layer(1001));
        shadowOf(Looper.getMainLooper()).idle();
        SaveConfigUtil.showInputDialog(activity);
        typeAndSave("夜晚");

        manager.removeAllLayer(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.getLayerCount());

        List<FloatingSceneConfig> configs = SaveConfigUtil.getAllSceneConfig();
        assertEquals(1, configs.size());
        assertEquals("夜晚", configs.get(0).getName());
        manager.applyScene(configs.get(0).getSceneModel());
        assertEquals(Arrays.asList(1001, 2001), types());
        Intent shown = shadowOf(activity.getApplication()).getNextStartedService();
        while (shadowOf(activity.getApplication()).peekNextStartedService() != null) {
            shown = shadowOf(activity.getApplication()).getNextStartedService();
        }
        assertEquals(FloatingService.ACTION_UPDATE_CONFIG, shown.getAction());

        SaveConfigUtil.removeConfig(configs.get(0));
        assertTrue(SaveConfigUtil.getAllSceneConfig().isEmpty());
    }
}
