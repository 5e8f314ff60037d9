/*
 * A settings row that inherits the label behaviour but inflates its own layout. It adds no state.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norbetro.floatingwindow.R;

public class SettingNextCell extends SettingLabeCell {

    public SettingNextCell(Context context) {
        this(context, null);
    }

    public SettingNextCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingNextCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the SettingLabeCell constructor. The inherited initView still needs tv_label in
     * this layout.
     */
    @Override
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting_next_cell, this);
    }
}
