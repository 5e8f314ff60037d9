/*
 * Loads the home banner ads on a background thread, then fills a BGABanner with their image URLs
 * through Glide. It also keeps the ad list so a tapped position maps back to that ad's action,
 * which RouterCenter opens on the top activity. setupView has to run before requestAd delivers,
 * because showItem and the delegate both use the stored banner.
 */
package com.norbetro.floatingwindow.controller;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.constant.AdConstant;
import com.norbetro.floatingwindow.logic.RouterCenter;
import com.norbetro.floatingwindow.remote.YDServer;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerController implements BGABanner.Delegate<ImageView, String>,BGABanner.Adapter<ImageView, String>{
    private BGABanner banner;
    /**
     * Same order as the URL list handed to the banner, so a banner position indexes straight into
     * this list.
     */
    private List<AdvertisingBean> advertisingBeanList;

    public void setupView(BGABanner banner) {
        this.banner = banner;
        banner.setDelegate(this);
    }

    public void requestAd(){
        ThreadUtils.executeByCpu(new ThreadUtils.Task<ResultModel<PageListModel<AdvertisingBean>>>() {
            @Override
            public ResultModel<PageListModel<AdvertisingBean>> doInBackground() throws Throwable {
                // Asks for page 1 with up to 10 ads for the home banner position.
                return YDServer.getAdList(AdConstant.POS_HOME_BANNER,1,10);
            }

            @Override
            public void onSuccess(ResultModel<PageListModel<AdvertisingBean>> result) {

                if (result != null && result.getData() != null) {
                    // Only a non-null, empty list gets the two built-in fallback entries. A null
                    // list is left alone and nothing is shown.
                    if (result.getData().getList() != null && result.getData().getList().isEmpty()) {
                        AdvertisingBean advertisingBean = new AdvertisingBean();
                        advertisingBean.setImgUrl("http://bgashare.bingoogolapple.cn/banner/imgs/16.png");
                        advertisingBean.setAction("http://www.baidu.com");
                        result.getData().getList().add(advertisingBean);

                        advertisingBean = new AdvertisingBean();
                        advertisingBean.setImgUrl("http://bgashare.bingoogolapple.cn/banner/imgs/17.png");
                        advertisingBean.setAction("searchresource://{\"keyword\":\"微信壁纸\"}");
                        result.getData().getList().add(advertisingBean);
                    }

                    // Even with fallback entries added, the banner is filled only when the result
                    // reports ok.
                    if (result != null && result.isOk()) {
                        if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                            showItem(result.getData().getList());
                        }
                    }
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
    private void showItem(List<AdvertisingBean> advertisingBeans) {
        advertisingBeanList = advertisingBeans;

        // Auto play runs only for two or more ads; a single ad stays still.
        banner.setAutoPlayAble(advertisingBeans.size()>1);
        banner.setAdapter(this);
        List<String> urls = new ArrayList<>();
        for (AdvertisingBean advertisingBean : advertisingBeans) {
            urls.add(advertisingBean.getImgUrl());
        }
        // Null is passed as the tip list, so items carry no tip text.
        banner.setData(urls,null);
    }
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        Glide.with(itemView.getContext())
                .load(model)
                .into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // The bound check skips positions the ad list does not cover instead of throwing.
        if (position < advertisingBeanList.size()) {
            AdvertisingBean advertisingBean = advertisingBeanList.get(position);
            RouterCenter.getInstance().startUrlScheme(ActivityUtils.getTopActivity(),advertisingBean.getAction());
        }
    }
}
