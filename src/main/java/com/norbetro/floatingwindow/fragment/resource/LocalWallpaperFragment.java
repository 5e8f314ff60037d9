/*
 * Shows the images stored on the device in the shared wallpaper grid, loaded page by page through
 * a local requester, with the no-network hint switched off. A tap on a card's icon opens the
 * wallpaper editor on that image's local path. A long press asks for confirmation, then deletes
 * the image from the local resource manager and removes its row from the adapter. Before any item
 * is read, its position is checked against the adapter's data as it stands at that moment.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.LayoutManagerHelper;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.util.ViewModelConvertUtil;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.NormalEmptyViewCreator;
import com.norbetro.floatingwindow.viewbinder.ImageCardViewBinder;

/**
 * 本地图片
 */

public class LocalWallpaperFragment extends BaseFlowFragment<WallpaperBean> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call has to come first, because it creates pagingView, which
        // ignoreNoNetworkHint uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 本地资源不需要提示网络未连接
        ignoreNoNetworkHint();
        return view;
    }

    @Override
    protected BaseQuickAdapter<WallpaperBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<WallpaperBean> adapter = new ImageFlowAdapter<WallpaperBean>(new ImageCardViewBinder()) {
            @Override
            protected void convertToViewModel(RemoteImageCardViewInfo viewInfo, WallpaperBean wallpaperBean) {
                // Stored images go through convertImage; the remote lists use convertRemoteImage
                // instead.
                ViewModelConvertUtil.convertImage(wallpaperBean, viewInfo);
            }

            @Override
            protected void bindCell(BaseViewHolder helper, RemoteImageCardViewInfo content, int position) {
                super.bindCell(helper, content, position);
                // Registering the icon for both child events is what sends its taps and long
                // presses to the two child listeners below.
                helper.addOnLongClickListener(R.id.iv_icon);
                helper.addOnClickListener(R.id.iv_icon);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position beyond the current data is ignored rather than read.
                if (position < adapter.getData().size()) {
                    final WallpaperBean model = (WallpaperBean) adapter.getData().get(position);
                    // 无需预览直接应用
                    MainActivity.startEditWallpaper(getActivity(), model.getLocalPath());


                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The delete runs only on confirm; cancel has no listener and just closes the
                // dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete_wallpaper)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Data may change while the dialog is showing, so the position is
                                // checked once more at confirm time.
                                if (position < adapter.getData().size()) {
                                    final WallpaperBean model = (WallpaperBean) adapter.getData().get(position);
                                    // Storage is updated by resource id first, then the row is
                                    // dropped, keeping the grid in step with storage without
                                    // reloading.
                                    LocalResourceManager.getInstance().removeLocalWallpaper(model.getResId());
                                    adapter.remove(position);
                                }
                            }
                        }).setNegativeButton(R.string.cancel, null).create().show();
                // True tells the adapter the long press was handled.
                return true;
            }
        });
        return adapter;
    }

    @Override
    protected PagingDataManager<WallpaperBean> createDataManager() {
        // First page index is left at the manager's default, unlike the remote lists, which set 1.
        // The requester receives the application context.
        return new PagingDataManager<WallpaperBean>(RequesterFactory.createLocalWallpaperRequester(Utils.getApp()));
    }

    @Override
    protected void configPagerView(FlowRecyclerView<WallpaperBean> pagerView) {
        LayoutManagerHelper.layoutWallpaperRecyclerView(getActivity(), pagerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyViewCreator() {
        // 0 goes where the remote lists supply the no-network string.
        return new NormalEmptyViewCreator(R.string.none_local_wallpaper, 0);
    }

}
