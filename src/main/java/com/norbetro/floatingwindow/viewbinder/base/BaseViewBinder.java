/*
 * Per-type cell contract: layoutId names the layout to inflate, and onBind fills a holder with one
 * item.
 */
package com.norbetro.floatingwindow.viewbinder.base;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseViewBinder<ViewModel> {

    public abstract int layoutId();

    public abstract void onBind(BaseViewHolder holder, ViewModel data, int position);
}
