/*
 * Runs the wallpaper overlay: one full-screen, input-transparent window (floatingView) holds one
 * BaseLayer per layer type, built from a list of FloatingLayerConfig. Clock layers get their own
 * draggable window instead. init must run before any other call. show builds or refreshes layers,
 * adds the window once, positions it and starts the ActivityMonitor; dismiss removes the windows
 * and releases the layers. Whether anything is visible depends on two flags, the
 * foreground-package filter and portrait orientation. When either fails, updateShowBounds moves
 * the main window off screen and gives the clock transparent params; neither window is removed.
 * The layer map and the last config list are static, so every instance shares them.
 */
package com.norbetro.core.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.DisplayFactory;
import com.norbetro.core.display.background.BackgroundVideoLayer;
import com.norbetro.core.display.base.BaseClockLayer;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.logic.ActivityMonitor;
import com.norbetro.core.logic.PkgFilter;
import com.norbetro.core.manager.FloatingManager;
import com.norbetro.core.view.WXThemeView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 动态壁纸主控（视频/桌面/文字/...）
 */
public class FloatingViewController implements ActivityMonitor.ActivityCheckerListener {
    /**
     * Read once in init. The clock drag limits and the off-screen offset use these values, and
     * nothing refreshes them after rotation.
     */
    int SCREEN_WIDTH , SCREEN_HEIGHT;
    private FloatingManager mWindowManager;
    /**
     * The last non-null list passed to update. show(null, ...) replays it as a full refresh, and
     * dismiss clears it.
     */
    private static List<FloatingLayerConfig> sPaperConfigs;
    private WindowManager.LayoutParams floatingViewLP;
    /**
     * Live params of the clock window. The drag listener changes x and y in place, and
     * updateShowBounds restores these params when the overlay is visible.
     */
    private WindowManager.LayoutParams lpColock;
    /**
     * Transparent twin of lpColock, used while the overlay is hidden. It is built on the first
     * clock add and then reused.
     */
    private WindowManager.LayoutParams lpClockHidden;
    /**
     * The clock view currently added as its own window, or null. updateShowBounds only touches the
     * clock while this is set.
     */
    private View floatingClock;

    /**
     * Keyed by the config type, so there is at most one layer per type. It is static so that the
     * static hooks onLayerLoadingTimeUpdate and onVideoLayerUpdate can reach it without an
     * instance.
     */
    private static SparseArray<BaseLayer> layerSparseArray = new SparseArray<>(); //静态存储每层，需谨慎
    private FrameLayout floatingView;
    /**
     * Set to true only when addView reports success, and set to false only when removeView does.
     * It guards against adding the window twice.
     */
    private boolean isShowing = false;
    private boolean shouldShowApk = true;
    private boolean shouldShowOrientation = true;

    /**
     * show, dismiss, pause and resume all dereference the objects created here, so they fail if
     * init has not run first. pkgFilter is static and is replaced on each call.
     */
    public void init(Context context){
        SCREEN_WIDTH = ScreenUtils.getScreenWidth();
        SCREEN_HEIGHT = ScreenUtils.getScreenHeight();
        activityMonitor = new ActivityMonitor(this);
        pkgFilter = new PkgFilter();
        floatingView = new FrameLayout(context);
        mWindowManager = FloatingManager.getInstance(context);
        floatingViewLP = initLayoutParams();
    }

    /**
     * The window takes no focus or touches, so input goes through to the app underneath. It may
     * extend past the screen limits. TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT from
     * Android O onward.
     */
    private WindowManager.LayoutParams initLayoutParams() {
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|
                        WindowManager.LayoutParams.FLAG_FULLSCREEN|
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED|
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        wlp.gravity = Gravity.LEFT | Gravity.TOP;
        wlp.format = PixelFormat.RGBA_8888;
        wlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // When the full-height setting is on, this uses the screen height in pixels instead of
        // MATCH_PARENT. updateFullHeightAdapter switches between the two later.
        wlp.height = SettingConfig.isFullScreenHeight() ? ScreenUtils.getScreenHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        return wlp;
    }

