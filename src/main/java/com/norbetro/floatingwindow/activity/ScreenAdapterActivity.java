/*
 * Settings screen with three switches for screen adaptation. Each switch starts from the value
 * stored in SettingConfig. When one is toggled, onSwitchChange writes the new value back and posts
 * a ScreenAdapterEvent on the default EventBus naming which setting changed, so subscribers can
 * react.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.event.ScreenAdapterEvent;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

import org.greenrobot.eventbus.EventBus;

/**
 * 屏幕适配: 状态栏上移、全屏高度、微信主题上移
 */
public class ScreenAdapterActivity extends BaseActivity implements SettingSwitchCell.SwitchChangeListener {

    /**
     * The three cells are kept so onSwitchChange can tell which one was toggled by comparing
     * references.
     */
    private SettingSwitchCell stateBarCell;
    private SettingSwitchCell fullHeightCell;
    private SettingSwitchCell wxThemeCell;

    public static void startActivity(Activity from) {
        from.startActivity(new Intent(from, ScreenAdapterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_adapter);
        stateBarCell = initCell(R.id.screen_adapt_state_bar, R.string.screen_adapt_state_bar, SettingConfig.isStateBarMoveUp());
        fullHeightCell = initCell(R.id.screen_adapt_full_height, R.string.screen_adapt_full_height, SettingConfig.isFullScreenHeight());
        wxThemeCell = initCell(R.id.screen_adapt_wx_theme, R.string.screen_adapt_wx_theme, SettingConfig.isWXThemeMoveUp());
    }

    /**
     * Sets the label and the stored state, then registers the listener. The returned cell is what
     * the fields hold for the identity checks.
     */
    private SettingSwitchCell initCell(int id, int label, boolean selected) {
        SettingSwitchCell cell = (SettingSwitchCell) findViewById(id);
        cell.setLabel(label);
        cell.setSwitchSelected(selected);
        cell.setListener(this);
        return cell;
    }

    @Override
    public void onSwitchChange(SettingSwitchCell cell) {
        // Cells are compared by identity, and a cell that is not one of the three is ignored. Each
        // branch saves the setting before posting the event, so a subscriber that reads
        // SettingConfig on receipt sees the new value.
        if (cell == stateBarCell) {
            SettingConfig.setStateBarMoveUp(cell.getSwitchSelected());
            EventBus.getDefault().post(new ScreenAdapterEvent(ScreenAdapterEvent.StateBarAdapter));
        } else if (cell == fullHeightCell) {
            SettingConfig.setFullScreenHeight(cell.getSwitchSelected());
            EventBus.getDefault().post(new ScreenAdapterEvent(ScreenAdapterEvent.FullHeightAdapter));
        } else if (cell == wxThemeCell) {
            SettingConfig.setWXThemeMoveUp(cell.getSwitchSelected());
            EventBus.getDefault().post(new ScreenAdapterEvent(ScreenAdapterEvent.WXThemeAdpter));
        }
    }
}
