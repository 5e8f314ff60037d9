/*
 * Drives a ViewPager from a list of TabBean, each pairing a fragment with a tab button, and keeps
 * track of which one is current. A tab click goes through the button's tag and selectPage, and a
 * swipe goes through onPageSelected; both end in changePage. changePage tells the optional
 * listener which tab became selected and which was unselected, then records the new current tab.
 */
package com.norbetro.floatingwindow.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norbetro.floatingwindow.bean.TabBean;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private List<TabBean> fragmentModels;
    private ViewPager viewPager;
    private OnUpdateTabButtonListener onUpdateTabButtonListener;

    private View.OnClickListener tabButtonClickListener;
    private TabBean currentFragmentModel;

    public TabFragmentAdapter(FragmentManager fm, List<TabBean> fragment, ViewPager vp) {
        super(fm);
        fragmentModels = fragment;
        viewPager = vp;
        // Registering here lets swipes, and not only button clicks, update the current tab.
        vp.addOnPageChangeListener(this);
        setupButtonEvent();
    }

    @Override
    public Fragment getItem(int position) {

        return getModel(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentModels.size();
    }

    private TabBean getModel(int position) {
        return fragmentModels.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TabBean model = getModel(position);
        changePage(model);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setupButtonEvent() {
        tabButtonClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TabBean model = (TabBean) v.getTag();
                selectPage(model);
            }
        };

        // Each button is tagged with its own TabBean, so one shared listener can tell which tab
        // was clicked.
        for (TabBean model : fragmentModels) {
            model.getTabButton().setTag(model);
            model.getTabButton().setOnClickListener(tabButtonClickListener);
        }

    }

    public void selectPage(TabBean model) {
        int index = indexOfFragmentModel(model);
        if (index != -1) {
            // A tap on the tab already current does nothing.
            if (currentFragmentModel != model) {
                // If the pager reports this change through onPageSelected, the current tab is
                // updated there and the changePage call below finds nothing new to do.
                viewPager.setCurrentItem(index, true);
                changePage(model);
            }
        }
    }

    public void selectePage(int pageIndex) {
        // An out-of-range index is ignored.
        if (pageIndex >= 0 && pageIndex < fragmentModels.size()) {
            TabBean model = fragmentModels.get(pageIndex);
            selectPage(model);
        }
    }

    private int indexOfFragmentModel(TabBean model) {
        // Uses List.indexOf, so a TabBean not in the list gives -1 and selectPage ignores it.
        return fragmentModels.indexOf(model);
    }

    private void changePage(TabBean fragmentModel) {
        // The new tab gets selected before the old one gets unSelected; on the first call the
        // current tab is null, so only selected fires.
        if (onUpdateTabButtonListener != null && currentFragmentModel != fragmentModel) {
            if (fragmentModel != null) {
                onUpdateTabButtonListener.selected(fragmentModel);
            }
            if (currentFragmentModel != null) {
                onUpdateTabButtonListener.unSelected(currentFragmentModel);
            }
        }
        // Updated even when no listener is set, so a listener added later starts from the right
        // current tab.
        currentFragmentModel = fragmentModel;
    }


    public void setOnUpdateTabButtonListener(OnUpdateTabButtonListener l) {
        onUpdateTabButtonListener = l;
    }


    public interface OnUpdateTabButtonListener {
        void selected(TabBean selectedModel);

        void unSelected(TabBean selectedModel);
    }


}
