/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and drives paged loading. Pull-to-refresh and
 * triggerRefresh call the delegate's loadData with true for a reload, and load-more requests call
 * it with false for the next page. The caller then passes the fetched page to onUpdateData, which
 * replaces or appends adapter data, ends the load-more and refresh indicators, and installs an
 * empty view when no items remain. Without an adapter, autoRefresh and onUpdateData return early;
 * without a delegate, no data is requested.
 */
package com.norbetro.floatingwindow.view.flow;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.base.util.UIThreadUtil;
import com.norbetro.floatingwindow.R;

import java.util.Collection;

public class FlowRecyclerView<T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefresh;

    private EmptyViewCreator emptyViewCreator;

    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    private FlowRecyclerViewDelegate delegate;

    private boolean ignoreNoNetwork;

    public FlowRecyclerView(Context context) {
        this(context, null);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_flow_recyleview, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.adapter = adapter;

        if (adapter != null) {
            // Writes null into the adapter's mRecyclerView field by reflection before load-more is
            // tied to this recyclerView. The field name must match the adapter library's, or the
            // reflective write fails.
            ReflectUtils.reflect(adapter).field("mRecyclerView", null);
            adapter.setOnLoadMoreListener(FlowRecyclerView.this, recyclerView);
        }

        // A null adapter detaches the list without registering load-more.
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public EmptyViewCreator getEmptyViewCreator() {
        return emptyViewCreator;
    }

    public void setEmptyViewCreator(EmptyViewCreator emptyViewCreator) {
        this.emptyViewCreator = emptyViewCreator;
    }

    /**
     * Refreshes only when the adapter holds no items, after a 300 ms delay posted to the UI
     * thread. An adapter with 3 items leaves everything as it is.
     */
    public void autoRefresh() {
        if (adapter == null) {
            return;
        }

        int size = adapter.getData().size();
        if (size == 0) {
            UIThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    triggerRefresh();
                }
            }, 300L);
        }
    }

    public void triggerRefresh() {
        if (swipeRefresh != null) {
            // setRefreshing(true) shows the spinner but does not call onRefresh, so refreshData is
            // called explicitly below.
            swipeRefresh.setRefreshing(true);
        }

        refreshData();
    }

    private void refreshData() {
        if (getDelegate() != null) {
            getDelegate().loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Re-enables load-more, so a list that hit its last page can page again after a swipe.
            // triggerRefresh does not do this.
            adapter.setEnableLoadMore(true);
        }
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (getDelegate() != null) {
            getDelegate().loadData(false);
        }
    }

    /**
     * Must be called by the delegate after each loadData, including with an empty page, or the
     * spinners never stop. For example, isReload true with lastPage true replaces all data and
     * ends paging.
     */
    public void onUpdateData(Collection<? extends T> data, boolean isReload, boolean lastPage) {
        if (adapter == null) {
            return;
        }

        if (isReload) {
            adapter.replaceData(data);
        } else {
            adapter.addData(data);
        }
        // Ends the current load-more before loadMoreEnd(false) marks the end of paging with the
        // footer left visible.
        adapter.loadMoreComplete();

        if (lastPage) {
            adapter.loadMoreEnd(false);
        }

        // Checked after the data update. A count of 0 installs a placeholder, and with no creator
        // nothing is shown.
        if (adapter.getItemCount() == 0) {
            setEmptyView();
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void setEmptyView() {
        EmptyViewCreator emptyViewCreator = getEmptyViewCreator();
        if (emptyViewCreator == null) {
            return;
        }

        boolean isNetWorkConnect = NetworkUtils.isConnected();

        View emptyView = null;

        // When offline and ignoreNoNetwork is false, the network view is tried first. If the
        // creator returns null there, the no-data view is used.
        if (!ignoreNoNetwork && !isNetWorkConnect) {
            // The recyclerView's parent is passed as the container, so the inflated view gets
            // matching layout params.
            emptyView = emptyViewCreator.createNoneNetworkView((ViewGroup) recyclerView.getParent());
        }
        if (emptyView == null) {
            emptyView = emptyViewCreator.createNoneDataView((ViewGroup) recyclerView.getParent());
        }
        if (emptyView == null) {
            return;
        }

        adapter.setEmptyView(emptyView);
    }

    public FlowRecyclerViewDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(FlowRecyclerViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * When true, an offline empty list shows the no-data view instead of the network view.
     */
    public void setIgnoreNoNetwork(boolean ignoreNoNetwork) {
        this.ignoreNoNetwork = ignoreNoNetwork;
    }

    /**
     * Receives true from refresh paths and false from load-more requests.
     */
    public interface FlowRecyclerViewDelegate {
        void loadData(boolean isReload);
    }
}
