/*
 * A card that switches between a guest state with a login button and a signed-in state showing a
 * nickname, a signature, a sex icon and an avatar. Its view fields and click hooks are filled in
 * by LoginCell_ViewBinding when the constructor calls ButterKnife.bind. Taps are forwarded to an
 * optional LoginCellListener.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.blankj.utilcode.util.StringUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.util.WebImageUtil;

public class LoginCell extends FrameLayout {

    /**
     * Package-private so that LoginCell_ViewBinding can assign these fields. They stay null until
     * bind runs in the constructor.
     */
    View visitor;
    View user_info;
    View account_setting;

    ImageView userIconView;
    TextView nickName;
    TextView userSign;
    ImageView sexView;

    private LoginCellListener listener;

    public LoginCell(Context context) {
        this(context, null);
    }

    public LoginCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before bind, because the binding looks
        // children up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_login_cell, this);
        ButterKnife.bind(this);
        setBackgroundColor(0xffffffff);
    }

    public void setListener(LoginCellListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the binding's click listener on loginBtn. Without a listener the tap is ignored.
     */
    void login() {
        if (listener != null) {
            listener.onLogin();
        }
    }

    void accountSetting() {
        if (listener != null) {
            listener.onAccountSetting();
        }
    }

    /**
     * INVISIBLE keeps the hidden sections' space, so the card height does not change between
     * states.
     */
    public void showVisitor() {
        visitor.setVisibility(View.VISIBLE);
        user_info.setVisibility(View.INVISIBLE);
        account_setting.setVisibility(View.INVISIBLE);
    }

    /**
     * ydUserInfo must be non-null. An empty or null signature falls back to a placeholder text.
     */
    public void showUser(YDUserInfo ydUserInfo) {
        visitor.setVisibility(View.INVISIBLE);
        user_info.setVisibility(View.VISIBLE);
        account_setting.setVisibility(View.VISIBLE);

        String s = ydUserInfo.getPersionsign();
        if (TextUtils.isEmpty(s)) {
            s = "什么都没说";
        }
        userSign.setText("签名:" + s);
        nickName.setText(ydUserInfo.getNickname());

        String sex = ydUserInfo.getSex();
        // A null sex counts as "1" and shows the male icon. Any other value, including an empty
        // string, shows the female icon.
        if (sex == null || sex.equals("1")) {
            sexView.setImageResource(R.drawable.male);
        } else {
            sexView.setImageResource(R.drawable.female);
        }

        // With no profile image URL, the default header drawable is used instead of a web load.
        if (!StringUtils.isEmpty(ydUserInfo.getProfileimageurl())){
            WebImageUtil.loadWebImage(userIconView,ydUserInfo.getProfileimageurl());
        }else {
            userIconView.setImageResource(R.drawable.default_header);
        }
    }


    public interface LoginCellListener {
        void onLogin();

        void onAccountSetting();
    }
}
