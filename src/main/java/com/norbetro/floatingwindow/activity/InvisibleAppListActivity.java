/*
 * Screen for picking apps to exclude. It hosts a list fragment and forwards three button clicks to
 * it: select all, invert the selection, and search. The fragment is created together with the
 * activity and kept in a field, so onClick can call it directly.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.InvisibleAppListFragment;

/**
 * 屏蔽应用: 在勾选的应用中不显示前景壁纸
 */
public class InvisibleAppListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick calls this object directly, so it must be the same instance that onCreate adds to
     * the container.
     */
    private InvisibleAppListFragment fragment = new InvisibleAppListFragment();

    public static void start(Activity from) {
        from.startActivity(new Intent(from, InvisibleAppListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invisible_app_list);
        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.tv_select_all).setOnClickListener(this);
        findViewById(R.id.tv_inverse_select).setOnClickListener(this);
        findViewById(R.id.tv_search_app).setOnClickListener(this);
        addFragment(R.id.fragment_container, fragment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_all) {
            fragment.selectAll();
        } else if (v.getId() == R.id.tv_inverse_select) {
            fragment.inverseSelectAll();
        } else if (v.getId() == R.id.tv_search_app) {
            fragment.searchApp();
        }
    }
}
