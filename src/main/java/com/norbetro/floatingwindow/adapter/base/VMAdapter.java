/*
 * Binds data items to rows through reusable view models: convert finds the item's position, reuses
 * or creates the view model cached there, has the subclass fill it from the item, then passes it
 * to the binder, which also gives the row layout.
 */
package com.norbetro.floatingwindow.adapter.base;

import android.util.SparseArray;

import com.blankj.utilcode.util.ReflectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.viewbinder.base.BaseViewBinder;

public abstract class VMAdapter<DataModelClass, ViewModelClass> extends BaseQuickAdapter<DataModelClass, BaseViewHolder> {

    private BaseViewBinder<ViewModelClass> binder;
    private Class<ViewModelClass> viewModelClassClass;

    /**
     * Holds one view model per position; each rebind overwrites the cached one in place.
     */
    private SparseArray<ViewModelClass> reusePool = new SparseArray<>();

    public VMAdapter(BaseViewBinder binder, Class<ViewModelClass> clazz) {
        super(binder.layoutId(), null);
        this.binder = binder;
        this.viewModelClassClass = clazz;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModelClass item) {
        // A result of -1 means the item is not in the data list, so the row is left unbound.
        int index = getData().indexOf(item);
        if(index == -1){
            return;
        }
        ViewModelClass viewModel = reusePool.get(index);
        if(viewModel == null){
            viewModel = ReflectUtils.reflect(viewModelClassClass).newInstance().get();
            if(viewModel == null){
                return;
            }
            reusePool.put(index, viewModel);
        }
        convertToViewModel(viewModel, item);
        bindCell(helper, viewModel, index);
    }

    protected void bindCell(BaseViewHolder helper, ViewModelClass vm, int index) {
        binder.onBind(helper, vm, index);
    }

    protected abstract void convertToViewModel(ViewModelClass vm, DataModelClass data);

}
