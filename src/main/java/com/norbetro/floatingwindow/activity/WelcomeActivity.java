/*
 * Runs the launch screen: on the first run it shows a privacy consent dialog, and on later runs it
 * starts the splash-ad flow; either way it initializes the SDKs and floating-window services and
 * then hands off to MainActivity. On later launches a delayed fallback runnable and an ad path,
 * either the SplashAD SDK or a server image ad with its own Rx2Timer countdown, race to call
 * startMainActivity, which cancels the others and finishes. The canJump flag is shared by the
 * lifecycle and SplashADListener callbacks and holds back that hand-off while an ad click has sent
 * the user elsewhere. Views are filled in by ButterKnife.bind in onCreate and are null before it.
 */
package com.norbetro.floatingwindow.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.pacific.timer.Rx2Timer;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.norbetro.base.FWPath;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.base.util.PermissionUtil;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.other.WXThemeLayer;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.constant.AdConstant;
import com.norbetro.floatingwindow.database.DataBaseManager;
import com.norbetro.floatingwindow.download.DownloadApkManager;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.logic.LoginManager;
import com.norbetro.floatingwindow.logic.RouterCenter;
import com.norbetro.floatingwindow.remote.YDServer;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.util.AlbumUtil;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;
import com.norbetro.floatingwindow.util.KeyValueUtil;
import com.norbetro.floatingwindow.util.WebImageUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends Activity implements SplashADListener {
    /**
     * Left package-private so WelcomeActivity_ViewBinding can assign these five views.
     */
    ImageView loading_default_bg;
    ImageView iv_splash_ad;
    TextView ad_tagh;
    FrameLayout splash_ad_container;
    ImageView launcher_bottom;

    private SplashAD splashAD;
    private ViewGroup container;
    private Rx2Timer timer;
    /**
     * Image ad currently shown; set by loadAppAd and read by clickAd, and null until such an ad
     * has loaded.
     */
    private AdvertisingBean current;

    /**
     * Created with the activity on the main thread, so the delayed ad setup and the fallback
     * runnable both run there; stopCountDown removes the fallback from this handler.
     */
    Handler handler = new Handler();

    /**
     * Starts false and becomes true after the first onResume; onPause clears it again, see next
     * for how the two interact.
     */
    public boolean canJump = false;

    /**
     * Milliseconds the fallback waits before opening MainActivity; it is posted 2000 ms after
     * launch, so without cancellation it fires about 7 s in.
     */
    public static final int AD_LOADING = 5 * 1000;
    /**
     * Seconds in the image-ad countdown: the timer takes this many one-second ticks and the label
     * starts at this value.
     */
    public static final int AD_SHOW_SECTION = 5;//广告展示时长


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请求窗口特性,去除程序标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_welcome);
        // Must follow setContentView, because the binding looks the ids up in the window's decor
        // view.
        ButterKnife.bind(this);
        checkFirstStart();

    }


    /**
     * 检测是否首次启动 *
     */
    public void checkFirstStart() {
        // 获取preferences实例对象
        SharedPreferences preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // 用getBoolean()方法获取值,没有就当第一次启动
        boolean isFirstStart = preferences.getBoolean("FIRST_START", true);
        // 判断
        if (isFirstStart) {
            // First launch: nothing is initialized until the user answers, and the dialog cannot
            // be cancelled, so only its two buttons close it.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);//1.创建AlertDialog
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
            builder.setView(view);//自定义布局
            builder.setCancelable(false);//点击外侧无法关闭弹框
            builder.create();
            final AlertDialog dialog = builder.show();   //2.自定义布局后，调用该句代码
            // Clears the dialog window's background so only the custom layout's own background
            // shows.
            dialog.getWindow().getDecorView().setBackground(null);

            TextView ok = (TextView) view.findViewById(R.id.but_ok);
            TextView no = (TextView) view.findViewById(R.id.but_return);

            TextView YongHu = (TextView) view.findViewById(R.id.YongHu);
            YongHu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            YongHu.getPaint().setAntiAlias(true);//抗锯齿

            TextView YinSi = (TextView) view.findViewById(R.id.YinSi);
            YinSi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            YinSi.getPaint().setAntiAlias(true);//抗锯齿

            // Accepting runs the same initialization as a later launch and stores the flag so the
            // dialog is not shown again; it then goes straight to MainActivity with no splash ad.
            ok.setOnClickListener(view1 -> {
                GDTAdSdk.init(WelcomeActivity.this, "YOUR_GDT_APP_ID");

                // Utils.init runs before ProcessUtils, which reads the application that Utils
                // stores.
                Utils.init(getApplication());

                if (ProcessUtils.isMainProcess()) {
                    initFloatingWindow();
                }

                preferences.edit().putBoolean("FIRST_START", false).apply();
                dialog.dismiss();
                startMainActivity();
                finish();
            });

            // Declining finishes without writing the flag, so the dialog appears again on the next
            // launch.
            no.setOnClickListener(view12 -> {
                dialog.dismiss();
                finish();
            });

            // Both links open their pages in WebViewActivity while the dialog stays up beneath
            // them.
            YongHu.setOnClickListener(view13 -> WebViewActivity.startWebViewActivityWithAppName(WelcomeActivity.this, "用户协议", getString(R.string.user_privacy)));
            YinSi.setOnClickListener(view13 -> WebViewActivity.startWebViewActivityWithAppName(WelcomeActivity.this, "隐私政策", getString(R.string.privacy_url)));

        } else {
            // Later launches initialize right away and start the ad flow after a 2000 ms delay.
            GDTAdSdk.init(WelcomeActivity.this, "YOUR_GDT_APP_ID");

            Utils.init(getApplication());

            if (ProcessUtils.isMainProcess()) {
                initFloatingWindow();
            }

            // 利用edit()方法获取编辑者
            preferences.edit().putBoolean("FIRST_START", false).apply();

            handler.postDelayed(() -> {
                // Fallback: if no ad path has moved on within AD_LOADING ms, MainActivity opens
                // anyway.
                handler.postDelayed(runnable, AD_LOADING);//跳转页面

                container = (ViewGroup) findViewById(R.id.splash_ad_container);
                // An ad is fetched only when PermissionUtil reports the basic permissions as
                // granted; otherwise only the fallback leads on. On API 23 and up, three runtime
                // permissions are checked first.
                if (PermissionUtil.hasAllBasicPermissionGranted(WelcomeActivity.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkAndRequestPermission();
                    } else {
                        fetchSplashAD(WelcomeActivity.this, container, "YOUR_GDT_SPLASH_POS_ID", WelcomeActivity.this, 0);
                    }
                }
            }, 2000);
        }

    }


    private void initAFSDK() {
        PelvoBexHelper.getInstance().initPelvoBexHelper(WelcomeActivity.this, SettingConfig.getPelvoBexAppId("YOUR_PELVOBEX_APP_ID"), SettingConfig.getPelvoBexAppKey("YOUR_PELVOBEX_APP_KEY"));
    }

    /**
     * Runs only in the main process, and the AF SDK init inside it does too. Floating layers are
     * shown only when composeDisplayList returns a non-null, non-empty list.
     */
    private void initFloatingWindow() {

        FWPath.init(this);

        WXThemeLayer.register(MainActivity.class.getName());

        // 初始化数据库
        DataBaseManager.getInstance().init(this);

        //初始化服务接口
        YDServer.init();


        //初始化相册相关工具
        AlbumUtil.init(this);

        // 刷新黑名单列表
        FloatingServiceUtil.applyFilterBlackList(this, KeyValueUtil.getAppBlackList());

        // 初始化AF SDK
        initAFSDK();

        // 显示悬浮窗图层
        List<FloatingLayerConfig> layerList = FloatingSceneManager.getInstance().composeDisplayList();
        if (layerList != null && !layerList.isEmpty()) {
            FloatingServiceUtil.show(this, layerList);
        }

        //检查自动登录
        LoginManager.getInstance().checkAutoLogin();

        //初始化下载器
        DownloadApkManager.getInstance().init(this);
    }

    private void registerDevice() {
        YDServer.registerDevice(JPushInterface.getRegistrationID(Utils.getApp()));
    }

    /**
     * Builds a new SplashAD on each call and replaces splashAD; this activity receives its
     * callbacks, and the ad is fetched into adContainer.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String adId, SplashADListener adListener, int fetchDelay) {
        splashAD = new SplashAD(activity, adId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    /**
     * Collects those of READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and ACCESS_FINE_LOCATION not yet
     * granted. With none lacking, the ad is fetched at once. Otherwise they are requested with
     * code 1024 and this method fetches no ad.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)// 手机状态
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)// sd卡写权限
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)// 位置信息
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, container, "YOUR_GDT_SPLASH_POS_ID", this, 0);
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024); // 1024常量，标识请求权限获取
        }
    }

    /**
     * Bound to taps on the countdown label by WelcomeActivity_ViewBinding.
     */
    void skipAd() {
        startMainActivity();
    }

    /**
     * Bound to taps on the ad image and needs current to have been set by loadAppAd. MainActivity
     * is started first and the ad's action is routed afterwards, so the routed screen opens on top
     * of it.
     */
    void clickAd() {
        startMainActivity();
        RouterCenter.getInstance().startUrlScheme(WelcomeActivity.this, current.getAction());
    }

    /**
     * 跳转到主页面
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startMainActivity();
        }
    };


    /**
     * 加载广告
     */
    private void loadAd() {
        // Requests one ad, page 1 with size 1, for the welcome position on a CPU pool thread; the
        // result comes back through the callbacks below.
        ThreadUtils.executeByCpu(new ThreadUtils.Task<ResultModel<PageListModel<AdvertisingBean>>>() {
            @Override
            public ResultModel<PageListModel<AdvertisingBean>> doInBackground() throws Throwable {
                return YDServer.getAdList(AdConstant.POS_WELCOME, 1, 1);
            }

            @Override
            public void onSuccess(ResultModel<PageListModel<AdvertisingBean>> result) {
                // The request can outlive the activity, so a late result is dropped.
                if (WelcomeActivity.this.isDestroyed()) {
                    return;
                }

                // Only the first item of a successful, non-empty list is used; any other
                // successful result does nothing here.
                if (result != null && result.isOk() && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    configAd(result.getData().getList().get(0));
                }
            }

            @Override
            public void onCancel() {
                // Cancellation or an exception skips the ad and opens MainActivity.
                startMainActivity();
            }

            @Override
            public void onFail(Throwable t) {
                startMainActivity();
            }
        });
    }

    private void configAd(AdvertisingBean advertisingBean) {
        // Source ids other than these two constants are ignored.
        switch (advertisingBean.getSourceID()) {
            case AdConstant.SOURCEID_NORBETRO:
                loadAppAd(advertisingBean);
                break;
            case AdConstant.SOURCEID_GDT:
                loadGTD(advertisingBean);
                break;
        }

    }

    private void loadAppAd(AdvertisingBean advertisingBean) {
        // Cancels the fallback runnable and any running countdown so the image ad's own countdown
        // decides when to leave; then it swaps the default background for the ad image, bottom
        // logo and skip label.
        stopCountDown();
        loading_default_bg.setVisibility(View.INVISIBLE);
        launcher_bottom.setVisibility(View.VISIBLE);
        ad_tagh.setVisibility(View.VISIBLE);
        iv_splash_ad.setVisibility(View.VISIBLE);

        WebImageUtil.loadWebImage(iv_splash_ad, advertisingBean.getImgUrl());
        startAdCountDown();
        // Label starts at the full length, 5 with AD_SHOW_SECTION = 5.
        updateCDText(AD_SHOW_SECTION);
        current = advertisingBean;
    }

    private void loadGTD(AdvertisingBean advertisingBean) {

    }

    private void startAdCountDown() {
        // Built once and reused, and restart resets it on every call. An emitted count of 0 opens
        // MainActivity; any other count is written to the label.
        if (timer == null) {
            timer = Rx2Timer.builder()
                    .period(1000)
                    .take(AD_SHOW_SECTION)
                    .unit(TimeUnit.MILLISECONDS)
                    .onEmit(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) throws Exception {
                            if (count == 0L) {
                                startMainActivity();
                            } else {
                                updateCDText(count);
                            }
                        }
                    })
                    .build();
        }
        timer.restart();
    }

    private void stopCountDown() {
        // Also called by startMainActivity, so neither the pending fallback nor the countdown can
        // start MainActivity again after this activity has finished.
        handler.removeCallbacks(runnable);
        if (timer != null) {
            timer.stop();
        }
    }

    private void updateCDText(long count) {
        ad_tagh.setText("广告 | " + count + "s");
    }

    /**
     * Shared exit for the ad, countdown, fallback and failure paths: it stops the other timers,
     * opens MainActivity and finishes.
     */
    void startMainActivity() {
        stopCountDown();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground, for example to an ad landing page, disarms the jump.
        this.canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is false, so the jump is skipped and the flag is only armed.
        // On a later resume that follows a dismissal during the pause, it leaves at once.
        if (this.canJump) {
            this.next();
        }
        this.canJump = true;
    }

    @Override
    public void onADDismissed() {
        // The SDK dismissing its ad leaves only when canJump is already true.
        this.next();
    }

    @Override
    public void onNoAD(AdError error) {
        // 加载广告失败，直接跳转
        this.startMainActivity();
    }

    @Override
    public void onADPresent() {
        // Callbacks can arrive after destruction, when the views must not be touched.
        if (this.isDestroyed()) {
            return;
        }
        loading_default_bg.setVisibility(View.INVISIBLE);
        launcher_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
        this.canJump = true;
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // The label is shown on the first tick and the time is rounded up: 4200 ms left gives
        // ceil(4.2) = 5, so it reads 广告 | 5s.
        if (ad_tagh.getVisibility() != View.VISIBLE) {
            ad_tagh.setVisibility(View.VISIBLE);
        }
        ad_tagh.setText("广告 | " + (int) Math.ceil(millisUntilFinished / 1000.0) + "s");
    }

    @Override
    public void onADExposure() {
        Log.i("WelcomeActivity", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long l) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed so they do not leave the splash; other keys go to
        // the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two-step gate. Example: the user taps the ad, so onADClicked sets true; the landing page
     * pauses this activity, which sets false. The dismissal arrives while paused and only sets
     * true, and onResume on return sees true and leaves.
     */
    private void next() {
        if (this.canJump) {
            this.startMainActivity();
        } else {
            this.canJump = true;
        }
    }
}
