/*
 * Tests YDServer and the requesters built by RequesterFactory against a local ResourceServer that
 * is started before and stopped after each test, with the app pointed at it. loadAll pages a
 * requester through PagingDataManager the way a list screen does, so the counts check both parsing
 * and where the server's paging ends. Direct YDServer calls and a statistic upload are checked
 * too, and a stopped server must give null or an empty list.
 */
package com.norbetro.floatingwindow.remote;

import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.logic.flow.IDataRequester;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.service.StatisticService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ResourceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YDServerTest {
    private ResourceServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        server = ResourceServer.start();
        server.pointApp();
        YDServer.init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Loads page after page as a list screen does; returns the items and counts the pages in pages[0]. */
    static <T> List<T> loadAll(IDataRequester<T> requester, int firstPage, int[] pages) throws Exception {
        // Each call builds its own manager, so successive calls share only the pages array.
        final PagingDataManager<T> dm = new PagingDataManager<>(requester);
        dm.setFirstPageIndex(firstPage);
        final List<T> all = new ArrayList<>();
        final int[] updates = {0};
        // getAppendList holds only the page just received, so appending it on each update rebuilds
        // the full list.
        dm.setListener((m, reload) -> { all.addAll(m.getAppendList()); updates[0]++; });
        dm.loadData(true);
        AppHost.await(() -> updates[0] == 1);
        // Loads until the manager marks a short, empty or null page as last; if the first page is
        // already last, the loop is skipped and the count is 1.
        while (!dm.isLastPage()) {
            int before = updates[0];
            dm.loadData(false);
            AppHost.await(() -> updates[0] == before + 1);
        }
        // Every listener call is counted, the reload included; for example, 12 wallpapers over two
        // pages give pages[0] = 2.
        pages[0] = updates[0];
        return all;
    }

    @Test
    public void listsSearchDetailsAndStatisticsComeFromTheServer() throws Exception {
        int[] pages = {0};
        List<WallpaperBean> wallpapers = loadAll(RequesterFactory.createWallpaperRequester(null), 1, pages);
        // 12 items over two pages with the last at resId 112, and download URLs that are absolute
        // under the served files path.
        assertEquals(12, wallpapers.size());
        assertEquals(2, pages[0]);
        assertEquals(112, wallpapers.get(11).getResId());
        assertTrue(wallpapers.get(0).getDownloadUrl().startsWith(server.url() + "files/"));

        List<WXThemeBean> themes = loadAll(RequesterFactory.createWXThemeRequester(null), 1, pages);
        assertEquals(11, themes.size());
        assertEquals(2, pages[0]);

        // A search for SAKURA gives 6 results, the first of resType 1.
        List<SearchResultBean> found = loadAll(RequesterFactory.createSearchWordRequester(null, "SAKURA"), 1, pages);
        assertEquals(6, found.size());
        assertEquals(1, found.get(0).getResType());

        List<PushBean> pushes = loadAll(RequesterFactory.createPushListRequester(null), 1, pages);
        assertEquals(3, pushes.size());
        assertEquals("New wallpapers", pushes.get(0).getTitle());

        assertEquals("Deep Sea 1", YDServer.searchWallpaper(102).getData().getItem().getResName());
        assertEquals(202, YDServer.searchWXTheme(202).getData().getItem().getResId());
        List<AdvertisingBean> ads = YDServer.getAdList(1, 1, 10).getData().getList();
        assertEquals(2, ads.size());
        assertEquals("searchresource://{\"keyword\":\"sea\"}", ads.get(0).getAction());
        assertEquals(2, YDServer.checkUpdate().getData().getVersionCode());
        assertEquals("standin-group", YDServer.getQQGroupInfo().getData().getKey());
        assertEquals(server.url() + "files/share.html", YDServer.getShareConfig().getData().getUrl());

        // The statistic is sent asynchronously, so the test waits until the server has counted one
        // for the arguments 1, 0, 101.
        StatisticService.startWallpaperStatistic(1, 0, 101);
        AppHost.await(() -> server.statisticCount(1, 0, 101) == 1);
    }

    @Test
    public void unreachableServerEndsTheListEmpty() throws Exception {
        int[] pages = {0};
        // With the server stopped, checkUpdate gives null, and a failed push-list load still ends
        // paging with no items, so loadAll returns instead of waiting on another page.
        server.stop();
        assertNull(YDServer.checkUpdate());
        assertTrue(loadAll(RequesterFactory.createPushListRequester(null), 1, pages).isEmpty());
    }
}
