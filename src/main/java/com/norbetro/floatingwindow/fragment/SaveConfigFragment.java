/*
 * Lists saved floating scene configurations by name and lets the user apply or delete them. The
 * base flow fragment builds the list from the adapter and data manager given here. Tapping a title
 * applies its scene through FloatingSceneManager and posts a FLOATING_SCENE_STATE_CHANGE event. A
 * long press asks for confirmation, then removes the config through SaveConfigUtil and drops its
 * row from the list.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.bean.viewinfo.TitleViewInfo;
import com.norbetro.floatingwindow.event.StateChangeEvent;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.util.SaveConfigUtil;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.NormalEmptyViewCreator;
import com.norbetro.floatingwindow.viewbinder.TitleViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SaveConfigFragment extends BaseFlowFragment<FloatingSceneConfig> {

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The base class builds the view first, and ignoreNoNetworkHint is called only after that.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ignoreNoNetworkHint();
    return view;
  }

  @Override
  protected BaseQuickAdapter<FloatingSceneConfig, BaseViewHolder> createAdapter() {
    final VMAdapter<FloatingSceneConfig, TitleViewInfo> titleAdapter =
        new VMAdapter<FloatingSceneConfig, TitleViewInfo>(new TitleViewBinder(),
            TitleViewInfo.class) {
          @Override
          protected void convertToViewModel(TitleViewInfo vm, FloatingSceneConfig dm) {
            // Only the config's name reaches the row.
            vm.setName(dm.getName());
          }

          @Override
          protected void bindCell(BaseViewHolder helper, TitleViewInfo viewInfo,
              int itemPosition) {
            // Super binds the name first. Registering tv_title for click and long click is what
            // makes the item-child listeners below fire for it.
            super.bindCell(helper, viewInfo, itemPosition);
            helper.addOnLongClickListener(R.id.tv_title);
            helper.addOnClickListener(R.id.tv_title);
          }
        };
    titleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check skips a position past the current data.
        if (position < adapter.getData().size()) {
          FloatingSceneConfig config = (FloatingSceneConfig) adapter.getData().get(position);
          FloatingSceneBean sceneModel = config.getSceneModel();
          // The scene is applied before the event is posted, so subscribers receive the event
          // after the change has been made.
          FloatingSceneManager.getInstance().applyScene(sceneModel);
          EventBus.getDefault().post(new StateChangeEvent(StateChangeEvent.FLOATING_SCENE_STATE_CHANGE));
        }
      }
    });
    titleAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
      @Override
      public boolean onItemChildLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.delete_config)
            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Checked again when the button is pressed, since the list may have changed while
                // the dialog was open. The config is removed through SaveConfigUtil before its row
                // leaves the adapter.
                if (position < adapter.getData().size()) {
                  FloatingSceneConfig config = (FloatingSceneConfig) adapter.getData().get(position);
                  SaveConfigUtil.removeConfig(config);
                  adapter.remove(position);
                }
              }
            }).setNegativeButton(R.string.cancel, null).create().show();
        // Returning true marks the long press as handled, whether or not the user later confirms.
        return true;
      }
    });
    return titleAdapter;
  }

  @Override
  protected PagingDataManager<FloatingSceneConfig> createDataManager() {
    // Built with the application context from Utils.getApp() rather than the activity.
    return new PagingDataManager<>(RequesterFactory.createSceneConfigRequester(Utils.getApp()));
  }

  @Override
  protected void configPagerView(FlowRecyclerView<FloatingSceneConfig> pagerView) {
    pagerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override
  protected EmptyViewCreator createEmptyViewCreator() {
    // Passes 0 where PushListFragment passes a no-network string resource.
    return new NormalEmptyViewCreator(R.string.none_scene_config, 0);
  }

}
