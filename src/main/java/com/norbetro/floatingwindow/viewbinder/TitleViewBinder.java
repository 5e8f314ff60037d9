/*
 * Binds a section heading that shows the item name. The divider is hidden at position 0, so only
 * headings after the first are separated from the rows above them.
 */
package com.norbetro.floatingwindow.viewbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.TitleViewInfo;
import com.norbetro.floatingwindow.viewbinder.base.BaseViewBinder;

public class TitleViewBinder extends BaseViewBinder<TitleViewInfo> {
    @Override
    public int layoutId() {
        return R.layout.cell_scene_config;
    }

    @Override
    public void onBind(BaseViewHolder holder, TitleViewInfo data, int position) {
        holder.setVisible(R.id.dividing, position > 0);
        holder.setText(R.id.tv_title, data.getName());
    }
}
