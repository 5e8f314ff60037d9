/*
 * Screen for saved scenes. It inflates its layout and puts a new SaveConfigFragment into the
 * container, and that fragment does the listing. Other activities open it through start.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.SaveConfigFragment;

/**
 * 已保存的场景
 */
public class SaveConfigActivity extends BaseActivity {

    public static void start(Activity from) {
        from.startActivity(new Intent(from, SaveConfigActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_config);
        addFragment(R.id.fragment_container, new SaveConfigFragment());
    }
}
