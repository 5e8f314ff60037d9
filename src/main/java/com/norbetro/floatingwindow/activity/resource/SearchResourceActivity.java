/*
 * Shows search results for one keyword. start puts the keyword into the intent twice: once under
 * this class's own key and once under the title key inherited from BaseActivity. onCreate then
 * passes the keyword to SearchResourceFragment.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.resource.SearchResourceFragment;

/**
 * 搜索壁纸和微信主题，标题为搜索词
 */
public class SearchResourceActivity extends BaseActivity {

    /**
     * Extra name for the keyword that the fragment searches with.
     */
    private static final String KEY_WORD = "KEY_WORD";

    public static void start(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchResourceActivity.class);
        intent.putExtra(KEY_WORD, keyword);
        intent.putExtra(INTENT_KEY_TITLE, keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_resource);
        // Skipped on recreation, where the restored fragment is kept, so no duplicate is added.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, SearchResourceFragment.newInstance(getIntent().getStringExtra(KEY_WORD)));
        }
    }
}
