/*
 * Runs the WeChat-theme editing screen: it registers the adust_alpha seek bar with the base edit
 * controller under the app-theme group, and it reacts to launch intents. An intent with the
 * apply-theme action has its source path passed to ApplyResourceUtil. The path that call returns
 * becomes a WechatTheme layer, which is added as an effect. The same handling runs from onCreate
 * and onNewIntent, so relaunching an existing instance applies the new theme as well.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.util.ApplyResourceUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditWechatThemeActivity extends BaseEditActivity {

    static public final String ActionApplyTheme = "ActionApplyTheme";

    static public final String SRC_KEY = "SRC";

    /**
     * Starts the editor with the apply-theme action and puts the theme path under SRC_KEY;
     * processAction reads both back later.
     */
    static public void applyWXTheme(Activity activity, String path) {
        Intent intent = new Intent(activity, EditWechatThemeActivity.class);
        intent.setAction(ActionApplyTheme);
        intent.putExtra(SRC_KEY, path);
        activity.startActivity(intent);
    }

    static public void start(Activity activity) {
        activity.startActivity(new Intent(activity, EditWechatThemeActivity.class));
    }

    FWSeekBar adust_alpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wechat_theme);
        ButterKnife.bind(this);
        configEditController();
        processAction();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent because processAction reads getIntent(); without this it
        // would see the intent that first created the activity.
        setIntent(intent);
        processAction();
    }

    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(FloatingType.Group_AppTheme);
        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
    }

    private void processAction() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // start() launches without an action, so the action may be null
        if (ActionApplyTheme.equals(intent.getAction())) {
            String src = intent.getStringExtra(SRC_KEY);
            String path = ApplyResourceUtil.applyWechatTheme(this, src);
            applyNewEffect(path);
        }
    }

    private void applyNewEffect(String wechatThemePath) {
        FloatingLayerConfig layer = getEditModel();
        layer.setType(FloatingType.WechatTheme);
        layer.setSrcPath(wechatThemePath);
        addEffect(layer);
    }

}
