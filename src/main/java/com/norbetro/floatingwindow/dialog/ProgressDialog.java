/*
 * Shows a non-cancelable message dialog. Text set before creation is stored and applied when the
 * view is bound; after that it goes straight to the TextView.
 */
package com.norbetro.floatingwindow.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.base.TransparentBGDialog;

public class ProgressDialog extends TransparentBGDialog {

    private TextView    tvMessage;
    private String text;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        initView();
        setCancelable(false);
        // Neither the back key nor an outside touch closes it, so only a dismiss call from the
        // owner ends it.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        tvMessage = (TextView) findViewById(R.id.tv_content);
        tvMessage.setText(text);

    }

    public void setText(String text){
        // tvMessage is null until onCreate runs, so early text is held in the field instead.
        if (tvMessage != null){
            tvMessage.setText(text);
        }else{
            this.text = text;
        }
    }

    public void setText(int textId) {
        // Resolves the resource through the application context, so it works before the dialog is
        // created.
        setText(Utils.getApp().getString(textId));
    }
}
