/*
 * Opens the preview screen for one remote wallpaper or WX theme, chosen by the intent action and
 * resource id that startLoad puts on the intent. processAction shows a wait dialog and dispatches
 * on the action; the matching loader fetches the item from YDServer on a background thread. On
 * success it starts the preview activity and finishes itself. A null item, a cancel or a failure
 * finishes it with a short toast. Separately, onCreate loads an interstitial ad held in iad, shows
 * it as soon as it is received, and destroys it with the activity.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringDef;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.dialog.ProgressDialog;
import com.norbetro.floatingwindow.remote.YDServer;
import com.norbetro.floatingwindow.remote.bean.ItemModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加载数据，并且跳转到预览页面
 * Action {@link Action}
 */
public class LoadResourceDetailActivity extends BaseActivity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {


    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            LOAD_WALLPAPER,
            LOAD_WXTHEME,
    })
    public @interface Action {
    }

    public static final String LOAD_WALLPAPER="LOAD_WALLPAPER";
    public static final String LOAD_WXTHEME="LOAD_WXTHEME";

    /**
     * Intent extra key for the resource id; both loaders read it with a default of -1 and treat -1
     * as "no id given".
     */
    private static final String RESID ="RESID";

    private ProgressDialog dialog;
    /**
     * The only live ad instance; getIAD replaces it and onDestroy destroys it.
     */
    private UnifiedInterstitialAD iad;
    /**
     * Returns without launching if the activity is null or the action is empty. For example,
     * startLoad(a, LOAD_WALLPAPER, 42) starts this screen with action LOAD_WALLPAPER and RESID=42.
     */
    public static void startLoad(Activity activity, @Action String action, int resId){
        if (activity == null||StringUtils.isEmpty(action))return;

        Intent it=new Intent(activity,LoadResourceDetailActivity.class);
        it.putExtra(RESID,resId);
        it.setAction(action);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_resource_detail);
        processAction();
        loadAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // processAction reads getIntent(), so the new intent must be stored first, or the old
        // action and id would be loaded again; the ad is not reloaded here.
        setIntent(intent);
        processAction();
    }

    private void processAction(){
        showWaitDialog("请稍等");
        @Action String action=getIntent().getAction();
        // An action matching neither constant leaves the wait dialog up and loads nothing.
        switch (action){
            case LOAD_WALLPAPER:
                loadWallpaper();
                break;
            case LOAD_WXTHEME:
                loadWXTheme();
                break;
        }
    }
    private void loadWallpaper(){
        final int resId=getIntent().getIntExtra(RESID,-1);
        // A missing id finishes the screen silently, with no toast and no request.
        if (resId==-1){
            finish();
            return;
        }
        // doInBackground runs on a CPU pool thread; the ThreadUtils callbacks report its outcome,
        // where a thrown exception ends in onFail.
        ThreadUtils.executeByCpu(new ThreadUtils.Task<WallpaperBean>() {
            @Override
            public WallpaperBean doInBackground() throws Throwable {
                ResultModel<ItemModel<WallpaperBean>> resultModel=YDServer.searchWallpaper(resId);
                // A non-ok response becomes null, which onSuccess treats as a failure.
                if (resultModel.isOk()){
                    return resultModel.getData().getItem();
                }
                return null;
            }

            @Override
            public void onSuccess(WallpaperBean result) {
                if (result == null) {
                    dataLoadFaild();
                    return;
                }
                // The preview is started before this screen finishes, so the user moves straight
                // from the wait dialog to the preview.
                PreviewWallpaperActivity.start(LoadResourceDetailActivity.this,result);
                dataLoadSuc();
            }

            @Override
            public void onCancel() {
                dataLoadFaild();
            }

            @Override
            public void onFail(Throwable t) {
                dataLoadFaild();
            }
        });
    }
    /**
     * Same flow as loadWallpaper, but it queries searchWXTheme and opens PreviewWXThemeActivity.
     */
    private void loadWXTheme(){
        final int resId=getIntent().getIntExtra(RESID,-1);
        if (resId==-1){
            finish();
            return;
        }
        ThreadUtils.executeByCpu(new ThreadUtils.Task<WXThemeBean>() {
            @Override
            public WXThemeBean doInBackground() throws Throwable {
                ResultModel<ItemModel<WXThemeBean>> resultModel=YDServer.searchWXTheme(resId);
                if (resultModel.isOk()){
                    return resultModel.getData().getItem();
                }
                return null;
            }

            @Override
            public void onSuccess(WXThemeBean result) {
                if (result == null) {
                    dataLoadFaild();
                    return;
                }
                PreviewWXThemeActivity.start(LoadResourceDetailActivity.this,result);
                dataLoadSuc();
            }

            @Override
            public void onCancel() {
                dataLoadFaild();
            }

            @Override
            public void onFail(Throwable t) {
                dataLoadFaild();
            }
        });
    }

    /**
     * Shared exit for a null result, a cancel or an error: it closes the screen and then shows the
     * failure toast.
     */
    private void dataLoadFaild(){
        finish();
        ToastUtils.showShort("数据加载失败");
    }

    private void dataLoadSuc(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iad != null) {
            iad.destroy();
        }
    }

    /**
     * Any earlier ad is closed and destroyed before a new one is made, so at most one instance is
     * kept and iad always refers to the newest.
     */
    private UnifiedInterstitialAD getIAD() {
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
        }
        this.iad = new UnifiedInterstitialAD(this, "YOUR_POS_ID", this);
        return this.iad;
    }

    protected void loadAd() {
        getIAD().loadAD();
    }
    @Override
    public void onADReceive() {
        // Shows the ad as soon as it arrives; the remaining ad and video callbacks below do
        // nothing.
        iad.show();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }
}
