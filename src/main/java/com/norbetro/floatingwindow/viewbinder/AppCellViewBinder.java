/*
 * Binds one app row: name, icon, and a checkbox whose selected state mirrors the item's selection.
 */
package com.norbetro.floatingwindow.viewbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.AppCellViewInfo;
import com.norbetro.floatingwindow.viewbinder.base.BaseViewBinder;

public class AppCellViewBinder extends BaseViewBinder<AppCellViewInfo> {

    @Override
    public int layoutId() {
        return R.layout.cell_app;
    }

    @Override
    public void onBind(BaseViewHolder holder, AppCellViewInfo data, int position) {
        holder.setText(R.id.tv_app_name, data.getAppName());
        holder.setImageDrawable(R.id.iv_app_icon, data.getAppIcon());
        holder.getView(R.id.iv_checkbox).setSelected(data.isSelect());
        // Position 0 hides the line, so the first row has no separator above it.
        holder.setVisible(R.id.iv_top_line, position != 0);
        // Checkbox taps are reported through the adapter's item-child click callback.
        holder.addOnClickListener(R.id.iv_checkbox);
    }
}
