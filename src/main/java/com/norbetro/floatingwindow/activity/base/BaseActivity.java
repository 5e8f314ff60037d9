/*
 * Base screen for the app's activities. It locks portrait orientation and reads an optional title
 * from the launching intent. After any setContentView it finds the FWToolBar and applies that
 * title. It also offers guarded fragment add, replace and remove, and one reusable wait dialog.
 * The title is read in onCreate, before a subclass inflates its layout, so the setContentView hook
 * can show it as soon as the toolbar exists.
 */
package com.norbetro.floatingwindow.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.ProgressDialog;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class BaseActivity extends AppCompatActivity {

    public static final String INTENT_KEY_TITLE = "Title";

    /**
     * Created on the first showWaitDialog call and reused afterwards, so this activity holds at
     * most one wait dialog.
     */
    private ProgressDialog dialog;

    protected CharSequence title;

    protected FWToolBar toolBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no such extra; the toolbar title is then left alone.
        title = getIntent().getStringExtra(INTENT_KEY_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Each overload runs the same hook after the layout is attached, because findViewById can only
     * find the toolbar once the content view exists.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        didSetContentView();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        didSetContentView();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        didSetContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing here would keep a window tied to a destroyed activity.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void didSetContentView() {
        configNavigationBar();
    }

    private void configNavigationBar() {
        // Null when the layout has no view with this id; the cast throws if that view is not a
        // FWToolBar.
        toolBar = (FWToolBar)findViewById(R.id.tool_bar);

        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored even without a toolbar, so a later setContentView still shows it.
        this.title = title;
        if(toolBar == null) {
            return;
        }

        toolBar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        this.title = getString(titleId);
        if(toolBar == null) {
            return;
        }

        toolBar.setTitle(titleId);
    }

    public FWToolBar getToolBar() {
        return toolBar;
    }

    protected void addFragment(int id, Fragment fragment) {
        // Null or already attached fragments are ignored silently instead of being added twice.
        if(fragment == null || fragment.isAdded()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        if(fm == null || fm.isDestroyed()) {
            return;
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(id, fragment);
        // Committing after state was saved does not throw here, but the change can be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    protected void replaceFragment(int id, Fragment fragment) {
        if(fragment == null || fragment.isAdded()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        if(fm == null || fm.isDestroyed()) {
            return;
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(id, fragment);
        transaction.commitAllowingStateLoss();
    }

    protected void removeFragment(Fragment fragment) {
        if(fragment == null || !fragment.isAdded()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        if(fm == null || fm.isDestroyed()) {
            return;
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }


    public void showWaitDialog(String text) {
        if(dialog == null) {
            dialog = new ProgressDialog(this);
        }

        // The text is replaced on every call, even while the dialog is visible, so callers can
        // change the message without showing it again.
        dialog.setText(text);
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissWaitDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