    /**
     * A null list re-applies sPaperConfigs with position -1, so every layer redisplays. A position
     * of 0 or more redisplays only that entry.
     */
    public void show(List<FloatingLayerConfig> paperConfigs, int position) {
        if(paperConfigs==null){
            update(sPaperConfigs,-1);
        }else {
            update(paperConfigs,position);
        }
        WindowManager.LayoutParams layoutParams = floatingViewLP;
        if(!isShowing) {
            // The window is added only on the first successful show. Later calls only refresh
            // layers and bounds.
            if(mWindowManager.addView(floatingView,layoutParams))isShowing = true;
        }
        // Runs after the add because updateShowBounds moves the main window only when isShowing is
        // true.
        updateShowBounds();
        activityMonitor.start();
    }

    /**
     * Clock views live in their own window rather than in floatingView, so each one is removed
     * from the window manager before its layer is released.
     */
    public void dismiss() {
        if (layerSparseArray!=null) {
            for (int i = 0; i < layerSparseArray.size(); i++) {
                BaseLayer layer = layerSparseArray.valueAt(i);
                if (layer != null){
                    if (isFloatingClock(layer.getType())&&layer.getContentView()!=null) {
                        mWindowManager.removeView(layer.getContentView());
                        floatingClock = null;
                    }

                    layer.release();
                }
            }
            layerSparseArray.clear();
        }
        // After this, show(null, ...) has no list to replay and adds an empty window.
        sPaperConfigs = null;
        activityMonitor.stop();
        if (mWindowManager.removeView(floatingView)) isShowing = false;
    }

    /**
     * The order matters. initLayers must create layers and attach them before updateLayers looks
     * them up to display. The layout listener is then replaced, so listeners do not pile up.
     */
    private void update(List<FloatingLayerConfig> paperConfigs, int position){
        if(paperConfigs==null) return;
        sPaperConfigs = paperConfigs;
        initLayers(layerSparseArray,paperConfigs);
        updateLayers(layerSparseArray,paperConfigs,position);
        registerLayoutChangeListener();
    }

    /**
     * An empty or null list returns before removeUselessLayer runs, so the existing layers stay in
     * place.
     */
    private void initLayers(SparseArray<BaseLayer> layers, List<FloatingLayerConfig> paperConfigs){
        if (paperConfigs==null||paperConfigs.size()==0) {
            return;
        }
        removeUselessLayer(layers,paperConfigs);

        for(FloatingLayerConfig paperConfig:paperConfigs) {
            if (paperConfig == null) continue;
            // A config whose type already has a layer reuses it. DisplayFactory is called only for
            // a new type, and a null result is not stored usefully, so it is skipped below.
            BaseLayer floatingBaseLayer = layers.get(paperConfig.getType());
            if (floatingBaseLayer == null) {
                floatingBaseLayer = DisplayFactory.createLayer(paperConfig, floatingView);
                layers.put(paperConfig.getType(),floatingBaseLayer);
            }
            if(floatingBaseLayer!=null){
                // Clock layers are cast to BaseClockLayer and shown in a separate window. Every
                // other layer is attached to floatingView with its list index.
                if(isFloatingClock(paperConfig.getType())){
                    //悬浮闹钟
                    addFloatingClock((BaseClockLayer) floatingBaseLayer);
                }else{
                    // indexOf finds the first element that is equal to this one.
                    // FloatingLayerConfig does not override equals, so equality here is identity.
                    floatingBaseLayer.addToParentView(floatingView, paperConfigs.indexOf(paperConfig));
                }
            }
        }
    }

    /**
     * Releases the layers whose type is not in the new list. For example, with layers {1001, 8001}
     * and config types {1001}, the 8001 clock window is removed, its layer is released, and its
     * entry is deleted.
     */
    private void removeUselessLayer(SparseArray<BaseLayer> layers, List<FloatingLayerConfig> paperConfigs){
        if (layers==null||layers.size()==0||paperConfigs==null||paperConfigs.size()==0) {
            return;
        }
        Set<String> types = new HashSet<>();
        for(FloatingLayerConfig paperConfig:paperConfigs) {
            if (paperConfig == null) continue;
            // Types are compared through their decimal strings, which is the same as comparing the
            // ints.
            types.add(""+paperConfig.getType());
        }
        // The loop runs backwards so that removeAt does not shift entries that have not been
        // visited yet.
        for(int i=layers.size()-1;i>=0;i--){
            BaseLayer floatingBaseLayer = layers.valueAt(i);
            if(floatingBaseLayer==null) continue;
            if(!types.contains(""+floatingBaseLayer.getType())){
                if(isFloatingClock(floatingBaseLayer.getType())&&floatingBaseLayer.getContentView()!=null){
                    mWindowManager.removeView(floatingBaseLayer.getContentView());
                    floatingClock = null;
                }
                floatingBaseLayer.release();
                layers.removeAt(i);
            }
        }
    }

