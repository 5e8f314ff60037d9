/*
 * Shows search results for one keyword as a paged two-column image grid. The keyword travels
 * through the fragment arguments: newInstance stores it under KEY_WORD, and createDataManager
 * reads it back to build a search requester whose paging starts at page 1. The base flow fragment
 * calls the create and config hooks to get the adapter, the data manager, the grid layout and the
 * empty view. Tapping a result opens the detail loader chosen by that result's resource type.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.constant.RemoteConstant;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.LayoutManagerHelper;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.util.ViewModelConvertUtil;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.NormalEmptyViewCreator;
import com.norbetro.floatingwindow.viewbinder.ImageCardViewBinder;

public class SearchResourceFragment extends BaseFlowFragment<SearchResultBean> {

    /**
     * Argument key shared by newInstance and getKeyword; both must use the same key, or the search
     * runs with a null keyword.
     */
    public static final String KEY_WORD = "KEY_WORD";

    public SearchResourceFragment() {

    }

    /**
     * Use this factory rather than the bare constructor, because getKeyword reads the keyword from
     * the arguments set here, and a fragment built without them has no arguments bundle.
     */
    public static SearchResourceFragment newInstance(String keyWorld) {
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyWorld);
        SearchResourceFragment fragment = new SearchResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<SearchResultBean, BaseViewHolder> createAdapter() {
        // Before the binder draws a card, ViewModelConvertUtil maps each result into the image
        // card's view info.
        ImageFlowAdapter<SearchResultBean> adapter = new ImageFlowAdapter<SearchResultBean>(new ImageCardViewBinder()) {
            @Override
            protected void convertToViewModel(RemoteImageCardViewInfo viewModel, SearchResultBean dataModel) {
                ViewModelConvertUtil.convertImage(dataModel, viewModel);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click position that lies past the end of the loaded data list.
                if (position < adapter.getData().size()) {
                    SearchResultBean model = (SearchResultBean) adapter.getData().get(position);
                    // Only wallpaper and WX theme results open a detail screen; a tap on any other
                    // resource type does nothing.
                    if (RemoteConstant.isWallpaper(model.getResType())) {
                        LoadResourceDetailActivity.startLoad(getActivity(), LoadResourceDetailActivity.LOAD_WALLPAPER, model.getResId());
                    } else if (RemoteConstant.isWXTheme(model.getResType())) {
                        LoadResourceDetailActivity.startLoad(getActivity(), LoadResourceDetailActivity.LOAD_WXTHEME, model.getResId());
                    }
                }
            }
        });

        return adapter;
    }

    @Override
    protected PagingDataManager<SearchResultBean> createDataManager() {
        PagingDataManager<SearchResultBean> pagerManager = new PagingDataManager<SearchResultBean>(
                RequesterFactory.createSearchWordRequester(getActivity(), getKeyword()));
        // Search pages are numbered from 1, so the first request asks for page 1 rather than 0.
        pagerManager.setFirstPageIndex(1);
        return pagerManager;
    }

    @Override
    protected void configPagerView(FlowRecyclerView<SearchResultBean> pagerView) {
        LayoutManagerHelper.layoutWallpaperRecyclerView(getActivity(), pagerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyViewCreator() {
        return new NormalEmptyViewCreator(R.string.none_search_list, R.string.no_network);
    }

    /**
     * Reads the keyword stored by newInstance, so it depends on the arguments having been set
     * before the data manager is created.
     */
    private String getKeyword() {
        return getArguments().getString(KEY_WORD);
    }

}
