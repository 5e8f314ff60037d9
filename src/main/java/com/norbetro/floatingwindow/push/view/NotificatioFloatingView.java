/*
 * Container for the floating notification. It takes every touch away from its children and turns
 * each gesture into one of two EventListener calls: an upward drag or a sideways drag past the
 * touch slop means close, and a small movement means open.
 */
package com.norbetro.floatingwindow.push.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 悬浮通知的容器：轻点打开通知，上滑或横滑关闭
 */
public class NotificatioFloatingView extends FrameLayout {

    private EventListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public NotificatioFloatingView(Context context) {
        super(context);
        // The device's touch slop in pixels, the distance below which movement still counts as a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCloseListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting means child views never receive touches, so the whole card acts as
        // one target.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Example with a slop of 8 px: a dy of -20 or a dx of 15 closes; dx 3 with dy 5
                // opens; dx 3 with dy 20, a downward drag, does neither.
                if (dy < -touchSlop || Math.abs(dx) > touchSlop) {
                    if (listener != null) {
                        listener.onClose();
                    }
                } else if (dy <= touchSlop) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // super notifies any click listener and sends the accessibility event before the open
        // callback runs.
        super.performClick();
        if (listener != null) {
            listener.onOpen();
        }
        return true;
    }

    public interface EventListener {
        void onClose();

        void onOpen();
    }
}
