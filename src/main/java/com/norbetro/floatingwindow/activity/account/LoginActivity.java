/*
 * Logs in with a phone number and a verification code. sendCode asks the account service to send a
 * code to the entered number. login submits the number and the code, and on success saves the
 * number for next time. loadUserInfo then fetches the profile and gives both the login result and
 * the profile to LoginManager before closing. The wait dialog covers both requests and closes when
 * the profile arrives or when either step fails.
 */
package com.norbetro.floatingwindow.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.logic.LoginManager;
import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

/**
 * 手机号 + 验证码登录 (未注册的号码由服务自动注册)
 */
public class LoginActivity extends BaseActivity {

    /** 区号: afsdk 的第一个业务参数是区号 */
    public static final String AREA = "86";

    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        // Prefills the last number that logged in successfully, which login saves.
        phoneEdit.setText(SettingConfig.getLastLoginUserNumber());

        findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    private void sendCode() {
        String phone = getPhone();
        // If the number is empty after trimming, no request is sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Argument order differs between calls: sendVarifys takes the phone before AREA, while
        // userLoginByVarify takes AREA first.
        PelvoBexHelper.getInstance().sendVarifys(this, phone, AREA, new OnSendListener() {
            @Override
            public void onSendSuccess(String msg) {
            }

            @Override
            public void onSendSuccess() {
                // Only the no-argument success shows this toast; the variant that carries a
                // message does nothing.
                ToastUtils.showShort("验证码已发送");
            }

            @Override
            public void onSendError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void login() {
        // Declared final so the anonymous listener can save it once login succeeds.
        final String phone = getPhone();
        String code = codeEdit.getText().toString().trim();
        // Both fields are required. If either is empty, the method stops before the dialog opens.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入手机号和验证码");
            return;
        }
        showWaitDialog("登录中...");
        PelvoBexHelper.getInstance().userLoginByVarify(this, AREA, phone, code, new OnLoginListener() {
            @Override
            public void loadSuccess(LoginInfo loginInfo) {
                // The number is saved as soon as login succeeds, before the profile loads, so it
                // is remembered even if the profile fetch then fails.
                SettingConfig.setLastLoginUserNumber(phone);
                loadUserInfo(loginInfo);
            }

            @Override
            public void loadSuccess(String msg) {
            }

            @Override
            public void loadError(String msg) {
                dismissWaitDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * loginInfo is final so the callback can pass it to LoginManager together with the loaded
     * profile.
     */
    private void loadUserInfo(final LoginInfo loginInfo) {
        PelvoBexHelper.getInstance().loadUserInfo(this, loginInfo.getUserid(), new OnLoadInfoListener() {
            @Override
            public void loadSuccess(String msg) {
            }

            @Override
            public void loadSuccess(YDUserInfo info) {
                dismissWaitDialog();
                // LoginManager gets the login only after the profile loads. If that fetch fails,
                // the user stays logged out even though the login request succeeded.
                LoginManager.getInstance().logIn(loginInfo, info);
                ToastUtils.showShort("登录成功");
                finish();
            }

            @Override
            public void loadError(String msg) {
                dismissWaitDialog();
                ToastUtils.showShort(msg);
            }
        });
    }
}
