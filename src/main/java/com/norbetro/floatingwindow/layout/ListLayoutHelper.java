/*
 * Sizes a card cell's root view to full width, with a height that keeps a 360:270 ratio to the
 * screen width; for example, a screen 1080 px wide gives 1080 / 360 * 270 = 810 px tall.
 */
package com.norbetro.floatingwindow.layout;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;

public class ListLayoutHelper {

    public static void layoutCardView2Column(BaseViewHolder helper) {
        float screenWidth = ScreenUtils.getScreenWidth();
        float cardHeight = (screenWidth / 360f) * 270f;
        helper.getView(R.id.cell_root).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)cardHeight));
    }

}
