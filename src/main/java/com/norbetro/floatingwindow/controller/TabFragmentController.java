/*
 * Ties a list of TabBean entries, each a fragment plus a tab button, to a ViewPager through
 * TabFragmentAdapter. The adapter calls selected and unSelected, so each button's selected state
 * follows the current page. A selection is also passed on to the optional OnSelectedListener.
 * Because setup is private, a usable controller comes only from Builder.build. build creates the
 * adapter, sets it on the pager and selects the default page.
 */
package com.norbetro.floatingwindow.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norbetro.floatingwindow.adapter.TabFragmentAdapter;
import com.norbetro.floatingwindow.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentController implements TabFragmentAdapter.OnUpdateTabButtonListener {
    private TabFragmentAdapter pagerAdapter;
    private OnSelectedListener onSelectedListener;

    /**
     * Registers this controller with the adapter, so the adapter's page changes drive selected and
     * unSelected.
     */
    private void setup(TabFragmentAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        pagerAdapter.setOnUpdateTabButtonListener(this);
    }
    @Override
    public void selected(TabBean model) {
        // Marks the button first, so the listener sees the new visual state.
        model.getTabButton().setSelected(true);

        if (onSelectedListener != null) {
            onSelectedListener.onSelectFragment(model);
        }
    }

    @Override
    public void unSelected(TabBean model) {
        model.getTabButton().setSelected(false);
    }


    /**
     * Delegates to the adapter's selectePage; the range of valid positions is whatever the adapter
     * accepts.
     */
    public void select(int position) {
        pagerAdapter.selectePage(position);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener{
        void onSelectFragment(TabBean tabBean);
    }

    public static class Builder{
        private List<TabBean> fragments = new ArrayList<>();
        private FragmentManager fragmentManager;
        private ViewPager viewPager;
        private OnSelectedListener onSelectedListener;
        /**
         * Index of the page that build selects first; 0 picks the first added tab.
         */
        private int defaultSelect = 0;
        /**
         * When true, every tab is kept alive offscreen instead of only the neighbours of the
         * current page.
         */
        private boolean fullCache;

        public Builder() {
        }

        public Builder addTab(TabBean tabBean) {
            fragments.add(tabBean);
            return this;
        }


        public Builder addTab(Fragment fragment,View button) {
            // Uses an empty description and -1 as the identify value.
            return addTab(fragment, button, "", -1);
        }

        public Builder addTab(Fragment fragment,View button,String description) {
            return addTab(fragment, button, description, -1);
        }

        public Builder addTab(Fragment fragment,View button,String description,int identify) {
            TabBean tabBean = new TabBean(identify);
            tabBean.setFragment(fragment);
            tabBean.setTabButton(button);
            tabBean.setDescription(description);
            return addTab(tabBean);
        }

        /**
         * Views that are not a ViewPager, and null, are ignored and leave any earlier pager in
         * place.
         */
        public Builder setViewPaper(View viewPager) {
            if (viewPager != null) {
                if (viewPager instanceof ViewPager) {
                    this.viewPager = (ViewPager) viewPager;
                }
            }
            return this;
        }


        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setOnSelectedListener(OnSelectedListener mOnSelectedListener) {
            this.onSelectedListener = mOnSelectedListener;
            return this;
        }

        public Builder setDefaultSelect(int defaultSelect) {
            this.defaultSelect = defaultSelect;
            return this;
        }

        public Builder setFullCache(boolean fullCache) {
            this.fullCache = fullCache;
            return this;
        }

        /**
         * The pager must be set before this runs, since it is used directly. Tabs keep the order
         * of the addTab calls.
         */
        public TabFragmentController build() {

            TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragmentManager,fragments,viewPager);
            // Example: with 4 tabs and fullCache the limit is 4, otherwise 1.
            viewPager.setOffscreenPageLimit(fullCache?fragments.size():1);
            viewPager.setAdapter(tabFragmentAdapter);

            TabFragmentController tabFragmentController = new TabFragmentController();
            tabFragmentController.setup(tabFragmentAdapter);
            // Set before the first select, so a selection callback raised by it can reach the
            // listener.
            tabFragmentController.setOnSelectedListener(onSelectedListener);
            tabFragmentController.select(defaultSelect);

            return tabFragmentController;
        }

    }
}
