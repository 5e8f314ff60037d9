/*
 * Tests the search screen against the local resource server. The keyword "night" must match
 * wallpaper 3 "Night City" and theme 205 "Night Sky", the only catalogue names containing it
 * regardless of case, listed in that order. A result opens LoadResourceDetailActivity, which
 * fetches the item by id and starts its preview. For an unknown id it instead finishes with a
 * failure toast. A keyword with no match leaves the data empty and shows a single empty-view row.
 */
package com.norbetro.floatingwindow.activity.resource;

import static com.norbetro.floatingwindow.activity.resource.ResourceTestSupport.itemChild;
import static com.norbetro.floatingwindow.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ResourceServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResourceActivityTest {

    /**
     * Opens the screen through its own static start from a plain Activity, so the keyword arrives
     * in the Intent the app builds.
     */
    private static SearchResourceActivity search(String keyword) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchResourceActivity.start(home, keyword);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchResourceActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listsMatchesShowsEmptyViewAndOpensTheDetail() throws Exception {
        ResourceServer server = ResourceTestSupport.startServer();
        try {
            ResourceTestSupport.initApp(server);
            SearchResourceActivity activity = search("night");
            // The keyword doubles as the toolbar title.
            assertEquals("night", activity.getToolBar().getTitle().toString());
            final BaseFlowFragment<SearchResultBean> list = (BaseFlowFragment<SearchResultBean>)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            await(() -> list.getAdapter().getData().size() == 2);
            List<SearchResultBean> found = list.getAdapter().getData();
            assertEquals(3, found.get(0).getResId());
            assertEquals(205, found.get(1).getResId());

            // a result opens LoadResourceDetailActivity, which loads it by id and opens its preview
            itemChild(list.getPagingView().getRecyclerView(), 0, 0).performClick();
            // The click starts LoadResourceDetailActivity with an action naming the resource kind,
            // not the preview directly.
            Intent load = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoadResourceDetailActivity.LOAD_WALLPAPER, load.getAction());
            final LoadResourceDetailActivity detail = Robolectric.buildActivity(LoadResourceDetailActivity.class, load).setup().get();
            // The detail screen loads asynchronously. Once it has started the preview with the
            // Night City bean, it is expected to be finishing.
            await(() -> shadowOf(detail).peekNextStartedActivity() != null);
            Intent preview = shadowOf(detail).getNextStartedActivity();
            assertEquals(PreviewWallpaperActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals("Night City", ((WallpaperBean) preview.getParcelableExtra(PreviewWallpaperActivity.MODEL_KEY)).getResName());
            assertTrue(detail.isFinishing());

            // an id the server doesn't have: no preview, the failure toast
            LoadResourceDetailActivity.startLoad(activity, LoadResourceDetailActivity.LOAD_WXTHEME, 999);
            // Id 999 lies outside the theme range 201 to 221, so the load fails. The screen
            // finishes without starting anything, and the toast's message view holds the
            // load-failure text.
            final LoadResourceDetailActivity missing = Robolectric.buildActivity(LoadResourceDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            await(missing::isFinishing);
            assertNull(shadowOf(missing).getNextStartedActivity());
            assertEquals("数据加载失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

            // no match: the empty view
            SearchResourceActivity none = search("zzz");
            final BaseFlowFragment<SearchResultBean> empty = (BaseFlowFragment<SearchResultBean>)
                    none.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The adapter counts one row while its data stays empty; that row is the empty view
            // showing the none_search_list string.
            await(() -> empty.getAdapter().getItemCount() == 1);
            TextView text = (TextView) itemChild(empty.getPagingView().getRecyclerView(), 0, R.id.tv_content);
            assertEquals(none.getString(R.string.none_search_list), text.getText().toString());
            assertEquals(0, empty.getAdapter().getData().size());
        } finally {
            // Stopped in finally, so the server stops even when an assertion above fails.
            server.stop();
        }
    }
}
