/*
 * Builds the settings and profile page. Views are bound with ButterKnife, and the three switches
 * take their state from SettingConfig. A switch change saves the new value and then applies it to
 * the floating layers or to the system wallpaper. The login area follows LoginManager: it is
 * refreshed on create, on each onStart, and on LOGIN_STATE_CHANGE events that arrive while the
 * fragment is registered between onStart and onStop. The other click handlers open activities,
 * share a link through ShareController, or fetch group info from YDServer in the background and
 * open it as a URI.
 */
package com.norbetro.floatingwindow.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.FWPath;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.controller.FloatingViewController;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.InvisibleAppListActivity;
import com.norbetro.floatingwindow.activity.SaveConfigActivity;
import com.norbetro.floatingwindow.activity.ScreenAdapterActivity;
import com.norbetro.floatingwindow.activity.ServiceAliveActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.account.AccountSettingActivity;
import com.norbetro.floatingwindow.activity.account.LoginActivity;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.activity.resource.LocalResourceActivity;
import com.norbetro.floatingwindow.bean.remote.QQGroupInfo;
import com.norbetro.floatingwindow.bean.remote.ShareConfig;
import com.norbetro.floatingwindow.dialog.ShareDialog;
import com.norbetro.floatingwindow.event.StateChangeEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFragment;
import com.norbetro.floatingwindow.logic.AppUpdate;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.logic.LoginManager;
import com.norbetro.floatingwindow.remote.YDServer;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.share.ShareController;
import com.norbetro.floatingwindow.view.LoginCell;
import com.norbetro.floatingwindow.view.SettingLabeCell;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class MeFragment extends BaseFragment implements SettingSwitchCell.SwitchChangeListener,
        LoginCell.LoginCellListener, ShareDialog.OnClickEntryListener {

    /**
     * File name, inside the save directory, where changeWhitePaper keeps a copy of the previous
     * wallpaper so it can be put back later.
     */
    public static final String WhiteWallpaper = "WhiteWallpaper.jpg";

    @BindView(R.id.video_voice)
    SettingSwitchCell videoVoice;

    @BindView(R.id.mutil_effect)
    SettingSwitchCell mutilEffect;

    @BindView(R.id.white_paper)
    SettingSwitchCell whitePaper;

    @BindView(R.id.view_divider_logout)
    View logOutDividing;

    @BindView(R.id.view_user_login)
    LoginCell loginCell;

    @BindView(R.id.cell_setting_saveconfig)
    SettingLabeCell settingLabeCell;

    @BindView(R.id.version)
    SettingLabeCell updateCell;

    /**
     * The LoginInfo seen at the last updateUserInfo. checkUserInfo compares it by reference, so
     * any new object triggers a refresh even if its content is equal.
     */
    private LoginInfo loginInfo;

    private ShareController shareController = new ShareController();

    /**
     * shareTo does nothing while this is empty. loadShareUrl fetches a value only when it is null.
     */
    private String shareUrl = "https://app.example/share";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_me, container, false);
        // Binding must come before any use of the annotated view fields below, which are null
        // until then.
        ButterKnife.bind(this, view);

        // Initial states are set before the listeners are attached, so these calls cannot reach
        // onSwitchChange and save or apply anything.
        videoVoice.setSwitchSelected(SettingConfig.isVideoSoundOff());
        mutilEffect.setSwitchSelected(SettingConfig.isMutilEffectEnable());
        whitePaper.setSwitchSelected(SettingConfig.isWhitePaper());

        videoVoice.setListener(this);
        mutilEffect.setListener(this);
        whitePaper.setListener(this);
        loginCell.setListener(this);

        // Sets the login area before the first start; onStart repeats it to catch changes made
        // while the fragment was stopped.
        updateUserInfo();
        updateCell.setLabel("检查更新(当前版本:V" + AppUtils.getAppVersionName() + ")");
        shareController.init(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the subscription paired with the
        // visible lifecycle, so events reach onStateChange only while the fragment is started.
        EventBus.getDefault().register(this);
        updateUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.cell_setting_saveconfig)
    void onClickDownload() {
        LocalResourceActivity.start(getActivity());
    }


    @OnClick(R.id.ll_setting_saveconfig)
    void onClickSavedConfig() {
        SaveConfigActivity.start(getActivity());
    }


    @OnClick(R.id.cell_setting_blacklist)
    void onClickAppBlackList() {
        InvisibleAppListActivity.start(getActivity());
    }

    @Override
    public void onSwitchChange(SettingSwitchCell cell) {
        // The cell is matched by reference. Each branch saves the value before calling the apply
        // method, because changeMutilEffect and changeWhitePaper read the setting back from
        // SettingConfig.
        if (cell == videoVoice) {
            SettingConfig.setVideoSoundOff(cell.getSwitchSelected());
            changeVideoVoice();
        } else if (cell == mutilEffect) {
            SettingConfig.setMutilEffect(cell.getSwitchSelected());
            changeMutilEffect();
        } else if (cell == whitePaper) {
            SettingConfig.setWhitePaper(cell.getSwitchSelected());
            changeWhitePaper();
        }
    }

    /**
     * Only a background layer whose type is BackgroundVideo is updated right away; with any other
     * background, or none, only the saved setting changes.
     */
    private void changeVideoVoice() {
        FloatingSceneManager manager = FloatingSceneManager.getInstance();
        FloatingLayerConfig config = manager.getLayerConfig(FloatingType.Group_Background);
        if (config != null && config.getType() == FloatingType.BackgroundVideo) {
            FloatingViewController.onVideoLayerUpdate(config);
        }
    }

    /**
     * Turning multi-effect off clears every layer, but only when more than one exists; with zero
     * or one layer nothing is removed.
     */
    private void changeMutilEffect() {
        if (!SettingConfig.isMutilEffectEnable()) {
            if (FloatingSceneManager.getInstance().getLayerCount() > 1) {
                FloatingSceneManager.getInstance().removeAllLayer(getContext());
            }
        }
    }

    /**
     * Turning the switch on saves the current wallpaper as a JPEG backup at path and sets a plain
     * white, screen-sized wallpaper. Turning it off restores the backup if one exists and then
     * deletes it. Both branches run as AsyncTasks and report the result in a toast.
     */
    private void changeWhitePaper() {
        final String path = FWPath.getSaveDirectory() + WhiteWallpaper;
        if (SettingConfig.isWhitePaper()) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    // An ARGB_8888 bitmap uses 4 bytes per pixel; for example, a 1080×1920 screen
                    // needs about 8.3 MB.
                    Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(),
                            ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);

                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(Utils.getApp());
                    Drawable drawable = wallpaperManager.getDrawable();
                    // A backup is written only when the current wallpaper is a BitmapDrawable.
                    // Otherwise no file exists, so a later switch-off finds nothing to restore and
                    // the white wallpaper stays.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap background = ((BitmapDrawable) drawable).getBitmap();
                        try {
                            FileOutputStream fos = new FileOutputStream(path);
                            background.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed backup ends the task before the white wallpaper is set, so
                            // the existing wallpaper is left unchanged.
                            return false;
                        }
                    }
                    try {
                        // From API 24 the overload with FLAG_SYSTEM changes only the home-screen
                        // wallpaper, with no crop hint and backup allowed; older versions use the
                        // single-argument call.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        } else {
                            wallpaperManager.setBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }

                    return true;
                }

                @Override
                protected void onPostExecute(Boolean ok) {
                    super.onPostExecute(ok);
                    // onPostExecute runs on the main thread, so the toast can be shown here.
                    ToastUtils.showShort(ok ? "已设置" : "设置失败");
                }
            }.execute();
        } else {

            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {

                    // With no backup file the task still returns true and reports success without
                    // touching the wallpaper.
                    if (FileUtils.isFileExists(path)) {

                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(Utils.getApp());
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            } else {
                                wallpaperManager.setBitmap(bitmap);
                            }
                            // The bitmap is recycled and the file is deleted only after setBitmap
                            // succeeds; if it throws, the backup stays on disk for a later
                            // attempt.
                            bitmap.recycle();
                            FileUtils.delete(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean ok) {
                    super.onPostExecute(ok);
                    ToastUtils.showShort(ok ? "恢复" : "恢复失败");
                }
            }.execute();
        }
    }


    @OnClick(R.id.cell_service_alive)
    void onClickServiceAlive() {
        ServiceAliveActivity.start(getActivity());
    }


    @Override
    public void onLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    public void logout() {
        // The visitor layout is shown right away instead of waiting for a LOGIN_STATE_CHANGE
        // event.
        LoginManager.getInstance().logOut();
        showVistor();
        ToastUtils.showShort("账号已退出");
    }

    private void checkUserInfo() {
        if (loginInfo != LoginManager.getInstance().getCurrentLoginInfo()) {
            updateUserInfo();
        }
    }

    private void updateUserInfo() {
        // Chooses the layout from isLogin and then stores the current LoginInfo as the snapshot
        // used by checkUserInfo.
        if (LoginManager.getInstance().isLogin()) {
            showUser();
        } else {
            showVistor();
        }

        loginInfo = LoginManager.getInstance().getCurrentLoginInfo();
    }

    private void showVistor() {
        // The saved-config cell and the logout divider are hidden for visitors and shown again by
        // showUser.
        settingLabeCell.setVisibility(View.GONE);
        logOutDividing.setVisibility(View.GONE);
        loginCell.showVisitor();
    }

    private void showUser() {
        settingLabeCell.setVisibility(View.VISIBLE);
        logOutDividing.setVisibility(View.VISIBLE);
        loginCell.showUser(LoginManager.getInstance().getCurrentUserInfo());
    }

    @Override
    public void onAccountSetting() {
        Intent intent = new Intent(getActivity(), AccountSettingActivity.class);
        getActivity().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateChangeEvent event) {
        if (event.getMessage() == StateChangeEvent.LOGIN_STATE_CHANGE) {
            updateUserInfo();
        }
    }

    @OnClick(R.id.cell_share)
    void clickShare() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setOnClickEntryListener(this);
        dialog.show();
    }

    @OnClick(R.id.cell_screen_adapt)
    void main_me_screen_adapt() {
        ScreenAdapterActivity.startActivity(getActivity());
    }

    @OnClick(R.id.cell_qq_group)
    void clickQQGroup() {
        // Checks for the client before making the network request, so no request is made when it
        // could not be used.
        if (!isQQClientAvailable(getActivity())) {
            ToastUtils.showShort("未检测到QQ，请安装QQ后再尝试");
            return;
        }

        showWaitDialog("请稍等");
        // doInBackground runs off the main thread. The wait dialog is dismissed on success and on
        // failure.
        ThreadUtils.executeByCpu(new ThreadUtils.Task<ResultModel<QQGroupInfo>>() {
            @Override
            public ResultModel<QQGroupInfo> doInBackground() throws Throwable {
                return YDServer.getQQGroupInfo();
            }

            @Override
            public void onSuccess(ResultModel<QQGroupInfo> result) {
                dismissWaitDialog();
                QQGroupInfo info = result.getData();
                // When the server returns no data, the dialog closes and nothing else happens.
                if (info != null) {
                    joinQQGroup(info);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                dismissWaitDialog();
            }
        });
    }

    private void joinQQGroup(QQGroupInfo info) {
        if (info == null) {
            return;
        }

        // The target URI is the server's url followed directly by its key, with no separator
        // added.
        Uri uri = Uri.parse(info.getUrl() + info.getKey());
        if (startQQActivity(getActivity(), uri)) {
            ToastUtils.showShort("开始跳转QQ");
        } else {
            ToastUtils.showShort("QQ打开失败");
        }
    }

    @OnClick(R.id.version)
    void clickCheckUpdate() {
        // The host activity must be a BaseActivity; any other host makes this cast throw.
        AppUpdate.requestNewVersion((BaseActivity) getActivity());
    }

    // 判断QQ是否存在
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package and returns true at the first one matching either package
        // name, ignoring case; a null list counts as not installed.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    // 通过uri打开QQ
    private static boolean startQQActivity(Context context, Uri uri) {
        // The intent carries only the URI, so the system picks the handler. FLAG_ACTIVITY_NEW_TASK
        // lets any Context start it, and any exception, such as no handler, is reported as false.
        Intent intent = new Intent();
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @OnClick(R.id.cell_question)
    void clickQuestion() {
        WebViewActivity.startWebViewActivityWithAppName(getActivity(),
                "常见问题", getString(R.string.guide_question_url));
    }

    @Override
    public void onClickShareEntry(int entry) {
        // Shares at once with the current shareUrl; the field's value at this moment decides
        // whether shareTo does anything.
        shareTo(entry);
    }

    /**
     * When shareUrl is null it is fetched in the background, falls back to a fixed address if the
     * reply has none, and then runnable runs. On failure or cancel the dialog closes, runnable is
     * not run and shareUrl stays null. A non-null shareUrl runs runnable immediately.
     */
    private void loadShareUrl(Runnable runnable) {
        if (shareUrl == null) {
            showWaitDialog("请稍等...");
            ThreadUtils.executeByCpu(new ThreadUtils.Task<ResultModel<ShareConfig>>() {
                @Override
                public ResultModel<ShareConfig> doInBackground() throws Throwable {
                    return YDServer.getShareConfig();
                }

                @Override
                public void onSuccess(ResultModel<ShareConfig> result) {
                    dismissWaitDialog();
                    if (result != null && result.getData() != null) {
                        shareUrl = result.getData().getUrl();
                    }
                    if (shareUrl == null) {
                        shareUrl = "https://www.baidu.com";
                    }

                    if (runnable != null) {
                        runnable.run();
                    }

                }

                @Override
                public void onCancel() {
                    dismissWaitDialog();
                }

                @Override
                public void onFail(Throwable t) {
                    dismissWaitDialog();
                }
            });
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private void shareTo(int entry) {
        // A null or empty link stops the share before any dialog or icon work.
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }

        // SHARE_WX_FRIEND gets the icon as an in-memory bitmap. SHARE_QQ_ZONE and SHARE_QQ_FRIENT
        // get a file path from getIconPath. SHARE_SINA_WEIBO gets its own image plus text ending
        // in the link. Any other entry returns without sharing.
        switch (entry) {
            case ShareDialog.SHARE_WX_FRIEND:
                shareController.shareWXFriendWebpage("OMG!这个壁纸也太酷了吧!",
                        "召唤你的好友快来下载吧", getIconBitmap(), shareUrl);
                break;
            case ShareDialog.SHARE_QQ_ZONE:
                shareController.shareQZoneWebpage("OMG!这个壁纸也太酷了吧!",
                        "召唤你的好友快来下载吧", getIconPath(), shareUrl);
                break;
            case ShareDialog.SHARE_QQ_FRIENT:
                shareController.shareQQFrientWebpage("OMG!这个壁纸也太酷了吧!",
                        "召唤你的好友快来下载吧", getIconPath(), shareUrl);
                break;

            case ShareDialog.SHARE_SINA_WEIBO:
                shareController.shareTextSinaWeibo(getSinaShare(), "OMG!这个壁纸也太酷了吧!\n召唤你的好友快来下载吧\n\n" + shareUrl);
                break;
            default:
                return;
        }
    }

    private Bitmap getIconBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
    }

    private Bitmap getSinaShare() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.share_sina);
    }

    /**
     * The file name includes the version name, for example version 1.2.0 gives
     * "1.2.0_share_app_icon.png" in the save directory, so each version writes its own copy once
     * and then reuses it. If the save fails, an empty string is returned and passed on as the
     * path.
     */
    private String getIconPath() {
        String name = FWPath.getSaveDirectory() + AppUtils.getAppVersionName() + "_share_app_icon.png";
        if (FileUtils.isFileExists(name)) {
            return name;
        }
        if (ImageUtils.save(getIconBitmap(), name, Bitmap.CompressFormat.PNG)) {
            return name;
        }

        return "";
    }

    @OnClick(R.id.cell_privacy)
    void onClickPrivacy() {
        // When connected, the remote privacy URL is opened; offline, the bundled local page is
        // shown instead.
        if (NetworkUtils.isConnected()) {
            WebViewActivity.startWebViewActivityWithAppName(getActivity(),
                    "隐私政策", getString(R.string.privacy_url));
        } else {
            WebViewActivity.startWebViewActivity(getActivity(),
                    "隐私政策", getString(R.string.local_privacy));
        }


    }

}
