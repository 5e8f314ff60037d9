/*
 * Synchronous requester: requestData fetches a page through the subclass hook requestPage, then
 * passes the list straight to the manager's receiveData.
 */
package com.norbetro.floatingwindow.logic.flow;

import java.util.List;

public abstract class NormalDataRequester<T> implements IDataRequester<T> {

    @Override
    public void requestData(final PagingDataManager<T> requester, int page, int pageSize) {
        List<T> items = requestPage(requester, page, pageSize);
        requester.receiveData(items); // 提交过去
    }

    /**
     * Runs on the caller's thread; the returned list is handed on as is.
     */
    protected abstract List<T> requestPage(final PagingDataManager<T> requester, int page, int pageSize);

}
