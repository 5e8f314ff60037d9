/*
 * Base adapter for image cards shown as RemoteImageCardViewInfo view models. After the standard
 * cell binding, each card is resized for a two-column grid. Subclasses provide the conversion from
 * T.
 */
package com.norbetro.floatingwindow.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.layout.ListLayoutHelper;
import com.norbetro.floatingwindow.viewbinder.base.BaseViewBinder;

public abstract class ImageFlowAdapter<T> extends VMAdapter<T, RemoteImageCardViewInfo> {

    public ImageFlowAdapter(BaseViewBinder itemViewBinder) {
        super(itemViewBinder, RemoteImageCardViewInfo.class);
    }


    @Override
    protected void bindCell(BaseViewHolder helper, RemoteImageCardViewInfo vm, int index) {
        // The default binding runs first; the two-column layout adjustment is applied to the bound
        // cell afterwards.
        super.bindCell(helper, vm, index);
        ListLayoutHelper.layoutCardView2Column(helper);
    }
}
