/*
 * Shows the push message list by putting a new PushListFragment into the container. start passes a
 * localized title in the INTENT_KEY_TITLE extra, which the base class defines.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.PushListFragment;

/**
 * 推送消息列表
 */
public class PushListActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PushListActivity.class);
        // The title is looked up from the calling activity's resources before launch, so the
        // target receives plain text.
        intent.putExtra(INTENT_KEY_TITLE, activity.getString(R.string.push_list_title));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);
        addFragment(R.id.fragment_container, new PushListFragment());
    }
}
