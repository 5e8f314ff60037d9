/*
 * Hosts a single RemoteWXThemeFragment in fragment_container and offers a way to open the local
 * resource screen.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.resource.RemoteWXThemeFragment;

/**
 * 微信主题列表
 */
public class RemoteWXThemeActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RemoteWXThemeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_wxtheme);
        ButterKnife.bind(this);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the earlier fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, new RemoteWXThemeFragment());
        }
    }

    /**
     * Opens LocalResourceActivity on top of this screen.
     */
    void onStartLocalResource() {
        LocalResourceActivity.start(this);
    }
}
