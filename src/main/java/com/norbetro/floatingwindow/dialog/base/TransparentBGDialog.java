/*
 * Dialog subclass whose only change is opening with the R.style.TransparentDialog theme.
 */
package com.norbetro.floatingwindow.dialog.base;

import android.app.Dialog;
import android.content.Context;

import com.norbetro.floatingwindow.R;

public class TransparentBGDialog extends Dialog {
    public TransparentBGDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }
}
