/*
 * Shows two tabs, downloaded wallpapers and downloaded themes. It hands two new fragments and
 * their tab labels to a TabFragmentController, which drives the view pager. The tab TextViews are
 * filled by ButterKnife.bind, so binding must come after setContentView and before the builder
 * reads them.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.controller.TabFragmentController;
import com.norbetro.floatingwindow.fragment.resource.LocalWXThemeFragment;
import com.norbetro.floatingwindow.fragment.resource.LocalWallpaperFragment;

/**
 * 本地资源：已下载的壁纸和微信主题两个标签页
 */
public class LocalResourceActivity extends BaseActivity {

    /**
     * Called from the remote wallpaper and remote theme screens.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LocalResourceActivity.class));
    }

    TextView wallpaperTab;

    TextView wxthemeTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_resource);
        ButterKnife.bind(this);
        // Unlike the remote list screens, new fragments are built on every onCreate, including
        // after recreation.
        new TabFragmentController.Builder()
                .addTab(new LocalWallpaperFragment(), wallpaperTab)
                .addTab(new LocalWXThemeFragment(), wxthemeTab)
                .setViewPaper(findViewById(R.id.view_pager))
                .setFragmentManager(getSupportFragmentManager())
                .setFullCache(true)
                .build();
    }
}
