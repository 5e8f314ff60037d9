/*
 * Binds the WelcomeActivity views by id from a root view, assigns them to its package-private
 * fields, and attaches debounced click handlers: the ad image calls clickAd and the countdown
 * label calls skipAd. unbind clears those fields and listeners, and a second unbind throws.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private WelcomeActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View ivSplashAdView;

    private View adTaghView;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the root, so it only finds the views after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        // The findRequired helpers fail when the id is missing from the layout; the string names
        // the field in that error.
        target.loading_default_bg = Utils.findRequiredViewAsType(source, R.id.loading_default_bg, "field 'loading_default_bg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_splash_ad, "field 'iv_splash_ad' and method 'clickAd'");
        target.iv_splash_ad = Utils.castView(view, R.id.iv_splash_ad, "field 'iv_splash_ad'", ImageView.class);
        ivSplashAdView = view;
        // The debouncing listener drops a tap that comes right after another click it handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAd();
            }
        });

        view = Utils.findRequiredView(source, R.id.ad_tagh, "field 'ad_tagh' and method 'skipAd'");
        target.ad_tagh = Utils.castView(view, R.id.ad_tagh, "field 'ad_tagh'", TextView.class);
        adTaghView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipAd();
            }
        });

        target.splash_ad_container = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'splash_ad_container'", FrameLayout.class);
        target.launcher_bottom = Utils.findRequiredViewAsType(source, R.id.launcher_bottom, "field 'launcher_bottom'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Clearing target first makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading_default_bg = null;
        target.iv_splash_ad = null;
        target.ad_tagh = null;
        target.splash_ad_container = null;
        target.launcher_bottom = null;

        // Removing the listeners drops their references to the activity.
        ivSplashAdView.setOnClickListener(null);
        ivSplashAdView = null;

        adTaghView.setOnClickListener(null);
        adTaghView = null;
    }
}
