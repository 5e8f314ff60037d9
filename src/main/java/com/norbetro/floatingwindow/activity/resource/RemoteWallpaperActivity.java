/*
 * Hosts a single RemoteWallpaperFragment in fragment_container and offers a way to open the local
 * resource screen.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.resource.RemoteWallpaperFragment;

/**
 * 云壁纸列表
 */
public class RemoteWallpaperActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RemoteWallpaperActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_wallpaper);
        ButterKnife.bind(this);
        // Adds the fragment only on a fresh start; after recreation the restored fragment is kept,
        // so no duplicate is stacked.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, new RemoteWallpaperFragment());
        }
    }

    /**
     * Opens LocalResourceActivity on top of this screen.
     */
    void onStartLocalResource() {
        LocalResourceActivity.start(this);
    }
}
