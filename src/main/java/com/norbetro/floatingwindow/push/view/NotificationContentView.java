/*
 * Inflates the notification layout into itself and fills in its icon, title and content.
 * ButterKnife.bind runs right after inflation, so the three view fields are set before any setter
 * is used.
 */
package com.norbetro.floatingwindow.push.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.util.WebImageUtil;

/**
 * 悬浮通知的内容：图标、标题、内容
 */
public class NotificationContentView extends FrameLayout {

    ImageView iconImageView;
    TextView titleTextView;
    TextView contentTextView;

    public NotificationContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_notification_content, this);
        ButterKnife.bind(this);
    }

    public void setIcon(String url) {
        // Image loading is handed to WebImageUtil with the given URL.
        WebImageUtil.loadWebImage(iconImageView, url);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setContent(String content) {
        contentTextView.setText(content);
    }
}
