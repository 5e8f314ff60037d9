/*
 * Shows two kinds of dialog and reports the result through a callback: a color picker seeded with
 * the current color, and a single-line text prompt whose OK button hands over the trimmed text.
 * Both methods show their dialog and return without waiting for an answer.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.norbetro.floatingwindow.dialog.ColorPickDialog;

public class DialogUtil {

    public interface OnColorSelectListener {
        void onPickColor(int color);
    }

    public interface OnTextInputListener {
        void onTextInput(String input);
    }

    /**
     * 弹出取色框
     */
    public static void pickColor(Activity ctx, int color, OnColorSelectListener l) {
        ColorPickDialog dialog = new ColorPickDialog(ctx);
        dialog.setColor(color);
        dialog.setSelectorListener(l);
        dialog.show();
    }

    /**
     * 弹出输入框
     * @param title 标题
     * @param value 初始文字
     * @param hint 输入框提示
     */
    public static void showInputDialog(Activity ctx, String title, String value, String hint, final OnTextInputListener l) {
        final EditText editText = new EditText(ctx);
        editText.setText(value);
        editText.setHint(hint);
        editText.setSingleLine();
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK with no listener only closes the dialog; with one, " hi " arrives as
                        // "hi" and an empty field as "".
                        if (l != null) {
                            l.onTextInput(editText.getText().toString().trim());
                        }
                    }
                })
                .show();
    }
}
