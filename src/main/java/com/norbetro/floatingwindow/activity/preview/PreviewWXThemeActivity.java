/*
 * Shows a preview of one WeChat theme passed in the intent, and makes the download button either
 * fetch the theme or apply it at once. onCreate reads the model, and only when one is present does
 * it load the preview image and log a view event. A click looks the theme up locally by resource
 * id. If a local copy exists, it goes straight to EditWechatThemeActivity.applyWXTheme. Otherwise
 * a download starts behind a wait dialog, and onFinishDownloadWXTheme finishes that path.
 */
package com.norbetro.floatingwindow.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.constant.StatisticConstant;
import com.norbetro.floatingwindow.download.DownloadWXThemeManager;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.WebImageUtil;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class PreviewWXThemeActivity extends BaseEditActivity implements DownloadWXThemeManager.DownloadWXThemeListener {

  static public final String MODEL_KEY = "Model";

  static public void start(Activity activity, WXThemeBean model) {
    Intent intent = new Intent(activity, PreviewWXThemeActivity.class);
    intent.putExtra(MODEL_KEY, model);
    activity.startActivity(intent);
  }

  FWToolBar toolBar;

  ImageView preview;

  ImageView downloadButton;

  /**
   * Built with this activity, which implements the listener interface; the download result comes
   * back through onFinishDownloadWXTheme.
   */
  private DownloadWXThemeManager downloadWXThemeManager = new DownloadWXThemeManager(this);

  private WXThemeBean wxThemeModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview_wxtheme);
    ButterKnife.bind(this);
    toolBar.getBackItem().setImageResource(R.drawable.back2);
    toolBar.setBottomLineGone(true);
    if (readModel()) {
      loadContent();
    }
  }

  /**
   * Returns false without finishing when there is no intent. If the intent lacks the model, the
   * field keeps its current value, and a model that is still null finishes the activity so
   * loadContent never runs.
   */
  private boolean readModel() {
    Intent intent = getIntent();
    if (intent == null) {
      return false;
    }

    WXThemeBean model = intent.getParcelableExtra(MODEL_KEY);
    if (model != null) {
      wxThemeModel = model;
    }

    if (wxThemeModel == null) {
      finish();
      return false;
    }
    return true;
  }

  private void loadContent() {
    WebImageUtil.loadWebImage(preview, wxThemeModel.getPreviewUrl());
    StatisticService.startWallpaperStatistic(StatisticConstant.EVENT_TYPE_VIEW, StatisticConstant.RESOURCE_WXTHEME, wxThemeModel.getResId());
  }

  void onClickDownload() {
    WXThemeBean local = LocalResourceManager.getInstance().queryLocalWXTheme(wxThemeModel.getResId());
    if (local == null) {
      // Download wxtheme
      downloadWXThemeManager.downloadWXTheme(this, wxThemeModel);
      showWaitDialog("正在下载微信主题");
    }
    else {
      EditWechatThemeActivity.applyWXTheme(this, local.getLocalPath());
    }
    // The download event is logged on every click, whether the theme was already stored locally or
    // had to be fetched.
    StatisticService.startWallpaperStatistic(StatisticConstant.EVENT_TYPE_DOWNLOAD, StatisticConstant.RESOURCE_WXTHEME, wxThemeModel.getResId());
  }

  @Override
  public void onFinishDownloadWXTheme(WXThemeBean WXTheme, boolean success) {
    // The wait dialog opened when the download began is closed on both success and failure, before
    // the result is acted on.
    dismissWaitDialog();
    if (success) {
      EditWechatThemeActivity.applyWXTheme(this, WXTheme.getLocalPath());
    }
    else {
      ToastUtils.showShort("微信主题下载失败");
    }
  }
}
