/*
 * Hosts the three-tab main screen and edits the background layer group through one EditController
 * made in onCreate. HomeFragment reaches that controller through the listener methods here, which
 * register seek bars, refresh the edit model and apply a chosen image or video as a new effect. A
 * wallpaper edit arrives as an Intent from startEditWallpaper, at creation or through onNewIntent,
 * and processAction turns its path into a background image on the first tab. The permission check
 * runs on every resume and its dialog is dismissed on destroy.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.controller.EditController;
import com.norbetro.floatingwindow.controller.TabFragmentController;
import com.norbetro.floatingwindow.dialog.BasisAuthority;
import com.norbetro.floatingwindow.fragment.HomeFragment;
import com.norbetro.floatingwindow.fragment.MeFragment;
import com.norbetro.floatingwindow.fragment.MoreFragment;
import com.norbetro.floatingwindow.logic.AppUpdate;
import com.norbetro.floatingwindow.share.ShareRegister;
import com.norbetro.floatingwindow.util.ApplyResourceUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

/**
 * 主页面：首页、更多、我的 三个标签页；首页编辑背景图层(group 1)
 */
public class MainActivity extends BaseActivity implements HomeFragment.HomeFragmentListener {

    /**
     * Action and extra key read back by processAction; an Intent with any other action is ignored
     * there.
     */
    public static final String ACTION_EDIT_WALLPAPER = "ActionEditWallpaper";
    public static final String EXTRA_SRC = "SRC";

    private EditController editController;
    private TabFragmentController tabController;
    private BasisAuthority basisAuthority;

    /**
     * 把下载好的壁纸设为背景图层
     */
    public static void startEditWallpaper(Activity from, String localPath) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.setAction(ACTION_EDIT_WALLPAPER);
        intent.putExtra(EXTRA_SRC, localPath);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, closing screens
        // above it and delivering the Intent to onNewIntent instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editController = new EditController(FloatingType.Group_Background);
        editController.init(this);

        setContentView(R.layout.activity_main);
        tabController = new TabFragmentController.Builder()
                .setFragmentManager(getSupportFragmentManager())
                .setViewPaper(findViewById(R.id.main_view_pager))
                .addTab(new HomeFragment(), findViewById(R.id.main_tab_home), getString(R.string.tab_home))
                .addTab(new MoreFragment(), findViewById(R.id.main_tab_more), getString(R.string.tab_more))
                .addTab(new MeFragment(), findViewById(R.id.main_tab_me), getString(R.string.tab_me))
                .setFullCache(true)
                .setDefaultSelect(0)
                .build();

        basisAuthority = new BasisAuthority(this);
        AppUpdate.autoRequestNewVersion();
        ShareRegister.init(this);
        // Runs last because it may switch tabs through tabController, which is built above.
        processAction();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in processAction would still return the Intent that first
        // created the activity.
        setIntent(intent);
        processAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        basisAuthority.checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        basisAuthority.dismiss();
    }

    private void processAction() {
        Intent intent = getIntent();
        // Comparing from the constant side also copes with an Intent that has no action.
        if (!ACTION_EDIT_WALLPAPER.equals(intent.getAction())) {
            return;
        }
        String path = ApplyResourceUtil.applyBackground(this, intent.getStringExtra(EXTRA_SRC));
        // A null path means nothing is applied and the current tab stays selected.
        if (path != null) {
            // Tab 0 is HomeFragment, the first tab added in onCreate.
            tabController.select(0);
            applyNewImage(path);
        }
    }

    @Override
    public void applyNewImage(String url) {
        applyBackground(FloatingType.BackgroundImage, url);
    }

    @Override
    public void applyNewVideo(String url) {
        applyBackground(FloatingType.BackgroundVideo, url);
    }

    /**
     * Images and videos share this one path and differ only in the type written to the
     * controller's floating model before it goes to addEffect.
     */
    private void applyBackground(int type, String url) {
        FloatingLayerConfig model = editController.getFloatingModel();
        model.setType(type);
        model.setSrcPath(url);
        editController.addEffect(model);
    }

    @Override
    public void registerProperty(FWSeekBar seekBar, int type) {
        editController.registerProperty(seekBar, type);
    }

    @Override
    public void updateEditModel() {
        editController.updateEditModel();
    }
}
