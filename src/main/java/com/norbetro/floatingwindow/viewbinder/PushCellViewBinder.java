/*
 * Binds a push-message row. The icon is loaded from its URL through WebImageUtil, and the title
 * and content text are set directly. The row uses neither the position nor any click handling, so
 * it is purely a display of the three item fields.
 */
package com.norbetro.floatingwindow.viewbinder;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.PushCellViewInfo;
import com.norbetro.floatingwindow.util.WebImageUtil;
import com.norbetro.floatingwindow.viewbinder.base.BaseViewBinder;

public class PushCellViewBinder extends BaseViewBinder<PushCellViewInfo> {

    @Override
    public int layoutId() {
        return R.layout.cell_push;
    }

    @Override
    public void onBind(BaseViewHolder holder, PushCellViewInfo data, int position) {
        WebImageUtil.loadWebImage((ImageView) holder.getView(R.id.iv_icon), data.getIconUrl());
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_content, data.getContent());
    }
}