    /**
     * 无位置：批量更新
     * 有位置：精准更新
     */
    private void updateLayers(SparseArray<BaseLayer> layers, List<FloatingLayerConfig> paperConfigs, int position){
        // Only configs whose type already has a layer are displayed. An index past the end of the
        // list, or a null entry, does nothing.
        if(position<0){
            for(FloatingLayerConfig paperConfig:paperConfigs) {
                if (paperConfig == null) continue;
                BaseLayer floatingBaseLayer = layers.get(paperConfig.getType());
                if (floatingBaseLayer != null) {
                    floatingBaseLayer.display(paperConfig);
                }
            }
        }else{
            if(position>=paperConfigs.size()) return;
            FloatingLayerConfig paperConfig = paperConfigs.get(position);
            if(paperConfig==null) return;
            BaseLayer floatingBaseLayer = layers.get(paperConfig.getType());
            if (floatingBaseLayer != null) {
                floatingBaseLayer.display(paperConfig);
            }
        }
    }

    /**
     * Runs only while the clock view has no parent, so repeated initLayers calls do not add its
     * window again.
     */
    private void addFloatingClock(@NonNull BaseClockLayer floatingBaseClockLayer){
        if(floatingBaseClockLayer.getContentView()!=null&&floatingBaseClockLayer.getContentView().getParent()==null){
            WindowManager.LayoutParams lpTemp = new WindowManager.LayoutParams();
            lpTemp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // With center gravity, the window's x and y are offsets from the screen center. For
            // that reason the drag limits in touchListener are plus or minus half the screen size.
            lpTemp.gravity = Gravity.CENTER;
            lpTemp.format = PixelFormat.TRANSPARENT;
            lpTemp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lpTemp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            lpTemp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lpTemp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindowManager.addView(floatingBaseClockLayer.getContentView(),lpTemp);
            lpColock = lpTemp;
            // touchListener reads lpColock, which is assigned just above, so the params exist
            // before any drag.
            floatingBaseClockLayer.getContentView().setOnTouchListener(touchListener);
            floatingClock = floatingBaseClockLayer.getContentView();

            //hidden params are created once and reused
            if(lpClockHidden==null){
                // Same size and type as the clock params, but the window is not touchable and has
                // alpha 0. Swapping to these hides the clock without removing its window.
                WindowManager.LayoutParams hiddenLayerParams = new WindowManager.LayoutParams();
                hiddenLayerParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|
                                WindowManager.LayoutParams.FLAG_FULLSCREEN|
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED|
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                hiddenLayerParams.gravity = Gravity.CENTER;
                hiddenLayerParams.format = PixelFormat.TRANSPARENT;
                hiddenLayerParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    hiddenLayerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
                hiddenLayerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                hiddenLayerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                hiddenLayerParams.alpha = 0;//透明
                lpClockHidden = hiddenLayerParams;
            }
        }
    }
    /**
     * On DOWN it stores the raw touch point and the window's origin. On MOVE it adds the finger's
     * movement to that origin, clamps the result, and applies it.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private int orginX,orginY;
        private int touchBeginX,touchBeginY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stays null until a clock window has been added.
            if (lpColock == null) {
                return false;
            }
            int curX = (int) event.getRawX();
            int curY = (int) event.getRawY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchBeginX = curX;
                    touchBeginY = curY;
                    orginX = lpColock.x;
                    orginY = lpColock.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = curX - touchBeginX;
                    int dy = curY - touchBeginY;
                    int moveX = orginX + dx;
                    int moveY = orginY + dy;
                    // Example: with SCREEN_WIDTH 1080 and a view 400 wide, moveX is clamped to the
                    // range -540 to 340. The upper limit applies only when the view is narrower
                    // than the screen.
                    int minX = -SCREEN_WIDTH / 2;
                    int minY = -SCREEN_HEIGHT / 2;
                    if (moveX < minX) {
                        moveX = minX;
                    } else {
                        if (moveX > (SCREEN_WIDTH - v.getWidth()) / 2 && v.getWidth() < SCREEN_WIDTH) {
                            moveX = (SCREEN_WIDTH - v.getWidth()) / 2;
                        }
                    }
                    if (moveY < minY) {
                        moveY = minY;
                    } else {
                        if (moveY > (SCREEN_HEIGHT - v.getHeight()) / 2 && v.getHeight() < SCREEN_HEIGHT) {
                            moveY = (SCREEN_HEIGHT - v.getHeight()) / 2;
                        }
                    }
                    lpColock.x = moveX;
                    lpColock.y = moveY;
                    mWindowManager.updateView(v,lpColock);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Returns false so the event is not consumed.
            return false;
        }
    };

    /**
     * Tests the group rather than the exact type, so both 8001 and 8002 count.
     */
    private boolean isFloatingClock(int type){
        int group = FloatingType.getGroup(type);
        return group == FloatingType.Group_Clock;
    }

