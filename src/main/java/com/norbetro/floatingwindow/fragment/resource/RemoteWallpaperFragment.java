/*
 * Lists remote wallpapers requested page by page starting at page 1, each card open to preview or
 * use. Tapping the card opens the preview screen. A child click looks for a stored copy by
 * resource id in the local resource manager and either opens the editor on it straight away or
 * starts a download under a wait dialog. The download manager reports back through
 * onFinishDownloadWallpaper, which closes the dialog and then opens the editor on the downloaded
 * file or shows a failure toast.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.constant.StatisticConstant;
import com.norbetro.floatingwindow.download.DownloadWallpaperManager;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.LayoutManagerHelper;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.ViewModelConvertUtil;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.NormalEmptyViewCreator;
import com.norbetro.floatingwindow.viewbinder.RemoteImageCardViewBinder;

/**
 * 远程资源图片
 */

public class RemoteWallpaperFragment extends BaseFlowFragment<WallpaperBean> implements DownloadWallpaperManager.DownloadWallpaperListener {
    /**
     * Created with the fragment as its listener, so finished downloads are reported to
     * onFinishDownloadWallpaper.
     */
    private DownloadWallpaperManager downloadWallpaperManager = new DownloadWallpaperManager(this);

    @Override
    protected BaseQuickAdapter<WallpaperBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<WallpaperBean> adapter = new ImageFlowAdapter<WallpaperBean>(new RemoteImageCardViewBinder()) {
            @Override
            protected void convertToViewModel(RemoteImageCardViewInfo viewInfo, WallpaperBean wallpaperBean) {
                // Remote cards go through convertRemoteImage; with no bindCell override, this
                // class itself marks no child views.
                ViewModelConvertUtil.convertRemoteImage(wallpaperBean, viewInfo);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < adapter.getData().size()) {
                    final WallpaperBean model = (WallpaperBean) adapter.getData().get(position);
                    WallpaperBean localWallpaper = LocalResourceManager.getInstance().queryLocalWallpaper(model.getResId());
                    // No stored copy means a download whose callback opens the editor; a stored
                    // copy opens the editor immediately.
                    if (localWallpaper == null) {
                        downloadWallpaperManager.downloadWallpaper(getContext(), model);
                        // The dialog remains until onFinishDownloadWallpaper closes it, whether
                        // the download worked or not.
                        showWaitDialog("正在下载壁纸");
                    } else {
                        MainActivity.startEditWallpaper(getActivity(), localWallpaper.getLocalPath());
                    }
                    // 统计应用壁纸数量
                    StatisticService.startWallpaperStatistic(StatisticConstant.EVENT_TYPE_DOWNLOAD, StatisticConstant.RESOURCE_WALLPAPER, model.getResId());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < adapter.getData().size()) {
                    final WallpaperBean model = (WallpaperBean) adapter.getData().get(position);
                    // The preview is opened with the remote bean, not the stored one.
                    PreviewWallpaperActivity.start(getActivity(), model);
                }
            }
        });
        return adapter;
    }

    @Override
    protected PagingDataManager<WallpaperBean> createDataManager() {
        PagingDataManager<WallpaperBean> manager = new PagingDataManager<WallpaperBean>(RequesterFactory.createWallpaperRequester(Utils.getApp()));
        // Pages for the remote requester start at 1.
        manager.setFirstPageIndex(1);
        return manager;
    }

    @Override
    protected void configPagerView(FlowRecyclerView<WallpaperBean> pagerView) {
        LayoutManagerHelper.layoutWallpaperRecyclerView(getActivity(), pagerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyViewCreator() {
        // A no-network string is supplied here, where the local lists pass 0.
        return new NormalEmptyViewCreator(R.string.none_remote_wallpaper, R.string.no_network);
    }

    @Override
    public void onFinishDownloadWallpaper(WallpaperBean model, boolean succ) {
        // Dismissing first means the dialog is cleared on both success and failure.
        dismissWaitDialog();
        if (succ) {
            // Opens the editor on the local path carried by the bean returned from the download
            // manager.
            MainActivity.startEditWallpaper(getActivity(), model.getLocalPath());
        } else {
            ToastUtils.showShort("壁纸下载失败");
        }
    }
}
