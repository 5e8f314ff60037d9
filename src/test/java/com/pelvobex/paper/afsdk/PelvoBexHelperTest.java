package com.pelvobex.paper.afsdk;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.logic.LoginManager;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import standin.UserServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PelvoBexHelperTest {
    private static final String MOBILE = "13800138000";
    private UserServer users;
    private Application app;
    private final PelvoBexHelper helper = PelvoBexHelper.getInstance();

    /** Records what one SDK call answers. */
    static class Answer implements OnSendListener, OnLoginListener, OnLoadInfoListener {
        volatile boolean done;
        volatile Object value;
        volatile String error;

        public void onSendSuccess(String msg) { done = true; }
        public void onSendSuccess() { done = true; }
        public void onSendError(String msg) { error = msg; done = true; }
        public void loadSuccess(LoginInfo info) { value = info; done = true; }
        public void loadSuccess(YDUserInfo info) { value = info; done = true; }
        public void loadSuccess(String json) { }
        public void loadError(String msg) { error = msg; done = true; }

        Answer await() throws Exception {
            AppHost.await(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = AppHost.init();
        users = UserServer.start();
    }

    @After
    public void tearDown() {
        users.stop();
    }

    // as WelcomeActivity.initFloatingWindow
    private void initSdk() {
        helper.initPelvoBexHelper(app, SettingConfig.getPelvoBexAppId("YOUR_PELVOBEX_APP_ID"), SettingConfig.getPelvoBexAppKey("YOUR_PELVOBEX_APP_KEY"));
    }

    @Test
    public void signInByCodeAutoLoginInfoProfileAndAvatar() throws Exception {
        users.pointApp();
        initSdk();
        Answer sent = new Answer();
        helper.sendVarifys(app, MOBILE, "86", sent);
        assertNull(sent.await().error);
        String code = users.codeFor(MOBILE);

        Answer wrong = new Answer();
        helper.userLoginByVarify(app, "86", MOBILE, code.equals("000000") ? "111111" : "000000", wrong);
        assertEquals("验证码错误", wrong.await().error);
        Answer login = new Answer();
        helper.userLoginByVarify(app, "86", MOBILE, code, login);
        LoginInfo info = (LoginInfo) login.await().value;
        assertEquals(MOBILE, info.getMobile());
        String userid = info.getUserid();

        // LoginActivity's part: log in, then the app restarts and logs in again by itself
        LoginManager.getInstance().logIn(info, null);
        ReflectionHelpers.setField(LoginManager.getInstance(), "currentLoginInfo", null);
        LoginManager.getInstance().checkAutoLogin();
        AppHost.await(() -> LoginManager.getInstance().getCurrentUserInfo() != null);
        assertEquals(userid, LoginManager.getInstance().getCurrentLoginInfo().getUserid());
        assertEquals("用户8000", LoginManager.getInstance().getCurrentUserInfo().getNickname());

        assertNull(new Answer() {{ helper.modifyUserInfo(app, userid, "小林", "你好", "1", this); }}.await().error);
        assertEquals("小林", users.user(userid).nickname);
        assertEquals("你好", users.user(userid).sign);
        assertEquals("1", users.user(userid).sex);

        Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        assertNull(new Answer() {{ helper.modifyUserAvatar(app, userid, avatar, "me.jpg", this); }}.await().error);
        assertEquals((byte) 0xFF, users.user(userid).avatar[0]);
        assertEquals((byte) 0xD8, users.user(userid).avatar[1]);

        YDUserInfo me = (YDUserInfo) new Answer() {{ helper.loadUserInfo(app, userid, this); }}.await().value;
        assertEquals("小林", me.getNickname());
        assertTrue(me.getProfileimageurl().endsWith("/avatar/" + userid + ".jpg"));
    }
}
