/*
 * Sets up a RecyclerView as a vertical two-column grid, with a margin decoration between cells and
 * equal 8 dp padding on all four sides of the list.
 */
package com.norbetro.floatingwindow.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetro.floatingwindow.view.decoration.GridMarginItemDecoration;

public class LayoutManagerHelper {

    public static void layoutWallpaperRecyclerView(Context context, RecyclerView recyclerView) {

        // A null view makes the call a no-op.
        if (recyclerView == null) {
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        GridMarginItemDecoration marginDecoration = new GridMarginItemDecoration(context, 8f);
        recyclerView.addItemDecoration(marginDecoration);

        context.getResources();
        // Converts 8 dp to pixels for the current screen density, for example 24 px at density 3.
        int margin = SizeUtils.dp2px(8);
        recyclerView.setPadding(margin, margin, margin, margin);
    }
}
