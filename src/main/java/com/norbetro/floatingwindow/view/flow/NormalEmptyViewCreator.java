/*
 * Builds both empty-state views from one shared layout, differing only in the string resource
 * placed in its text view. The constructor takes the no-data title first and the network title
 * second.
 */
package com.norbetro.floatingwindow.view.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class NormalEmptyViewCreator implements EmptyViewCreator {
    private int noneNetworkTitleRes;
    private int noneDataTitleRes;

    public NormalEmptyViewCreator(int noneDataTitleRes, int noneNetworkTitleRes) {
        this.noneNetworkTitleRes = noneNetworkTitleRes;
        this.noneDataTitleRes = noneDataTitleRes;
    }

    @Override
    public View createNoneNetworkView(ViewGroup container) {
        return createEmptyView(container, noneNetworkTitleRes);
    }

    @Override
    public View createNoneDataView(ViewGroup container) {
        return createEmptyView(container, noneDataTitleRes);
    }

    private View createEmptyView(ViewGroup container, int resourceId) {
        // attachToRoot is false, so the container only supplies layout params and the adapter
        // attaches the view itself.
        View emptyView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_empty, container, false);
        TextView titleTextView = (TextView) emptyView.findViewById(R.id.tv_content);
        // resourceId is used as a string resource id, so it must name an existing string.
        titleTextView.setText(resourceId);
        return emptyView;
    }
}
