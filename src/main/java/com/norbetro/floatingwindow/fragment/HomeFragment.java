/*
 * Home screen fragment with the search box, five property seek bars, an ad banner, entry buttons
 * and an unread-push badge. It passes user actions to the host activity through
 * HomeFragmentListener. onAttach requires the host to implement that interface, and onCreateView
 * binds the views, hands the seek bars to the host and starts the banner. While started, it
 * listens on EventBus for StateChangeEvent, either to refresh the badge or to ask the host to
 * update its edit model. Album picks become an image or video URL through ApplyResourceUtil and go
 * to the host.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.resource.RemoteWXThemeActivity;
import com.norbetro.floatingwindow.activity.resource.RemoteWallpaperActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.controller.HomeBannerController;
import com.norbetro.floatingwindow.event.StateChangeEvent;
import com.norbetro.floatingwindow.fragment.base.BaseFragment;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.util.AlbumUtil;
import com.norbetro.floatingwindow.util.ApplyResourceUtil;
import com.norbetro.floatingwindow.util.EditTextUtil;
import com.norbetro.floatingwindow.util.MimeTypeUtil;
import com.norbetro.floatingwindow.util.SaveConfigUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    private static final String TAG = "HomeFragment";

    //注册属性条信息
    FWSeekBar adust_alpha;
    /**
     * These view fields are package-private because HomeFragment_ViewBinding, in the same package,
     * assigns them directly. They are null before binding and after unbind.
     */
    FWSeekBar adust_horizontal;
    FWSeekBar adust_vertical;
    FWSeekBar adust_width;
    FWSeekBar adust_height;
    EditText searchEditText;

    TextView pushRedPoint;

    private HomeFragmentListener listener;

    BGABanner banner;

    /**
     * Created together with the fragment; it receives its banner view only in configBanner.
     */
    private HomeBannerController bannerController = new HomeBannerController();

    private View root;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        this.root = view;
        // Binding must come before the config calls, because they use the bound seek bars and
        // banner. configAdjust also relies on listener, which onAttach sets before onCreateView
        // runs.
        ButterKnife.bind(this, view);
        configView();
        configAdjust();
        configBanner();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement HomeFragmentListener fails at once with a
        // RuntimeException, so later listener calls need no null check while the fragment is
        // attached.
        if (context instanceof HomeFragmentListener) {
            listener = (HomeFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // fragment is started. The badge is refreshed right after, because changes made while the
        // fragment was stopped were not delivered.
        EventBus.getDefault().register(this);
        refreshUnReadPush();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host's edit model is brought up to date whenever the home
        // screen comes back to the front.
        listener.updateEditModel();
    }
    private void configBanner() {
        bannerController.setupView(banner);
        // The banner view is handed to the controller before the ad request is made.
        bannerController.requestAd();
    }

    private void configView() {
        searchEditText = (EditText) root.findViewById(R.id.et_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Any editor action, not only search, launches a search with the current text,
                // which may be empty. Returning false leaves the action to default handling as
                // well.
                v.clearFocus();//编辑框失去焦点
                SearchResourceActivity.start(getActivity(), v.getText().toString());//启动搜索
                return false;
            }
        });
        // Tapping the root area, or giving it focus, hides the soft keyboard for the search box.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.hiddenKeyboard(getActivity(), searchEditText);
            }
        });
        root.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditTextUtil.hiddenKeyboard(getActivity(),searchEditText);
                }
            }
        });
    }

    /**
     * Pairs each bound seek bar with its PropertySeekBarBinder property code by registering it
     * with the host.
     */
    private void configAdjust() {
        // 透明度、水平位置、垂直位置、宽度、高度
        listener.registerProperty(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        listener.registerProperty(adust_horizontal, PropertySeekBarBinder.PROPERTY_LEFT);
        listener.registerProperty(adust_vertical, PropertySeekBarBinder.PROPERTY_TOP);
        listener.registerProperty(adust_width, PropertySeekBarBinder.PROPERTY_WIDTH);
        listener.registerProperty(adust_height, PropertySeekBarBinder.PROPERTY_HEIGHT);
    }

    void onStartRemoteWallpper(){
        RemoteWallpaperActivity.start(getActivity());
    }

    void onStartAlbum() {
        AlbumUtil.startAlbumActivity(getActivity(), new AlbumUtil.AlbumChooseListener() {
            @Override
            public void onChoose(List<AlbumUtil.AlbumModel> result) {
                // Only the first picked item is used; a null or empty result does nothing.
                if (result != null && !result.isEmpty()) {
                    AlbumUtil.AlbumModel model = result.get(0);
                    onSelectedAlbumData(getActivity(), Uri.fromFile(new File(model.getPath())));
                }
            }
        }, false);
    }

    void onStartRemoteWXTheme(){
        RemoteWXThemeActivity.start(getActivity());
    }

    void onStartGuide() {
    }

    void onSave() {
        SaveConfigUtil.showInputDialog(getActivity());
    }

    void onClose(){
        // 关闭场景
        FloatingSceneManager.getInstance().removeAllLayer(getActivity());
    }

    void onStartPushList() {
        PushListActivity.start(getActivity());
        // Opening the list clears the stored unread count and hides the badge, so the next
        // refreshUnReadPush keeps the badge hidden.
        SettingConfig.setUnReadNotificationCount(0);
        pushRedPoint.setVisibility(View.INVISIBLE);
    }

    void startGuideQuestion() {
        WebViewActivity.startWebViewActivityWithAppName(getActivity(), "常见问题", getString(R.string.guide_question_url));
    }

    void startVideoGuide() {
        WebViewActivity.startWebViewActivityWithAppName(getActivity(), "视频教程", getString(R.string.guide_video_url));
    }

    private void onSelectedAlbumData(Context context, final Uri dataUri) {
        if (dataUri == null) {
            return;
        }

        // Anything MimeTypeUtil does not report as a normal image is handled as a video.
        boolean isImage = MimeTypeUtil.isNormalImage(context, dataUri);

        if (isImage) {
            processAlbumImage(context,dataUri);
        } else {
            processAlbumVideo(context,dataUri);
        }
    }

    private void processAlbumImage(final Context context, final Uri dataUri) {
        // The URL returned by ApplyResourceUtil is passed to the host through applyNewImage; the
        // video path below does the same with applyNewVideo.
        String url = ApplyResourceUtil.applyBackgroundFromAlbum(context,dataUri);
        listener.applyNewImage(url);
    }

    private void processAlbumVideo(final Context context, final Uri dataUri) {
        String url = ApplyResourceUtil.applyVideoBackground(context,dataUri);
        listener.applyNewVideo(url);
    }


    /**
     * 刷新未读推送消息
     */
    private void refreshUnReadPush() {
        // For a count of 3 the badge shows "3". A count of zero or below hides it with INVISIBLE,
        // which keeps its layout space.
        int count = SettingConfig.getUnReadNotificationCount();
        if (count > 0) {
            pushRedPoint.setVisibility(View.VISIBLE);
            pushRedPoint.setText(count + "");
        } else {
            pushRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so it may touch views. NOTIFICATION_STATE_CHANGE refreshes the
     * badge and FLOATING_SCENE_STATE_CHANGE updates the host's edit model. Any other code, such as
     * LOGIN_STATE_CHANGE, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateChangeEvent event) {
        if (event.getMessage() == StateChangeEvent.NOTIFICATION_STATE_CHANGE) {
            refreshUnReadPush();
            return;
        }
        if (event.getMessage() == StateChangeEvent.FLOATING_SCENE_STATE_CHANGE) {
            listener.updateEditModel();
            return;
        }
    }

    /**
     * Host callbacks: applyNewImage and applyNewVideo receive album URLs, and registerProperty
     * receives each seek bar with its property code. updateEditModel is called on resume and on
     * scene-state events.
     */
    public interface HomeFragmentListener {
        void applyNewImage(String url);
        void applyNewVideo(String url);
        void registerProperty(FWSeekBar seekBar, int type);
        void updateEditModel();
    }

}