    private boolean isWXTheme(int type){
        int group = FloatingType.getGroup(type);
        return group == FloatingType.Group_AppTheme;
    }

    /**
     * Applies the two visibility flags to both windows.
     */
    private void updateShowBounds(){
        WindowManager.LayoutParams layoutParams = floatingViewLP;
        if(isShowing&&layoutParams!=null) {
            if(shouldShowApk&&shouldShowOrientation){
                layoutParams.x = 0;
                // When the status-bar setting is on, the window is shifted up by the status bar
                // height.
                layoutParams.y = SettingConfig.isStateBarMoveUp() ? -BarUtils.getStatusBarHeight() : 0;
            }else {
                // Hiding moves the window to twice the screen height on both axes, for example
                // 1920 to 3840 and 3840, rather than removing it.
                layoutParams.x = SCREEN_HEIGHT+SCREEN_HEIGHT;
                layoutParams.y = layoutParams.x;
            }
            mWindowManager.updateView(floatingView,layoutParams);
        }

        if(floatingClock!=null) {
            // Copies the clock's current position into the hidden params, so the transparent
            // window stays where the clock was. lpClockHidden is set whenever floatingClock is,
            // because both are assigned in addFloatingClock.
            if(!(shouldShowApk&&shouldShowOrientation)){
                lpClockHidden.x = lpColock.x;
                lpClockHidden.y = lpColock.y;
            }
            WindowManager.LayoutParams lpTemp = shouldShowApk&&shouldShowOrientation?lpColock:lpClockHidden;
            mWindowManager.updateView(floatingClock,lpTemp);
        }
    }

    /**
     * Runs on each layout pass of floatingView. Landscape (width greater than height) hides the
     * overlay. The toast appears only when the overlay was shown and the app filter allows it.
     */
    private void fixHorizontalForegroundPaper(){
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        shouldShowOrientation = metrics.widthPixels<=metrics.heightPixels;
        if(!shouldShowOrientation&&shouldShowApk&&isShowing) ToastUtils.showShort("横屏下效果将被隐藏");
        updateShowBounds();
    }

