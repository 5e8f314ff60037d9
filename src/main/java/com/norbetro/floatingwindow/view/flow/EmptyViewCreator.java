/*
 * Builds the placeholder views shown when a list is empty.
 */
package com.norbetro.floatingwindow.view.flow;

import android.view.View;
import android.view.ViewGroup;

public interface EmptyViewCreator {
    View createNoneNetworkView(ViewGroup container);

    View createNoneDataView(ViewGroup container);
}
