/*
 * Spaces grid cells by giving every item the same inset on all four sides, half the margin in
 * pixels.
 */
package com.norbetro.floatingwindow.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每个单元四周各留一半间距，相邻单元之间正好一个间距
 */
public class GridMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfMargin;

    public GridMarginItemDecoration(Context context, float marginDp) {
        // Example: 8 dp at density 2.75 is 22 px, halved to 11 px per side. Neighbours then sit 22
        // px apart, and the outer edges get 11 px.
        halfMargin = Math.round(marginDp * context.getResources().getDisplayMetrics().density / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfMargin, halfMargin, halfMargin, halfMargin);
    }
}
