/*
 * Turns a subclass's adapter, paging data manager, layout setup and empty view into one
 * full-screen FlowRecyclerView list. Control loops between view and data: the view asks for a page
 * through loadData, the fragment forwards that to the data manager, and the manager answers
 * through onUpdateData. onUpdateData hands the appended items, the reload flag and the last-page
 * state back to the view. The adapter and manager are made once and kept across view rebuilds,
 * while a new view is built on every onCreateView and told to auto-refresh on every resume.
 */
package com.norbetro.floatingwindow.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;

public abstract class BaseFlowFragment<T> extends BaseFragment implements FlowRecyclerView.FlowRecyclerViewDelegate, PagingDataManager.DataManagerListener<T> {
    protected FlowRecyclerView<T> pagingView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private PagingDataManager<T> dataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pagingView = new FlowRecyclerView<>(getActivity());
        pagingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        configFlowRecylerView();
        return pagingView;
    }

    /**
     * Adapter and manager are only created when null, so a rebuilt view reuses the same instances.
     * The subclass's configPagerView runs before the adapter, delegate and empty view are
     * attached.
     */
    private void configFlowRecylerView(){
        if (mAdapter == null) {
            mAdapter = createAdapter();
        }
        if (dataManager == null) {
            dataManager = createDataManager();
            dataManager.setListener(this);
        }
        configPagerView(pagingView);
        pagingView.setAdapter(mAdapter);
        pagingView.setDelegate(this);
        pagingView.setEmptyViewCreator(createEmptyViewCreator());
    }

    @Override
    public void onUpdateData(PagingDataManager<T> dataManager, boolean reload) {
        pagingView.onUpdateData(dataManager.getAppendList(), reload, dataManager.isLastPage());
    }

    @Override
    public void loadData(boolean reload) {
        dataManager.loadData(reload);
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept adapter from the view being torn down, since the same adapter is
        // handed to the next view built in onCreateView.
        if (pagingView != null) {
            pagingView.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagingView != null) {
            pagingView.autoRefresh();
        }
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();
    protected abstract PagingDataManager<T> createDataManager();
    protected abstract void configPagerView(FlowRecyclerView<T> pagerView);
    protected abstract EmptyViewCreator createEmptyViewCreator();

    /**
     * Only valid after onCreateView has run, since pagingView is null until then.
     */
    public void ignoreNoNetworkHint(){
        pagingView.setIgnoreNoNetwork(true);
    }

    public FlowRecyclerView<T> getPagingView() {
        return pagingView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public PagingDataManager<T> getDataManager() {
        return dataManager;
    }
}
