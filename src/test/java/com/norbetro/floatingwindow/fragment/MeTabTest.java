/*
 * Drives the Me tab of the app under Robolectric, starting each test from MainActivity with the Me
 * tab selected after WelcomeActivity's start-up has run, with the app pointed at the test user and
 * resource servers. Each test clicks an entry and follows it into the activity, service, dialog,
 * download or stored setting it reaches, then checks what arrived there. The helpers run the main
 * looper around every click and take the next started activity or service intent from the shadow
 * application. Before a click, queued intents are drained so the next one read is the one that
 * click produced. Results that depend on a server are polled with await.
 */
package com.norbetro.floatingwindow.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.WelcomeActivity;
import com.norbetro.floatingwindow.activity.account.AccountSettingActivity;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.database.DataBaseManager;
import com.norbetro.floatingwindow.logic.LoginManager;
import com.norbetro.floatingwindow.util.AlbumUtil;
import com.norbetro.floatingwindow.util.KeyValueUtil;
import com.norbetro.floatingwindow.view.NormalWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ResourceServer;
import standin.UserServer;

import static com.norbetro.floatingwindow.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the Me tab, started from MainActivity as the app starts it (WelcomeActivity's start-up first). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Every login uses this number, and the user server keeps the last sent code under it, which
     * login() reads back.
     */
    private static final String PHONE = "13800138000";

    /**
     * The Robolectric application, whose shadow records started activities, services and toasts
     * for the helpers.
     */
    private Application app;
    /**
     * Both servers are started in setUp and stopped in tearDown, so each test gets fresh ones.
     */
    private ResourceServer res;
    private UserServer users;
    /**
     * Already set up with the Me tab clicked, and used as the place where every job starts.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Helpers such as next() and nextService() read the shadow of this same application.
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debouncer is static: a re-enable post dropped with the last test's looper must not block this one
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so reflection opens it and sets it back to true for
        // every test.
        enabled.setAccessible(true);
        enabled.set(null, true);
        // utilcode must know the application before SPStaticUtils or its toasts are used.
        Utils.init(app);
        SPStaticUtils.clear(); // utilcode keeps the last test's preferences object
        // The servers are started and the app pointed at them before any activity is built, so
        // requests made while activities are created already reach them.
        res = ResourceServer.start();
        users = UserServer.start();
        res.pointApp();
        users.pointApp();
        // FIRST_START is written as false before WelcomeActivity is created, so its start-up reads
        // a start that is not the first one.
        app.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", false).commit();
        // Only create() is run, so WelcomeActivity's onCreate start-up work happens; the activity
        // itself is not used again.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        // setup() runs create, start, resume and visible, so MainActivity's views can be found and
        // clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts from the Me tab, so its views are the ones the tests click and read.
        click(main, R.id.main_tab_me);
    }

    @After
    public void tearDown() {
        // LoginManager is a singleton that outlives the test, so without logging out the next test
        // would start already logged in.
        LoginManager.getInstance().logOut();
        res.stop();
        users.stop();
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper, so posted work such as view updates and
        // callbacks has happened before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        // The idle before the click lets pending posts run, such as a re-enabled click listener,
        // and the idle after it runs the work the click posted.
        idle();
        a.findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> cls) {
        // This consumes the recorded intent; if nothing was started it is null and the component
        // lookup fails the test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is rebuilt with the very intent that was started, so it sees the same
        // action and extras the app put in.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView; an EditText also passes, since it extends TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void positive() {
        // Works on whichever dialog was shown last, so it must be called before any later dialog
        // appears.
        Dialog d = ShadowDialog.getLatestDialog();
        // The app uses both the support and the framework AlertDialog, and the two classes share
        // no getButton method, so each is cast on its own.
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs what the button click posted, such as a list refresh or a saved setting.
        idle();
    }

    private static RecyclerView list(Activity a) {
        // The idle first lets a posted adapter update reach the list before it is searched.
        idle();
        // Returns the first RecyclerView found depth first in the window, so it assumes the screen
        // holds one list.
        return find((ViewGroup) a.getWindow().getDecorView(), RecyclerView.class);
    }

    private static int size(RecyclerView rv) {
        // Counts the BaseQuickAdapter's data list rather than getItemCount, so header, footer or
        // empty-view items the adapter may add are not counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * A depth-first search over the children, returning the first match; the group passed in is
     * never tested itself, only its descendants, and null comes back when nothing matches.
     */
    private static <T> T find(ViewGroup g, Class<T> cls) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (cls.isInstance(v)) return cls.cast(v);
            if (v instanceof ViewGroup) {
                T t = find((ViewGroup) v, cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int position, int id) {
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out,
        // so it is given an exact 1080 by 1920 size first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Only rows that fit in that 1920-pixel height get holders; for a position beyond them the
        // lookup is null and the call fails.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A message the app showed: a system toast, or utilcode's toast view in a window. */
    private static boolean shown(String message) {
        // A plain system toast is matched through its text.
        if (message.equals(ShadowToast.getTextOfLatestToast())) return true;
        // Toasts built with their own view have no text to read, so each shown toast is searched
        // for a TextView inside its view.
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (android.widget.Toast t : toasts) {
            View v = t.getView();
            // A null view matches neither instanceof test, so such a toast is skipped.
            TextView tv = v instanceof TextView ? (TextView) v : v instanceof ViewGroup ? find((ViewGroup) v, TextView.class) : null;
            if (tv != null && message.contentEquals(tv.getText())) return true;
        }
        return false;
    }

    /**
     * The cell id names a settings row, and the click goes to its R.id.iv_widget child, which
     * holds the switch.
     */
    private static void toggle(Activity a, int cell) {
        idle();
        // The switch's click handler is what flips the stored setting, so clicking only the row
        // would not change it.
        a.findViewById(cell).findViewById(R.id.iv_widget).performClick();
        idle();
    }

    private Intent nextService() {
        // Consumes the next recorded service intent and is null when none is left; the empty while
        // loops call it to throw away older ones.
        return shadowOf(app).getNextStartedService();
    }

    /**
     * With a null code the server's fresh code is typed, otherwise the given one, so the same
     * steps test both a refused login and a good one.
     */
    private com.norbetro.floatingwindow.activity.account.LoginActivity login(String code) throws Exception {
        click(main, R.id.loginBtn);
        com.norbetro.floatingwindow.activity.account.LoginActivity login = next(com.norbetro.floatingwindow.activity.account.LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        // The code held before the send is remembered, so the wait below can tell when a new one
        // has been issued.
        final String old = users.codeFor(PHONE);
        click(login, R.id.tv_send_code);
        // Sending goes through the network, so the wait lasts until the server holds a code that
        // differs from the old one.
        await(() -> users.codeFor(PHONE) != null && !users.codeFor(PHONE).equals(old));
        type(login, R.id.et_code, code == null ? users.codeFor(PHONE) : code);
        click(login, R.id.tv_login);
        return login;
    }

    // ---- the jobs ----

    @Test
    public void loginWithCodeShowsUserWrongCodeRefusedLogoutClears() throws Exception {
        // The wrong code is picked from two fixed values by the code held before the send; for
        // example, with 000000 held, 111111 is typed.
        login("000000".equals(users.codeFor(PHONE)) ? "111111" : "000000");
        // The refusal shows only as a toast, so the test waits until that message has been shown.
        await(() -> shown("验证码错误"));
        assertFalse(LoginManager.getInstance().isLogin());

        com.norbetro.floatingwindow.activity.account.LoginActivity ok = login(null);
        await(() -> LoginManager.getInstance().isLogin());
        // A good login closes the login activity.
        assertTrue(ok.isFinishing());
        // Lets the Me tab's refresh, which was posted after login, fill in the user's fields.
        idle();
        // The expected values come from the server's record for the user who logged in, not from
        // values the test made up.
        UserServer.User u = users.user(LoginManager.getInstance().getCurrentLoginInfo().getUserid());
        assertEquals(u.nickname, text(main, R.id.user_nickname));
        // The sign line is the prefix plus the stored sign; an empty sign gives the prefix plus
        // the fallback text instead.
        assertEquals("签名:" + (u.sign.isEmpty() ? "什么都没说" : u.sign), text(main, R.id.user_sign));
        // Compares the resource id the sex icon's drawable was made from, here the female icon.
        assertEquals(R.drawable.female, shadowOf(((ImageView) main.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_me_log_out).getVisibility());
        // every request's User-Agent1 header: "0"+Base64 of the device query, its fields joined by '&'
        String query = new String(android.util.Base64.decode(com.pelvobex.paper.afsdk.util.DeviceInfo.buildQueryString().substring(1), 0), "UTF-8");
        // The sid must be 36 hex digits and dashes, the length of a dashed UUID, and the check
        // reports the query when it fails.
        assertTrue(query, query.matches("sid=[0-9a-f-]{36}&dt=50&mtype=.*"));

        // the next start logs the same user in by itself
        org.robolectric.util.ReflectionHelpers.setField(LoginManager.getInstance(), "currentLoginInfo", null);
        // A fresh WelcomeActivity runs start-up again, and with it the automatic login.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        await(() -> LoginManager.getInstance().isLogin());
        assertEquals(u.userid, LoginManager.getInstance().getCurrentLoginInfo().getUserid());

        // Logging out takes effect at once, with no server round trip to wait for.
        click(main, R.id.main_me_log_out);
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.visitor).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_me_log_out).getVisibility());
    }

    @Test
    public void accountSettingsReachServiceAndMeTab() throws Exception {
        // Settings can only be reached logged in, so the test logs in with the server's code
        // first.
        login(null);
        await(() -> LoginManager.getInstance().isLogin());
        final String userid = LoginManager.getInstance().getCurrentLoginInfo().getUserid();
        click(main, R.id.account_setting);
        AccountSettingActivity setting = next(AccountSettingActivity.class);
        type(setting, R.id.et_nickname, "小明");
        type(setting, R.id.et_signature, "前景真好看");
        click(setting, R.id.tv_male);
        // Saving goes to the server, and the Me tab only changes when the answer returns, so the
        // check after it polls.
        click(setting, R.id.tv_save);
        await(() -> "小明".equals(text(main, R.id.user_nickname)));
        assertEquals("签名:前景真好看", text(main, R.id.user_sign));
        assertEquals(R.drawable.male, shadowOf(((ImageView) main.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
        // The server's record is checked too, so a change that only reached the local screen would
        // fail.
        assertEquals("前景真好看", users.user(userid).sign);

        // A real 4 by 4 PNG on disk gives the upload a file to read.
        File avatar = new File(app.getCacheDir(), "me.png");
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(avatar));
        // Built the way the album picker reports a choice, with only a path set.
        AlbumUtil.AlbumModel picked = new AlbumUtil.AlbumModel();
        picked.setPath(avatar.getPath());
        // Counts the dispatcher threads before the upload, so any new queue the upload made would
        // show up as extra threads.
        long dispatchers = volleyThreads();
        // onChoose is called directly with the picked image, skipping the picker screen.
        setting.onChoose(Collections.singletonList(picked));
        // Both the server's avatar and the local profile image URL must be set, so the upload
        // finished and the answer was applied.
        await(() -> users.user(userid).avatar != null
                && LoginManager.getInstance().getCurrentUserInfo().getProfileimageurl().length() > 0);
        // Each RequestQueue that is started runs its own NetworkDispatcher threads, so an equal
        // count shows no new queue was started.
        assertEquals(dispatchers, volleyThreads()); // the upload goes through the client's one request queue
    }

    private static long volleyThreads() {
        // Counts live threads of Volley's NetworkDispatcher class across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    @Test
    public void savedScenesListApplyAndDelete() throws Exception {
        // Builds a scene with one layer of type 6001 under key 6.
        FloatingLayerConfig color = new FloatingLayerConfig();
        color.setType(6001);
        color.setColor(0xff00ff00);
        Map<Integer, FloatingLayerConfig> layers = new HashMap<>();
        layers.put(6, color);
        FloatingSceneBean scene = new FloatingSceneBean();
        scene.setLayers(layers);
        // The scene goes straight into the database, so the list screen must read it from there.
        DataBaseManager.getInstance().getFloatingSceneConfigDao().insert(new FloatingSceneConfig(null, "绿色", 1, 1, scene));

        click(main, R.id.main_me_config);
        Activity saved = next(com.norbetro.floatingwindow.activity.SaveConfigActivity.class);
        // The list is loaded after the screen opens, so the test waits for its one row.
        await(() -> size(list(saved)) == 1);
        RecyclerView rv = list(saved);
        // Rows exist only after layout, which row() does before it reads the title view.
        TextView title = (TextView) row(rv, 0, R.id.tv_title);
        assertEquals("绿色", title.getText().toString());

        while (nextService() != null) ;
        // The service queue was drained just before, so the intent read next is the one this tap
        // started.
        title.performClick();
        idle();
        Intent show = nextService();
        assertEquals(FloatingService.ACTION_UPDATE_CONFIG, show.getAction());
        // EXTRA_PARAMS holds the scene's layers as a JSON array, which is parsed back to compare
        // the layer type.
        List<FloatingLayerConfig> shown = JSON.parseArray(show.getStringExtra(FloatingService.EXTRA_PARAMS), FloatingLayerConfig.class);
        assertEquals(6001, shown.get(0).getType());

        // A long press asks for confirmation, and positive() confirms it.
        title.performLongClick();
        idle();
        positive();
        // Both the list on screen and the database table must be empty after the delete.
        assertEquals(0, size(rv));
        assertEquals(0, DataBaseManager.getInstance().getFloatingSceneConfigDao().count());
    }

    @Test
    public void hiddenAppsCheckedStoredAndSentSelectAllInverseSearch() throws Exception {
        // Registers two launcher activities with fixed labels and packages com.test.alpha and
        // com.test.beta for the hidden-app list.
        for (String name : Arrays.asList("Alpha", "Beta")) {
            android.content.pm.ActivityInfo ai = new android.content.pm.ActivityInfo();
            ai.packageName = "com.test." + name.toLowerCase();
            ai.name = ai.packageName + ".Main";
            ai.nonLocalizedLabel = name;
            ai.applicationInfo = new android.content.pm.ApplicationInfo();
            ai.applicationInfo.packageName = ai.packageName;
            android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
            ri.activityInfo = ai;
            ri.nonLocalizedLabel = name;
            // The list is built from activities that answer the launcher intent, so each one is
            // registered for ACTION_MAIN with CATEGORY_LAUNCHER.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        click(main, R.id.main_me_shield_show);
        Activity hidden = next(com.norbetro.floatingwindow.activity.InvisibleAppListActivity.class);
        // The wait only asks for at least two rows, since the package manager may report other
        // launcher apps as well.
        await(() -> size(list(hidden)) >= 2);

        while (nextService() != null) ;
        // Which app is in row 0 is not fixed, so the test reads the stored blacklist to learn
        // which one was checked.
        row(list(hidden), 0, R.id.iv_checkbox).performClick();
        idle();
        String first = KeyValueUtil.getAppBlackList().get(0);
        assertTrue(first.startsWith("com.test."));
        // Checking a row also sends the whole new blacklist to the service at once.
        Intent sent = nextService();
        assertEquals(FloatingService.ACTION_APPLY_FILTER_BLACKLIST, sent.getAction());
        assertEquals(Collections.singletonList(first), sent.getStringArrayListExtra(FloatingService.EXTRA_PARAMS));

        // Select all checks every row shown, so both test packages end up in the blacklist.
        click(hidden, R.id.tv_select_all);
        int all = list(hidden).getAdapter().getItemCount();
        assertTrue(KeyValueUtil.getAppBlackList().containsAll(Arrays.asList("com.test.alpha", "com.test.beta")));
        // Inverse flips every row shown; with all of them checked, the list becomes empty.
        click(hidden, R.id.tv_inverse_select);
        assertTrue(KeyValueUtil.getAppBlackList().isEmpty());

        // Searching narrows the list to the one app whose label matches.
        searchApps(hidden, "Beta");
        await(() -> size(list(hidden)) == 1);

        // select all and inverse change only the apps shown; Beta, filtered out, stays hidden
        click(hidden, R.id.tv_select_all);
        // A worked trace: the blacklist was empty, select all on the Beta-only list gave [beta],
        // and select all on the Alpha-only list appends alpha, giving [beta, alpha].
        searchApps(hidden, "Alpha");
        await(() -> "com.test.alpha".equals(((android.content.pm.ResolveInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                list(hidden).getAdapter()).getData().get(0)).activityInfo.packageName));
        // The wait above makes sure the list shows Alpha before select all acts on it.
        click(hidden, R.id.tv_select_all);
        assertEquals(Arrays.asList("com.test.beta", "com.test.alpha"), KeyValueUtil.getAppBlackList());
        // Inverse on the Alpha-only list clears alpha only, leaving [beta].
        click(hidden, R.id.tv_inverse_select);
        assertEquals(Collections.singletonList("com.test.beta"), KeyValueUtil.getAppBlackList());
    }

    private static void searchApps(Activity hidden, String word) {
        // The search word is typed into the first EditText in the dialog that the search button
        // opened, then confirmed.
        click(hidden, R.id.tv_search_app);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) find((ViewGroup) d.getWindow().getDecorView(), EditText.class)).setText(word);
        positive();
    }

    @Test
    public void keepAliveSwitchTurnsNotificationOnAndOff() throws Exception {
        click(main, R.id.main_me_stability);
        Activity alive = next(com.norbetro.floatingwindow.activity.ServiceAliveActivity.class);
        // The service is built here so that the intents the switch starts can be fed to it by
        // hand.
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class).create();
        while (nextService() != null) ;

        // Turning the switch on stores the setting and starts the service with an intent, which is
        // then given to onStartCommand.
        click(alive, R.id.foreground_service);
        assertTrue(SettingConfig.isFloatingServiceForeground());
        service.withIntent(nextService()).startCommand(0, 1);
        // Once the setting is on, the service has called startForeground with a notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertFalse(shadowOf(service.get()).isForegroundStopped());

        // Turning the switch off sends a second intent, and the service then stops being in the
        // foreground.
        click(alive, R.id.foreground_service);
        assertFalse(SettingConfig.isFloatingServiceForeground());
        // A new start id, 2, is passed, as a second start of a running service would have.
        service.withIntent(nextService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void screenAdaptationTogglesSettingsAndWindow() throws Exception {
        // The service is first given a layer config, so it adds its overlay window through
        // WindowManager.
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class).create();
        FloatingLayerConfig color = new FloatingLayerConfig();
        color.setType(6001);
        color.setColor(0xff00ff00);
        color.setAlphaPercent(0.5f);
        service.withIntent(new Intent(app, FloatingService.class).setAction(FloatingService.ACTION_UPDATE_CONFIG)
                .putExtra(FloatingService.EXTRA_PARAMS, JSON.toJSONString(Collections.singletonList(color)))).startCommand(0, 1);
        idle();
        android.view.WindowManager wm = (android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        // The overlay is taken to be the view added to the WindowManager last.
        View window = views.get(views.size() - 1);

        click(main, R.id.main_me_screen_adapt);
        Activity adapt = next(com.norbetro.floatingwindow.activity.ScreenAdapterActivity.class);
        // With full height on, the overlay's height is set to the screen height in pixels, and
        // turning it off restores MATCH_PARENT.
        toggle(adapt, R.id.screen_adapt_full_height);
        assertTrue(SettingConfig.isFullScreenHeight());
        assertEquals(com.blankj.utilcode.util.ScreenUtils.getScreenHeight(), window.getLayoutParams().height);
        toggle(adapt, R.id.screen_adapt_full_height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.getLayoutParams().height);

        // With the status bar option on, the overlay's y is moved up by the status bar's height,
        // so y becomes negative.
        toggle(adapt, R.id.screen_adapt_state_bar);
        assertTrue(SettingConfig.isStateBarMoveUp());
        assertEquals(-com.blankj.utilcode.util.BarUtils.getStatusBarHeight(),
                ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).y);
        // For this option only the stored setting is checked.
        toggle(adapt, R.id.screen_adapt_wx_theme);
        assertTrue(SettingConfig.isWXThemeMoveUp());
    }

    @Test
    public void webPagesOpenWithTitleAndUrlAndReload() throws Exception {
        click(main, R.id.main_me_question);
        WebViewActivity faq = next(WebViewActivity.class);
        // The FAQ entry opens the shared web page screen with its own title and a URL from string
        // resources.
        assertEquals("常见问题", faq.getToolBar().getTitle().toString());
        NormalWebView web = (NormalWebView) faq.findViewById(R.id.normal_web_view);
        assertEquals(main.getString(R.string.guide_question_url), shadowOf(web).getLastLoadedUrl());
        click(faq, R.id.tv_reload);
        // The reload button reloads the current page once and does not load a new URL.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        click(main, R.id.main_privacy_privacy);
        WebViewActivity privacy = next(WebViewActivity.class);
        assertEquals("隐私政策", privacy.getToolBar().getTitle().toString());
        assertEquals(main.getString(R.string.privacy_url),
                shadowOf((NormalWebView) privacy.findViewById(R.id.normal_web_view)).getLastLoadedUrl());

        // With no active network, the privacy entry loads the page bundled in the app's assets
        // instead of the URL.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(main, R.id.main_privacy_privacy);
        WebViewActivity offline = next(WebViewActivity.class);
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((NormalWebView) offline.findViewById(R.id.normal_web_view)).getLastLoadedUrl());
        // The bundled page is checked to be the privacy page by its title text.
        assertTrue(new String(readAsset("privacy.html"), "UTF-8").contains("隐私政策"));
    }

    private byte[] readAsset(String name) throws Exception {
        java.io.InputStream in = app.getAssets().open(name);
        // Reads the whole asset in one read into a buffer sized by available().
        byte[] b = new byte[in.available()];
        in.read(b);
        return b;
    }

    @Test
    public void shareEntriesHandTheShareOn() throws Exception {
        // Installs the package with that certificate, so the share path for it finds the app
        // installed and signed as expected.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(WX_SIGNATURE)};
        shadowOf(app.getPackageManager()).installPackage(wx);
        // Each entry holds the view id name, the package the share must go to, and the expected
        // share_to value, or null when there is none to check.
        String[][] entries = {{"iv_qq", "com.tencent.mobileqq", "qq"}, {"iv_qzone", "com.tencent.mobileqq", "qzone"},
                {"iv_weibo", "com.sina.weibo", null}, {"iv_wx_friend", "com.tencent.mm", null}};
        for (String[] e : entries) {
            while (shadowOf(app).getNextStartedActivity() != null) ;
            // The share dialog is opened anew for each entry, since picking a target closes it.
            click(main, R.id.main_me_share);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // View ids are looked up by name at run time, so one loop can cover all four buttons.
            dialog.findViewById(app.getResources().getIdentifier(e[0], "id", app.getPackageName())).performClick();
            idle();
            assertFalse(dialog.isShowing());
            Intent shared = shadowOf(app).getNextStartedActivity();
            assertNotNull(e[0], shared);
            // The share intent names its target either by package or by explicit component, and
            // either one is accepted.
            String pkg = shared.getPackage() != null ? shared.getPackage() : shared.getComponent().getPackageName();
            assertEquals(e[1], pkg);
            // The two entries with a share_to value also carry the share link as targetUrl; the
            // other kind puts the link at the end of its text and attaches image bytes.
            if (e[2] != null) {
                assertEquals(e[2], shared.getStringExtra("share_to"));
                assertEquals("https://app.example/share", shared.getStringExtra("targetUrl"));
            } else if (e[1].equals("com.sina.weibo")) {
                assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.example/share"));
                assertNotNull(shared.getByteArrayExtra("image_data"));
            }
        }
    }

    @Test
    public void updateNewerVersionEnqueuesDownloadSameVersionSaysSo() throws Exception {
        // With versionCode 1 installed, the check offers an update; with 2, set below, it reports
        // the latest version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        click(main, R.id.main_me_update);
        // The check goes to the server, so the test waits until the support AlertDialog that
        // offers the update is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        positive();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming enqueues exactly one system download of the APK at the resource server's
        // files path.
        assertEquals(1, shadowOf(dm).getRequestCount());
        android.database.Cursor c = dm.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        assertEquals(res.url() + "files/floatingwindow.apk", c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));

        // The update dialog is closed so that the later checks look at dialogs from the next
        // clicks.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        click(main, R.id.main_me_update);
        await(() -> shown("当前已是最新版本"));

        res.stop();   // no answer from the server: the wait ends without a crash
        click(main, R.id.main_me_update);
        // Waits until the latest dialog is no longer showing.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qqGroupOpensGroupUriFromServer() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The group entry starts an activity only when this package is installed.
        shadowOf(app.getPackageManager()).installPackage(qq);
        click(main, R.id.main_me_qq_group);
        // The link is fetched first, so the test waits for the activity to be started.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3Dstandin-group",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The WeChat app's signing certificate, as the WeChat SDK checks it before handing a share on. */
    private static final String WX_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
