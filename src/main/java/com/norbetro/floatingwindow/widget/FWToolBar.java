/*
 * Toolbar that inflates its own content and sets the title text, color, left margin and back
 * button from XML attributes. Whenever a view is added, the child at index 1 is detached and
 * appended to the tool_bar_content container if that container is a LinearLayout. Views declared
 * inside the toolbar therefore end up in that inner row. The back button finishes the hosting
 * Activity.
 */
package com.norbetro.floatingwindow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class FWToolBar extends LinearLayout {

    private ViewGroup container;

    private ImageView backView;
    private TextView tvTitle;

    private String title;
    private int titleColor;
    private float titleMarginLeft;
    private int backItemVisibility;

    public FWToolBar(Context context) {
        this(context, null);
    }

    public FWToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FWToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar, this, true);

        container = (ViewGroup) findViewById(R.id.tool_bar_content);
        backView = (ImageView) findViewById(R.id.iv_nav_back);
        tvTitle = (TextView) findViewById(R.id.tv_nav_title);

        // attrs may be null here, and every read then falls back to its default.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ToolBarAttr, defStyleAttr, 0);
        // styleable indices: 0 = back item visibility, 1 = title, 2 = title color, 3 = title left margin
        title = ta.getString(1);
        titleColor = ta.getColor(2, Color.BLACK);
        titleMarginLeft = ta.getDimension(3, 0);
        // Passed straight to setVisibility, so the default 0 means VISIBLE.
        backItemVisibility = ta.getInt(0, 0);
        ta.recycle();

        setTitle(title);
        if (null != tvTitle) {
            tvTitle.setTextColor(titleColor);
            // LayoutParams resolves to LinearLayout.LayoutParams here. setMargins replaces all
            // four margins, leaving only the left one set from the attribute.
            if (tvTitle.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) tvTitle.getLayoutParams()).setMargins((int) titleMarginLeft, 0, 0, 0);
            }
        }
        if (null != backView) {
            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an Activity context can be finished; with any other context the click
                    // does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
            backView.setVisibility(backItemVisibility);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        layoutRightItems();
    }

    private void layoutRightItems() {
        // Any child beyond index 0 is treated as an extra item, and only the one at index 1 is
        // moved per call.
        if (getChildCount() > 1) {
            View child = getChildAt(1);

            if (child.getParent() != this) {
                return;
            }
            // The view must leave the toolbar before it is added to the container, because a view
            // can have only one parent.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }

            if (null != container && container instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) container;
                // Existing LinearLayout.LayoutParams are kept; anything else is replaced with
                // wrap-content on both axes.
                if (null != child.getLayoutParams() && child.getLayoutParams() instanceof LayoutParams) {
                    ll.addView(child);
                } else {
                    ll.addView(child, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public void setTitle(CharSequence titleText) {
        tvTitle.setText(titleText);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public ImageView getBackItem() {
        return backView;
    }

    public void setBottomLineGone(Boolean gone) {
        View v = findViewById(R.id.tool_bar_line);
        if (null == v) {
            return;
        }
        // GONE drops the line from layout, so no empty space remains where it was.
        v.setVisibility(gone ? GONE : VISIBLE);
    }
}
