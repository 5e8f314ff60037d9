/*
 * Checks that FloatingSceneManager saves the current scene and reads it back after a restart, and
 * that the app blacklist is stored. The manager is a singleton, so a restart is made by clearing
 * its read scene through reflection, and saves, which are posted to the main thread, are run by
 * idling the main looper before that. One test also shows how a layer set before the scene is read
 * acts when multi effect is off.
 */
package com.norbetro.floatingwindow.logic;

import android.os.Looper;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.util.KeyValueUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingSceneManagerTest {
    /**
     * One instance is shared by every test, which is why setUp resets its scene.
     */
    private final FloatingSceneManager manager = FloatingSceneManager.getInstance();

    @Before
    public void setUp() {
        // AppHost.init sets up the application before the manager reads or writes storage.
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

    /**
     * Lists the layer types in the order composeDisplayList returns them.
     */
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
        // A worked order: layers set in the order 6, 1, 9 with types 6001, 1001 and 9001 come back
        // as 1001, 9001, 6001.
        assertEquals(Arrays.asList(1001, 9001, 6001), types());

        // Before any save, the stored blacklist is null, not an empty list.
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
        // After the next restart nothing is read back, so the cleared scene was saved.
        assertEquals(0, manager.getLayerCount());
    }

    @Test
    public void withoutMultiEffectALayerSetBeforeTheSceneIsReadReplacesTheSavedOnes() {
        manager.setLayerConfig(1, layer(1001));
        shadowOf(Looper.getMainLooper()).idle();
        restart();
        // With multi effect off, a layer set before the saved scene is read replaces the saved
        // layers, so 1001 is gone and only 6001 is left.
        com.norbetro.base.constant.SettingConfig.setMutilEffect(false);
        manager.setLayerConfig(6, layer(6001));
        assertEquals(Arrays.asList(6001), types());
    }
}
