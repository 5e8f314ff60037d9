package com.norbetro.floatingwindow.download;

import android.app.Application;

import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.remote.YDServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.ResourceServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagersTest {
    private ResourceServer server;
    private Application app;
    private final Boolean[] result = new Boolean[1];

    @Before
    public void setUp() throws Exception {
        app = AppHost.init();
        server = ResourceServer.start();
        server.pointApp();
        YDServer.init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadedWallpaperAndThemeAreListedAndRemoved() throws Exception {
        LocalResourceManager local = LocalResourceManager.getInstance();
        WallpaperBean wallpaper = YDServer.searchWallpaper(102).getData().getItem();
        new DownloadWallpaperManager((bean, ok) -> result[0] = ok).downloadWallpaper(app, wallpaper);
        AppHost.await(() -> result[0] != null);
        assertTrue(result[0]);
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/catalogue/sea.png").toPath()),
                Files.readAllBytes(new File(local.queryAllLocalWallpaper().get(0).getLocalPath()).toPath()));

        result[0] = null;
        WXThemeBean theme = YDServer.searchWXTheme(201).getData().getItem();
        new DownloadWXThemeManager((bean, ok) -> result[0] = ok).downloadWXTheme(app, theme);
        AppHost.await(() -> result[0] != null);
        assertTrue(result[0]);
        String[] unpacked = new File(local.queryAllLocalWXTheme().get(0).getLocalPath()).list();
        Arrays.sort(unpacked);
        assertEquals(Arrays.asList("sakura_b.png", "sakura_t.png"), Arrays.asList(unpacked));

        local.removeLocalWallpaper(102);
        local.removeLocalWXTheme(201);
        assertTrue(local.queryAllLocalWallpaper().isEmpty());
        assertTrue(local.queryAllLocalWXTheme().isEmpty());
    }
}