    private View.OnLayoutChangeListener onLayoutChangeListener;
    /**
     * Any previous listener is removed first. Without that, each update would add another listener
     * and run fixHorizontalForegroundPaper several times per layout.
     */
    private void registerLayoutChangeListener(){
        if(onLayoutChangeListener!=null){
            floatingView.removeOnLayoutChangeListener(onLayoutChangeListener);
            onLayoutChangeListener = null;
        }
        onLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                fixHorizontalForegroundPaper();
            }
        };
        floatingView.addOnLayoutChangeListener(onLayoutChangeListener);
    }

    /**
     * Pauses every layer and stops the monitor. resume undoes both.
     */
    public void pause() {
        for (int i = 0; i < layerSparseArray.size(); i++) {
            BaseLayer floatingBaseLayer = layerSparseArray.valueAt(i);
            if (floatingBaseLayer != null) {
                floatingBaseLayer.pause();
            }
        }
        activityMonitor.stop();
    }

    public void resume() {
        for (int i = 0; i < layerSparseArray.size(); i++) {
            BaseLayer floatingBaseLayer = layerSparseArray.valueAt(i);
            if (floatingBaseLayer != null) {
                floatingBaseLayer.resume();
            }
        }
        activityMonitor.start();
    }

    //==============================================================================================应用过滤钩子
    ActivityMonitor activityMonitor;
    /**
     * Static so the static onLayerLoadingTimeUpdate can pass it to layers. It is null until init
     * runs.
     */
    private static PkgFilter pkgFilter;

    /**
     * Updates the app-filter visibility first, then tells every layer which package is now in the
     * foreground.
     */
    @Override
    public void onForegroundActivityChange(ActivityMonitor checker, String currentPackage) {
        onForegroundPkgUpdate();
        onLayerLoadingTimeUpdate(currentPackage);
    }

    private void onForegroundPkgUpdate(){
        // Reads the package from activityMonitor rather than from the callback argument.
        shouldShowApk = pkgFilter.shouldShowPaper(activityMonitor.getCurrentPackage());
        updateShowBounds();
    }

    public static void onLayerLoadingTimeUpdate(String currentPackage){
        if(layerSparseArray==null) return;
        for (int i = 0; i < layerSparseArray.size(); i++) {
            BaseLayer floatingBaseLayer = layerSparseArray.valueAt(i);
            if (floatingBaseLayer != null) {
                floatingBaseLayer.layerLoadingTime(currentPackage,pkgFilter);
            }
        }
    }

    public void setWhitePkgSet(List<String> whitePackages){
        pkgFilter.setWhitePkgSet(whitePackages);
    }

    public void setBlackPkgSet(List<String> blackPackages){
        pkgFilter.setBlackPkgSet(blackPackages);
    }

    //==============================================================================================视频层重新加载
    public static void onVideoLayerUpdate(FloatingLayerConfig paperConfig){
        // Reloads only the first BackgroundVideoLayer found, then stops. It does nothing when no
        // such layer exists.
        if(layerSparseArray==null) return;
        for (int i = 0; i < layerSparseArray.size(); i++) {
            BaseLayer floatingBaseLayer = layerSparseArray.valueAt(i);
            if(floatingBaseLayer!=null&&floatingBaseLayer instanceof BackgroundVideoLayer){
                BackgroundVideoLayer backgroundVideoLayer = (BackgroundVideoLayer) floatingBaseLayer;
                backgroundVideoLayer.reLoadSrc(paperConfig);
                break;
            }
        }
    }

    //==============================================================================================状态栏上移适配
    public void updateStateBarAdapter() {
        // Changes the stored params even when the window is not shown, so the next add or update
        // uses the new offset.
        floatingViewLP.y = SettingConfig.isStateBarMoveUp() ? -BarUtils.getStatusBarHeight() : 0;
        if(isShowing&&floatingView!=null){
            mWindowManager.updateView(floatingView,floatingViewLP);
        }
    }

    //==============================================================================================全屏适配开关
    public void updateFullHeightAdapter() {
        // Switches between the screen height in pixels and MATCH_PARENT. The new value takes
        // effect immediately only while the window is shown.
        floatingViewLP.height = SettingConfig.isFullScreenHeight() ? ScreenUtils.getScreenHeight() : (ViewGroup.LayoutParams.MATCH_PARENT);
        if(isShowing&&floatingView!=null){
            mWindowManager.updateView(floatingView,floatingViewLP);
        }
    }

    //==============================================================================================微信主题操作栏上移
    public void updateWXThemeBottomAdapter() {
        // Applies only to group-9 layers whose content view exists. That view is cast to
        // WXThemeView, and its bottom view's margin is set to the navigation bar height or to 0.
        if(isShowing&&floatingView!=null){
            // This local copy hides the static field of the same name; both refer to the same map.
            SparseArray<BaseLayer> layerSparseArray =FloatingViewController.layerSparseArray;
            for (int i = 0; i < layerSparseArray.size(); i++) {
                BaseLayer baseLayer = layerSparseArray.valueAt(i);
                if(baseLayer!=null&&isWXTheme(baseLayer.getType())&&baseLayer.getContentView()!=null){
                    WXThemeView wxThemeView = (WXThemeView) baseLayer.getContentView();
                    ImageView bottomView = wxThemeView.getBottomView();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                    layoutParams.bottomMargin = SettingConfig.isWXThemeMoveUp()?BarUtils.getNavBarHeight():0;
                    bottomView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
