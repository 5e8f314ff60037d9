/*
 * A settings row with an image toggle whose selected state holds the on or off value. Tapping the
 * toggle flips the state and then notifies an optional listener.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norbetro.floatingwindow.R;

public class SettingSwitchCell extends SettingLabeCell implements View.OnClickListener{

    /**
     * Assigned in initView during the superclass constructor. Giving this field an initializer
     * would overwrite that assignment afterwards.
     */
    private ImageView switchBtn;
    private SwitchChangeListener listener;

    public SettingSwitchCell(Context context) {
        this(context, null);
    }

    public SettingSwitchCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitchCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting_switch_cell, this);
    }

    @Override
    protected void initView() {
        super.initView();
        switchBtn = (ImageView) findViewById(R.id.iv_widget);
        switchBtn.setOnClickListener(this);
    }

    /**
     * Changes the state silently, without notifying the listener.
     */
    public void setSwitchSelected(boolean selected) {
        switchBtn.setSelected(selected);
    }

    public boolean getSwitchSelected() {
        return switchBtn.isSelected();
    }

    public void setListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before notifying, so getSwitchSelected returns the new value inside
        // onSwitchChange.
        switchBtn.setSelected(!switchBtn.isSelected());
        if (listener != null) {
            listener.onSwitchChange(this);
        }
    }

    public interface SwitchChangeListener {
        void onSwitchChange(SettingSwitchCell cell);
    }
}
