/*
 * Shows push messages as a paged vertical list. The base flow fragment takes its adapter, data
 * manager, layout setup and empty-view creator from the overrides here. Pages come from the push
 * list requester starting at page 1, each PushBean is mapped to a PushCellViewInfo for display,
 * and tapping a row hands the item's action to RouterCenter to open.
 */
package com.norbetro.floatingwindow.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.viewinfo.PushCellViewInfo;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.logic.RouterCenter;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.NormalEmptyViewCreator;
import com.norbetro.floatingwindow.viewbinder.PushCellViewBinder;

public class PushListFragment extends BaseFlowFragment<PushBean> {

  @Override
  protected BaseQuickAdapter<PushBean, BaseViewHolder> createAdapter() {
    VMAdapter<PushBean, PushCellViewInfo> adapter = new VMAdapter<PushBean, PushCellViewInfo>(new PushCellViewBinder(), PushCellViewInfo.class) {
      @Override
      protected void convertToViewModel(PushCellViewInfo vm, PushBean dm) {
        // Only the title, content and icon are copied into the cell's view model.
        vm.setTitle(dm.getTitle());
        vm.setContent(dm.getContent());
        vm.setIconUrl(dm.getIcon());
      }
    };
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions at or beyond the data size are ignored, so a tap outside the loaded items does
        // nothing.
        if (position < adapter.getData().size()) {
          PushBean push = (PushBean) adapter.getData().get(position);
          RouterCenter.getInstance().startUrlScheme(getActivity(), push.getAction());
        }
      }
    });
    return adapter;
  }

  @Override
  protected PagingDataManager<PushBean> createDataManager() {
    PagingDataManager dataManager = new PagingDataManager<>(RequesterFactory.createPushListRequester(getActivity()));
    // The first request asks for page 1.
    dataManager.setFirstPageIndex(1);
    return dataManager;
  }

  @Override
  protected void configPagerView(FlowRecyclerView<PushBean> pagerView) {
    pagerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override
  protected EmptyViewCreator createEmptyViewCreator() {
    return new NormalEmptyViewCreator(R.string.none_push_list, R.string.no_network);
  }
}
