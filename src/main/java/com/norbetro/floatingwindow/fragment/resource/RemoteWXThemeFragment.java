/*
 * Shows remote WeChat themes fetched page by page from page 1, each card previewable or
 * applicable. A card tap opens the preview screen. A child click first looks the theme up in the
 * local resource manager by resource id, then either applies the stored copy at once or starts a
 * download behind a wait dialog. The download manager calls back into onFinishDownloadWXTheme,
 * which closes the dialog and then applies the downloaded theme or shows a failure toast.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.constant.StatisticConstant;
import com.norbetro.floatingwindow.download.DownloadWXThemeManager;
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
 * 远程资源微信主题
 */

public class RemoteWXThemeFragment extends BaseFlowFragment<WXThemeBean> implements DownloadWXThemeManager.DownloadWXThemeListener {
    /**
     * Built with the fragment as its listener, so each finished download lands in
     * onFinishDownloadWXTheme.
     */
    private DownloadWXThemeManager downloadWXThemeManager = new DownloadWXThemeManager(this);

    @Override
    protected BaseQuickAdapter<WXThemeBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<WXThemeBean> adapter = new ImageFlowAdapter<WXThemeBean>(new RemoteImageCardViewBinder()) {
            @Override
            protected void convertToViewModel(RemoteImageCardViewInfo viewInfo, WXThemeBean wxThemeBean) {
                // Remote items use convertRemoteImage; bindCell is not overridden, so this class
                // registers no child views itself.
                ViewModelConvertUtil.convertRemoteImage(wxThemeBean, viewInfo);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < adapter.getData().size()) {
                    final WXThemeBean model = (WXThemeBean) adapter.getData().get(position);
                    WXThemeBean localWXTheme = LocalResourceManager.getInstance().queryLocalWXTheme(model.getResId());
                    // A null lookup means no stored copy, so the theme is downloaded and applied
                    // from the callback; otherwise the stored file is applied at once.
                    if (localWXTheme == null) {
                        downloadWXThemeManager.downloadWXTheme(getContext(), model);
                        // The dialog stays up until onFinishDownloadWXTheme dismisses it, on
                        // success or on failure.
                        showWaitDialog("正在下载微信主题");
                    } else {
                        EditWechatThemeActivity.applyWXTheme(getActivity(), localWXTheme.getLocalPath());
                    }
                    // 应用微信主题统计
                    StatisticService.startWallpaperStatistic(StatisticConstant.EVENT_TYPE_DOWNLOAD, StatisticConstant.RESOURCE_WXTHEME, model.getResId());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < adapter.getData().size()) {
                    final WXThemeBean model = (WXThemeBean) adapter.getData().get(position);
                    // The preview gets the remote bean itself, not a stored copy.
                    PreviewWXThemeActivity.start(getActivity(), model);
                }
            }
        });
        return adapter;
    }

    @Override
    protected PagingDataManager<WXThemeBean> createDataManager() {
        PagingDataManager<WXThemeBean> manager = new PagingDataManager<WXThemeBean>(RequesterFactory.createWXThemeRequester(Utils.getApp()));
        // The remote requester's pages are counted from 1.
        manager.setFirstPageIndex(1);
        return manager;
    }

    @Override
    protected void configPagerView(FlowRecyclerView<WXThemeBean> pagerView) {
        LayoutManagerHelper.layoutWallpaperRecyclerView(getActivity(), pagerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyViewCreator() {
        // Unlike the local lists, a no-network string is given for the empty view.
        return new NormalEmptyViewCreator(R.string.none_remote_wallpaper, R.string.no_network);
    }

    @Override
    public void onFinishDownloadWXTheme(WXThemeBean moduleResource, boolean succ) {
        // The dialog is closed before branching, so both outcomes clear it.
        dismissWaitDialog();
        if (succ) {
            // Applies the path held on the bean handed back by the download manager.
            EditWechatThemeActivity.applyWXTheme(getActivity(), moduleResource.getLocalPath());
        } else {
            ToastUtils.showShort("微信主题下载失败");
        }
    }
}
