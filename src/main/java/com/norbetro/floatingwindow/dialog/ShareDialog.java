/*
 * Presents a full-width sheet at the bottom of the screen with share targets and a dismiss view. A
 * tap on a target maps the view's id to one of the SHARE_* codes, reports it to the listener if
 * one is set, and closes the sheet. The dismiss view only closes it. Click wiring comes from the
 * binding done in onCreate after the layout is set.
 */
package com.norbetro.floatingwindow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.norbetro.floatingwindow.R;

public class ShareDialog extends Dialog {


    //微信分享
    public static final int SHARE_WX_FRIEND     = 0;
    public static final int SHARE_WX_TIME_LINE  = 1;
    //QQ分享
    public static final int SHARE_QQ_FRIENT     = 2;
    public static final int SHARE_QQ_ZONE       = 3;
    //新浪微博
    public static final int SHARE_SINA_WEIBO    = 4;

    public ShareDialog(Context context) {
        super(context, R.style.dialog_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_actionsheet);
        // Binding must follow setContentView, because it looks the views up in the window.
        ButterKnife.bind(this);
        initBottom();
    }

    private void initBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is the screen's pixel width, e.g. 1080 on a 1080-pixel-wide display, so the sheet
        // spans edge to edge, and gravity pins it to the bottom.
        attributes.width = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    public void onClickEntry(View view) {
        // An id matching none of the branches keeps this default and is reported as
        // SHARE_WX_FRIEND.
        int shareType = SHARE_WX_FRIEND;
        if (view.getId() == R.id.iv_wx_friend) {
            shareType = SHARE_WX_FRIEND;
        }else if (view.getId() == R.id.iv_qq) {
            shareType = SHARE_QQ_FRIENT;
        }else if (view.getId() == R.id.iv_weibo) {
            shareType = SHARE_SINA_WEIBO;
        }else if (view.getId() == R.id.iv_qzone) {
            shareType = SHARE_QQ_ZONE;
        }
        if (onClickEntryListener != null) {
            onClickEntryListener.onClickShareEntry(shareType);
        }
        // Dismisses after notifying, whether or not a listener is set.
        dismiss();
    }

    private OnClickEntryListener onClickEntryListener;

    public void setOnClickEntryListener(OnClickEntryListener onClickEntryListener) {
        this.onClickEntryListener = onClickEntryListener;
    }

    /**
     * Bound to the dismiss view; it closes the sheet without reporting a share type.
     */
    void clickDismiss(){
        dismiss();
    }

    public interface OnClickEntryListener {
        /**
         *
         * @param shareType 分享类型, 取值为 SHARE_* 常量
         */
        void onClickShareEntry(int shareType);
    }
}
