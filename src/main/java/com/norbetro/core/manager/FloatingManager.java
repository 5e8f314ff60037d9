/*
 * Wraps the system WindowManager to add, update and remove floating views, keeping one cached
 * instance per Context. Each operation catches any exception and turns it into a false return
 * instead of throwing, so callers must check the boolean to know whether the view changed.
 */
package com.norbetro.core.manager;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 悬浮窗管理：按 Context 单例，包装系统 WindowManager
 */
public class FloatingManager {

    /**
     * Weak keys let a Context be garbage-collected together with its cached entry. Access is
     * serialized by the synchronized getInstance.
     */
    private static final Map<Context, FloatingManager> sInstances = new WeakHashMap<>();
    private final WindowManager mWindowManager;

    private FloatingManager(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatingManager getInstance(Context context) {
        FloatingManager manager = sInstances.get(context);
        if (manager == null) {
            manager = new FloatingManager(context);
            sInstances.put(context, manager);
        }
        return manager;
    }

    public boolean addView(View view, WindowManager.LayoutParams params) {
        // For example, adding a view that is already attached throws inside WindowManager. Here
        // that failure is printed and reported as false.
        try {
            mWindowManager.addView(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 未添加的 View 不抛异常，返回 false
     */
    public boolean removeView(View view) {
        try {
            mWindowManager.removeView(view);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean updateView(View view, WindowManager.LayoutParams params) {
        // If the view is not attached to this window manager, updateViewLayout throws. This
        // returns false without logging anything.
        try {
            mWindowManager.updateViewLayout(view, params);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
