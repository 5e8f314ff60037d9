/*
 * A white settings row that shows one text label. Its constructor calls the overridable initLayout
 * and initView hooks in that order, so subclasses can swap the inflated layout and look up extra
 * views.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class SettingLabeCell extends FrameLayout {

    private TextView label;


    public SettingLabeCell(Context context) {
        this(context, null);
    }

    public SettingLabeCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingLabeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xffffffff);
        // These hooks run inside the superclass constructor, before subclass field initializers.
        // Every layout a subclass inflates must still contain tv_label.
        initLayout();
        initView();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SettingLabelAttr, defStyleAttr, 0);
            // Index 0 of SettingLabelAttr. If the attribute is not set, the label text becomes
            // null.
            String labelText = a.getString(0);
            label.setText(labelText);
            // The TypedArray must be recycled once it has been read.
            a.recycle();
        }
    }

    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting_label_cell, this);
    }

    protected void initView() {
        label = (TextView) findViewById(R.id.tv_label);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setLabel(int text) {
        label.setText(text);
    }
}
