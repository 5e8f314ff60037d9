/*
 * Shows a preview of one wallpaper passed in the intent, and makes the download button either
 * fetch the wallpaper or open it for editing at once. onCreate reads the model, and only when one
 * is present does it load the preview image and log a view event. A click looks the wallpaper up
 * locally by resource id. If a local copy exists, it goes straight to
 * MainActivity.startEditWallpaper. Otherwise a download starts behind a wait dialog, and
 * onFinishDownloadWallpaper finishes that path.
 */
package com.norbetro.floatingwindow.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.constant.StatisticConstant;
import com.norbetro.floatingwindow.download.DownloadWallpaperManager;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.WebImageUtil;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class PreviewWallpaperActivity extends BaseEditActivity implements DownloadWallpaperManager.DownloadWallpaperListener {

  static public final String MODEL_KEY = "Model";

  static public void start(Activity activity, WallpaperBean model) {
    Intent intent = new Intent(activity, PreviewWallpaperActivity.class);
    intent.putExtra(MODEL_KEY, model);
    activity.startActivity(intent);
  }

  FWToolBar toolBar;

  ImageView preview;

  ImageView downloadButton;

  /**
   * Built with this activity, which implements the listener interface; the download result comes
   * back through onFinishDownloadWallpaper.
   */
  private DownloadWallpaperManager downloadWallpaperManager = new DownloadWallpaperManager(this);

  private WallpaperBean wallpaper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview_wallpaper);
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

    WallpaperBean model = intent.getParcelableExtra(MODEL_KEY);
    if (model != null) {
      wallpaper = model;
    }

    if (wallpaper == null) {
      finish();
      return false;
    }
    return true;
  }

  private void loadContent() {
    WebImageUtil.loadWebImage(preview, wallpaper.getPreviewUrl());
    StatisticService.startWallpaperStatistic(StatisticConstant.EVENT_TYPE_VIEW, StatisticConstant.RESOURCE_WALLPAPER, wallpaper.getResId());
  }

  void onClickDownload() {
    WallpaperBean local = LocalResourceManager.getInstance().queryLocalWallpaper(wallpaper.getResId());
    if (local == null) {
      // Download wallpaper
      downloadWallpaperManager.downloadWallpaper(this, wallpaper);
      showWaitDialog("正在下载壁纸");
    }
    else {
      MainActivity.startEditWallpaper(this, local.getLocalPath());
    }
    // The download event is logged on every click, whether the wallpaper was already stored
    // locally or had to be fetched.
    StatisticService.startWallpaperStatistic(StatisticConstant.EVENT_TYPE_DOWNLOAD, StatisticConstant.RESOURCE_WALLPAPER, wallpaper.getResId());
  }

  @Override
  public void onFinishDownloadWallpaper(WallpaperBean wallpaper, boolean isSuccess) {
    // The wait dialog opened when the download began is closed on both success and failure, before
    // the result is acted on.
    dismissWaitDialog();
    if (isSuccess) {
      MainActivity.startEditWallpaper(this, wallpaper.getLocalPath());
    }
    else {
      ToastUtils.showShort("壁纸下载失败");
    }
  }
}
