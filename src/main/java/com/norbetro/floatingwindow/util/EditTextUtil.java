/*
 * Hides the soft keyboard shown for an EditText, using the activity's InputMethodManager.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * 隐藏输入框的软键盘
     */
    public static void hiddenKeyboard(Activity activity, EditText editText) {
        // A null activity or field makes the call a no-op instead of throwing.
        if (activity == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token picks the window whose input method is closed. Flag 0 adds
            // no extra hide conditions.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
