/*
 * Shows the installed apps as a paged, vertical list in which tapping a row adds or removes that
 * app's package name in a black list. The black list is read from KeyValueUtil when the view is
 * created. Row taps, selectAll and inverseSelectAll then change it, and each change goes through
 * applyChange, which hands the list to the floating service and saves it. Labels and icons are
 * loaded through the PackageManager once per package name and cached. searchApp stores a search
 * word and refreshes the list, and every page received is then filtered by that word before it is
 * shown.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.viewinfo.AppCellViewInfo;
import com.norbetro.floatingwindow.factory.RequesterFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.util.DialogUtil;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;
import com.norbetro.floatingwindow.util.KeyValueUtil;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.NormalEmptyViewCreator;
import com.norbetro.floatingwindow.viewbinder.AppCellViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class InvisibleAppListFragment extends BaseFlowFragment<ResolveInfo> {

    private PackageManager packageManager;
    /**
     * Package names currently hidden. Membership checks are linear scans, and the click handler
     * and selectAll check contains before adding, so those paths never add a name twice.
     */
    private ArrayList<String> appBlackList = new ArrayList<>();
    /**
     * Keyed by package name and never cleared, so the first ResolveInfo seen for a package decides
     * its icon for the life of the fragment.
     */
    private Map<String, Drawable> drawableCache = new HashMap<>();
    private Map<String, String> nameCache = new HashMap<>();
    /**
     * Null or empty means no filtering; any other value keeps only apps whose label contains it.
     */
    private String searchWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ignoreNoNetworkHint();
        packageManager = getActivity().getPackageManager();
        ArrayList<String> blackList = KeyValueUtil.getAppBlackList();
        if (blackList != null) {
            // The stored names are copied into the field's own list, so later edits change only
            // that list until applyChange saves it back.
            appBlackList.addAll(blackList);
        }
        return view;
    }

    @Override
    protected BaseQuickAdapter<ResolveInfo, BaseViewHolder> createAdapter() {
        VMAdapter<ResolveInfo, AppCellViewInfo> adapter = new VMAdapter<ResolveInfo, AppCellViewInfo>(new AppCellViewBinder(), AppCellViewInfo.class) {
            @Override
            protected void convertToViewModel(AppCellViewInfo viewModel, ResolveInfo dataModel) {
                String pkgName = dataModel.activityInfo.packageName;
                viewModel.setAppName(getAppName(pkgName, dataModel));
                viewModel.setAppIcon(getAppIcon(pkgName, dataModel));
                // The checked state is worked out from the black list on every bind, which is why
                // notifyDataSetChanged is enough to redraw the checks after a bulk change.
                viewModel.setSelect(appBlackList.contains(pkgName));
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResolveInfo model = (ResolveInfo) adapter.getData().get(position);
                String pkgName = model.activityInfo.packageName;
                // Toggles membership and sets the tapped child view's selected state directly, so
                // the row updates without rebinding.
                if (appBlackList.contains(pkgName)) {
                    appBlackList.remove(pkgName);
                    view.setSelected(false);
                } else {
                    appBlackList.add(pkgName);
                    view.setSelected(true);
                }
                applyChange();
            }
        });

        return adapter;
    }

    @Override
    protected PagingDataManager<ResolveInfo> createDataManager() {
        PagingDataManager<ResolveInfo> manager = new PagingDataManager<>(
                RequesterFactory.createInstalledAppListRequester(getActivity()));
        manager.setReveiveProcessListener(new PagingDataManager.ReveiveProcessListener<ResolveInfo>() {
            @Override
            public void onProcess(List<ResolveInfo> dataList) {
                // Filters each received page in place before it reaches the adapter. The match is
                // a case-sensitive substring test on the label: "Map" keeps "Maps" but drops
                // "maps".
                if (!StringUtils.isEmpty(searchWord)) {
                    ListIterator<ResolveInfo> iterator = dataList.listIterator();
                    while (iterator.hasNext()) {
                        ResolveInfo info = iterator.next();
                        // Loading labels here also fills nameCache, so the later bind reuses them.
                        String appName = getAppName(info.activityInfo.packageName, info);
                        if (!appName.contains(searchWord)) {
                            iterator.remove();
                        }
                    }
                }
            }
        });

        return manager;
    }


    @Override
    protected void configPagerView(FlowRecyclerView<ResolveInfo> pagerView) {
        pagerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected EmptyViewCreator createEmptyViewCreator() {
        return new NormalEmptyViewCreator(R.string.none_install_app_list, 0);
    }

    private Drawable getAppIcon(String pkgName, ResolveInfo info) {
        Drawable d = drawableCache.get(pkgName);
        if (d == null) {
            d = info.loadIcon(packageManager);
            drawableCache.put(pkgName, d);
        }

        return d;
    }

    private String getAppName(String pkgName, ResolveInfo info) {
        String name = nameCache.get(pkgName);
        if (name == null) {
            // loadLabel returns a CharSequence; it is turned into a String so it can be cached and
            // searched.
            name = info.loadLabel(packageManager).toString();
            nameCache.put(pkgName, name);
        }

        return name;
    }

    /**
     * Pushes the live list to the running service first and then persists it, so both see the same
     * contents.
     */
    private void applyChange() {
        FloatingServiceUtil.applyFilterBlackList(getActivity(), appBlackList);
        KeyValueUtil.setAppBlackList(appBlackList);
    }

    /**
     * Covers only the rows the adapter currently holds, meaning pages already loaded and left
     * after the search filter; packages not shown keep their state.
     */
    public void selectAll() {
        for (ResolveInfo info : getAdapter().getData()) {
            if (!appBlackList.contains(info.activityInfo.packageName)) {
                appBlackList.add(info.activityInfo.packageName);
            }
        }
        applyChange();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Flips membership only for shown rows. Example: black list [a, x] with rows a and b gives
     * temp [b]; removing shown rows leaves [x]; adding temp gives [x, b].
     */
    public void inverseSelectAll() {
        ArrayList<String> temp = new ArrayList<>();
        for (ResolveInfo info : getAdapter().getData()) {
            if (!appBlackList.contains(info.activityInfo.packageName)) {
                String pkgName = info.activityInfo.packageName;
                temp.add(pkgName);
            }
        }

        for (ResolveInfo info : getAdapter().getData()) {
            appBlackList.remove(info.activityInfo.packageName);
        }
        appBlackList.addAll(temp);
        applyChange();
        getAdapter().notifyDataSetChanged();
    }

    public void searchApp() {
        FragmentActivity activity = getActivity();
        String title = activity.getString(R.string.search_app);
        String value = "";
        // The hint tells the user that empty input shows all apps again; an empty searchWord skips
        // the filter in onProcess.
        String hint = "输入空字符恢复显示全部应用";

        DialogUtil.showInputDialog(activity, title, value, hint, new DialogUtil.OnTextInputListener() {
            @Override
            public void onTextInput(String input) {
                // The word is stored before the refresh so the reload's onProcess filter already
                // uses it.
                searchWord = input;
                getPagingView().triggerRefresh();
            }
        });
    }

}
