/*
 * Shows a permission checklist of three image buttons, each marked selected while its permission
 * is granted (basic runtime permissions, drawing over other apps, app usage access), plus an OK
 * button. The dialog grants nothing itself: every click goes to an OnClickListener, and with no
 * listener set all clicks are ignored. The OK button walks the three checks in a fixed order and
 * forwards only the first one still missing. updateButtonTitle reads the current grant state into
 * the selected flags, and the owner can call it again after permissions change.
 */
package com.norbetro.floatingwindow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetro.base.util.PermissionUtil;
import com.norbetro.floatingwindow.R;

public class AutorityDialog extends Dialog implements View.OnClickListener {

    private ImageView   btnBasic;
    private ImageView   btnFloating;
    private ImageView   btnUsage;
    private TextView    btn_ok;
    /**
     * Receives every click; it may be set before or after the dialog is shown, since it is read
     * only when a click arrives.
     */
    private OnClickListener clickListener;

    public AutorityDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authority);
        initView();
    }

    private void initView() {
        btnBasic    = (ImageView) findViewById(R.id.btn_basic);
        btnFloating = (ImageView) findViewById(R.id.btn_floating);
        btnUsage    = (ImageView) findViewById(R.id.btn_usage);
        btn_ok      = (TextView)  findViewById(R.id.btn_ok);
        btnBasic.setOnClickListener(this);
        btnFloating.setOnClickListener(this);
        btnUsage.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // Runs once the views are bound, so the indicators show the grant state at the moment the
        // dialog is first created.
        updateButtonTitle();
    }

    /**
     * Queries all three checks fresh on each call, so it can be repeated at any time after
     * creation; before onCreate has run initView the view fields are still null.
     */
    public void updateButtonTitle(){
        btnBasic.setSelected(PermissionUtil.hasAllBasicPermissionGranted(getContext()));
        btnFloating.setSelected(PermissionUtil.hasSystemAlertWindowAccess(getContext()));
        btnUsage.setSelected(PermissionUtil.hasAppUsageAccessPermission(getContext()));
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, including the OK button.
        if (clickListener == null) return;
        if (v == btnBasic){
            clickListener.onClickBasicPermission();
        }else if (v == btnFloating){
            clickListener.onClickFloatingPermission();
        }else if (v == btnUsage){
            clickListener.onClickAppUsagePermission();
        }else if (v == btn_ok){
            // Checks run basic, then floating, then usage, and only the first missing one is
            // forwarded, so one tap never starts two requests. When all three are granted the tap
            // does nothing and the dialog stays open.
            if (!PermissionUtil.hasAllBasicPermissionGranted(getContext())) {
                clickListener.onClickBasicPermission();
                return;
            }
            if (!PermissionUtil.hasSystemAlertWindowAccess(getContext())) {
                clickListener.onClickFloatingPermission();
                return;
            }
            if (!PermissionUtil.hasAppUsageAccessPermission(getContext())) {
                clickListener.onClickAppUsagePermission();
                return;
            }
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener{
        void onClickBasicPermission();
        void onClickFloatingPermission();
        void onClickAppUsagePermission();
    }
}
