/*
 * Loads a list page by page. loadData chooses the page number and, on a single background thread,
 * asks the IDataRequester for that page; the requester answers by calling receiveData. receiveData
 * copies the items, runs the optional processing hook on the calling thread, then on the main
 * thread publishes the page as appendList, sets lastPage and advances nextPage before notifying
 * the listener. Listeners should read getAppendList and isLastPage inside onUpdateData, because
 * the next result replaces them.
 */
package com.norbetro.floatingwindow.logic.flow;

import com.blankj.utilcode.util.ThreadUtils;
import com.norbetro.base.util.UIThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载：在后台线程里逐页向 IDataRequester 要数据，结果在主线程交给监听者。
 * 返回空页或不满一页即为最后一页。
 */
public class PagingDataManager<T> {
    /**
     * A page shorter than this counts as the last one; with 10, a page of 7 items or of none ends
     * paging.
     */
    private static final int PAGE_SIZE = 10;

    private final IDataRequester<T> requester;
    private DataManagerListener<T> listener;
    private ReveiveProcessListener<T> processListener;
    /**
     * setFirstPageIndex also resets nextPage, so it should be called before the first load.
     */
    private int firstPageIndex = 0;
    private int nextPage;
    private boolean lastPage;
    private List<T> appendList = new ArrayList<>();

    // 正在后台请求的一页（只在后台线程读写）
    private int requestPage;
    private boolean requestReload;

    public PagingDataManager(IDataRequester<T> requester) {
        this.requester = requester;
        // nextPage advances only when a result arrives, so two loadData calls made before a reply
        // both request the same page.
        this.nextPage = firstPageIndex;
    }

    public void setFirstPageIndex(int firstPageIndex) {
        this.firstPageIndex = firstPageIndex;
        this.nextPage = firstPageIndex;
    }

    public void setListener(DataManagerListener<T> listener) {
        this.listener = listener;
    }

    public void setReveiveProcessListener(ReveiveProcessListener<T> processListener) {
        this.processListener = processListener;
    }

    public void loadData(final boolean reload) {
        // A reload always restarts from firstPageIndex, for example 0; otherwise the page after
        // the last one received is used, for example 3 after page 2 has arrived.
        final int page = reload ? firstPageIndex : nextPage;
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // The page and reload flag are recorded on the worker thread so that receiveData
                // can tell which request it is answering. The single-thread pool runs one request
                // at a time, so when the requester answers within requestData these fields
                // describe that request.
                requestPage = page;
                requestReload = reload;
                requester.requestData(PagingDataManager.this, page, PAGE_SIZE);
            }
        });
    }

    /**
     * 由 IDataRequester 在后台线程回调，items 可为 null
     */
    public void receiveData(List<T> items) {
        // The items are copied into a new list so later changes to the caller's list do not reach
        // the listener; null becomes an empty list and therefore marks the last page.
        final List<T> list = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        final boolean isLast = list.size() < PAGE_SIZE;
        if (processListener != null) {
            // isLast has already been decided from the raw count, so a hook that filters items out
            // does not end paging early.
            processListener.onProcess(list);
        }
        // Captured into locals now because the posted runnable runs later, after a further request
        // may have overwritten these fields.
        final int page = requestPage;
        final boolean reload = requestReload;
        UIThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                appendList = list;
                lastPage = isLast;
                // The next page is counted from the page this answer belongs to, so after a reload
                // that returned page 0, the next load asks for page 1.
                nextPage = page + 1;
                if (listener != null) {
                    listener.onUpdateData(PagingDataManager.this, reload);
                }
            }
        });
    }

    public List<T> getAppendList() {
        return appendList;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public interface DataManagerListener<T> {
        void onUpdateData(PagingDataManager<T> dm, boolean reload);
    }

    public interface ReveiveProcessListener<T> {
        void onProcess(List<T> dataList);
    }
}
