/*
 * Base for floating overlay layers that each wrap one content view. A caller attaches the view
 * with addToParentView() and then calls display() with a config. display() stores the config,
 * shows the view, sizes and positions it from screen-relative percentages, and calls the
 * subclass's loadSrc() only when the config's source time has changed. After the view's first
 * layout, display() runs again with the latest stored config. release() detaches and drops the
 * view, after which the null checks turn most calls into no-ops.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.base.util.UIThreadUtil;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.logic.PkgFilter;

public abstract class BaseLayer<T extends View> {


    public final static float MAX_ALPHA_FULL = 1f;
    public final static float MAX_ALPHA_FOREGROUND = 0.8f;
    public final static float MAX_ALPHA_BACKGROUND = 0.9f;
    private int type;
    protected long lastTime = 0;
    protected T mContentView = null;
    protected FloatingLayerConfig mConfig = null;

    /**
     * Screen size is read once, when the layer is created. Every percentage-based size and
     * position is multiplied against these values.
     */
    private int PAPER_WIDTH = ScreenUtils.getScreenWidth();
    private int PAPER_HEIGHT = ScreenUtils.getScreenHeight();
    protected float mMaxAlpha;


    public BaseLayer(Context context, int viewType, float maxAlpha) {
        this.type = viewType;
        mMaxAlpha = maxAlpha;
    }


    /**
     * 展示该图层
     */
    public void display(final FloatingLayerConfig mLayerConfig){
        // Stored even when there is no view, so the post-layout callback and subclasses can replay
        // the latest config.
        mConfig = mLayerConfig;
        if (mContentView == null){
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        updateFrame(mLayerConfig);
        checkSrc(mLayerConfig);
    }

    /**
     * 添加到父view, 默认添加到第一层
     */
    public void addToParentView(ViewGroup userLayerContainer){
        addToParentView(userLayerContainer,0);
    }

    /**
     * 添加到父view,并且设置对应的index值，index小于0或为Integer.MAX_VALUE，则添加到末尾
     */
    public void addToParentView(final ViewGroup userLayerContainer, int index){
        if (mContentView == null || userLayerContainer == null){
            return;
        }

        // If this view is already a child, it is counted out so the index is the last slot after
        // its removal. With 3 children including it, index 2 is used, and if it already sits there
        // nothing moves.
        if (index < 0 || index == Integer.MAX_VALUE){
            _addToParentView(userLayerContainer,userLayerContainer.getChildCount() - (mContentView.getParent() == userLayerContainer ? 1 : 0));
        } else {
            _addToParentView(userLayerContainer,index);
        }

        //设置layoutChange监听
        mContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //界面已经添加好了， 移除布局监听
                mContentView.removeOnLayoutChangeListener(this);

                // 布局完成后按最新的配置重新展示
                UIThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mConfig != null) {
                            display(mConfig);
                        }
                    }
                }, 0);

            }


        });
    }

    private void _addToParentView(ViewGroup userLayerView, int index){
        if (userLayerView == null || mContentView == null){
            return;
        }
        // Already at the requested index, so the remove and re-add are skipped.
        if (userLayerView.indexOfChild(mContentView) == index){
            return;
        }
        removeFromSupperView();
        try {
            userLayerView.addView(mContentView,index);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 使该图层消失
     */
    public void dismiss(){
        // Clearing lastTime makes checkSrc() reload the source on the next display().
        lastTime = 0;
        if (mContentView != null){
            mContentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 暂停图层
     */
    public void pause(){

    }

    /**
     * 重新开始播放图层
     */
    public void resume(){

    }

    /**
     * 释放资源，该图层不可再用
     */
    public void release(){
        dismiss();
        removeFromSupperView();
        mContentView = null;
    }

    private void removeFromSupperView(){
        if (mContentView != null && mContentView.getParent() != null){
            ((ViewGroup)mContentView.getParent()).removeView(mContentView);
        }
    }

    public T getContentView() {
        return mContentView;
    }

    private void updateFrame(FloatingLayerConfig mLayerConfig){

        // Only FrameLayout parameters are adjusted; under any other parent the view keeps its size
        // and position.
        if(mContentView != null && mLayerConfig != null && mContentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            final boolean isWrapContent = mLayerConfig.isWrapContent();
            if (isWrapContent){
                frame.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                frame.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                // Percent sizes are fractions of the screen: a widthPercent of 0.5 on a
                // 1080-pixel-wide screen gives 540 pixels.
                frame.width = (int)(getFullWidth() * mLayerConfig.getWidthPercent());
                frame.height = (int)(getFullHeight() * mLayerConfig.getHeightPercent());
            }

            mContentView.setLayoutParams(frame);
            updatePaperFloatViewConfig(mLayerConfig);
        }

    }

    protected void updatePaperFloatViewConfig(FloatingLayerConfig mLayerConfig){
        // Alpha is scaled by the layer's maximum, so an alphaPercent of 1 with
        // MAX_ALPHA_FOREGROUND gives 0.8.
        mContentView.setX(getFullWidth() * mLayerConfig.getLeftPercent());
        mContentView.setY(getFullHeight() * mLayerConfig.getTopPercent());
        mContentView.setAlpha(mLayerConfig.getAlphaPercent() * mMaxAlpha);
    }

    public int getFullWidth() {
        return PAPER_WIDTH;
    }

    public int getFullHeight() {
        return PAPER_HEIGHT;
    }

    protected void checkSrc(FloatingLayerConfig mLayerConfig){
        if(mContentView==null || mLayerConfig==null) return;
        // Skips the reload when the same source time was already loaded. A source time of 0 never
        // matches, so such a config reloads on every display.
        if(lastTime!=0 && mLayerConfig.getSrcTime()==lastTime) return;
        try {
            loadSrc(mLayerConfig);
            // Recorded only after loadSrc() succeeds, so a failed load is tried again on the next
            // display().
            lastTime = mLayerConfig.getSrcTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 子图层不同的加载资源
     */
    protected abstract void loadSrc(FloatingLayerConfig mLayerConfig);


    /**
     * 获取图层的类型
     */
    public int getType() {
        return type;
    }

    /**
     * 告诉子类图层加载多长时间，默认不处理
     * @param pkgName 传入包名
     * @param filterInfo 包名过滤器
     */
    public void layerLoadingTime(String pkgName, PkgFilter filterInfo){

    }


}
