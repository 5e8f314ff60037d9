/*
 * Contract for fetching one page of items and handing them to a PagingDataManager.
 */
package com.norbetro.floatingwindow.logic.flow;

public interface IDataRequester<T> {

    void requestData(final PagingDataManager<T> requester, int page, int pageSize);
}
