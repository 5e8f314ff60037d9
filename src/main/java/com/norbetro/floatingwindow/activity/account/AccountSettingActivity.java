/*
 * Lets a logged-in user edit nickname, signature, sex and avatar. onCreate fills the form from the
 * profile cached in LoginManager. Saving the text fields and picking a new avatar each send one
 * request to the account service. Both use RefreshListener, which on success reloads the profile
 * and stores it in LoginManager before showing a toast. The wait dialog opens when a request
 * starts. It closes when the reload succeeds or when either request fails.
 */
package com.norbetro.floatingwindow.activity.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.logic.LoginManager;
import com.norbetro.floatingwindow.util.AlbumUtil;
import com.norbetro.floatingwindow.util.WebImageUtil;
import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

import java.util.List;

/**
 * 账号设置: 昵称、签名、性别与头像
 */
public class AccountSettingActivity extends BaseActivity implements AlbumUtil.AlbumChooseListener {

    /**
     * File name sent along with the avatar bitmap on upload.
     */
    private static final String AVATAR_NAME = "avatar.jpg";

    private ImageView avatarView;
    private EditText nicknameEdit;
    private EditText signatureEdit;
    private View maleView;
    private View femaleView;

    /**
     * Read once in onCreate; every request from this screen uses this id.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no login there is no user to edit, so the screen closes. Returning stops the views
        // and listeners from being set up.
        if (!LoginManager.getInstance().isLogin()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_account_setting);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        signatureEdit = (EditText) findViewById(R.id.et_signature);
        maleView = findViewById(R.id.tv_male);
        femaleView = findViewById(R.id.tv_female);

        // No null check here; it relies on the isLogin test above.
        userid = LoginManager.getInstance().getCurrentLoginInfo().getUserid();
        YDUserInfo info = LoginManager.getInstance().getCurrentUserInfo();
        if (info != null) {
            nicknameEdit.setText(info.getNickname());
            signatureEdit.setText(info.getPersionsign());
            // "1" means male, and a missing value also defaults to male. Any other value selects
            // female, so exactly one of the two views ends up selected.
            maleView.setSelected(info.getSex() == null || info.getSex().equals("1"));
            femaleView.setSelected(!maleView.isSelected());
            if (!StringUtils.isEmpty(info.getProfileimageurl())) {
                WebImageUtil.loadWebImage(avatarView, info.getProfileimageurl());
            }
        }

        // One listener selects the tapped view and clears the other, so the pair works like a
        // radio group.
        View.OnClickListener sexListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleView.setSelected(v == maleView);
                femaleView.setSelected(v == femaleView);
            }
        };
        maleView.setOnClickListener(sexListener);
        femaleView.setOnClickListener(sexListener);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is both the host and the AlbumChooseListener, so the picked images
                // come back through onChoose.
                AlbumUtil.startAlbumActivity(AccountSettingActivity.this, AccountSettingActivity.this, false);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserInfo();
            }
        });
    }

    private void saveUserInfo() {
        String nickname = nicknameEdit.getText().toString().trim();
        // The nickname is trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showShort("昵称不能为空");
            return;
        }
        // Encodes the selection as "1" for male and "2" for female, the reverse of the mapping
        // used when loading.
        String sex = maleView.isSelected() ? "1" : "2";
        showWaitDialog("保存中...");
        PelvoBexHelper.getInstance().modifyUserInfo(this, userid, nickname,
                signatureEdit.getText().toString().trim(), sex, new RefreshListener("修改成功"));
    }

    @Override
    public void onChoose(List<AlbumUtil.AlbumModel> list) {
        // A null or empty result is treated as a cancel. Only the first picked item is used.
        if (list == null || list.isEmpty()) {
            return;
        }
        // decodeFile returns null for a file it cannot decode. That is caught before anything is
        // shown or uploaded.
        Bitmap bitmap = BitmapFactory.decodeFile(list.get(0).getPath());
        if (bitmap == null) {
            ToastUtils.showShort("图片无法读取");
            return;
        }
        // The preview is set at once, before the result of the upload is known.
        avatarView.setImageBitmap(bitmap);
        showWaitDialog("上传中...");
        PelvoBexHelper.getInstance().modifyUserAvatar(this, userid, bitmap, AVATAR_NAME, new RefreshListener("头像已更新"));
    }

    /**
     * 修改成功后重新拉取用户资料并刷新登录信息
     */
    private class RefreshListener implements OnSendListener {
        /**
         * The toast text is supplied by the caller, so this one class serves both the profile save
         * and the avatar upload.
         */
        private final String successText;

        RefreshListener(String successText) {
            this.successText = successText;
        }

        /**
         * The success variant that carries a message does nothing; only the no-argument success
         * starts the reload.
         */
        @Override
        public void onSendSuccess(String msg) {
        }

        @Override
        public void onSendSuccess() {
            // After a successful change, fetches the profile again so that LoginManager holds the
            // server's current copy.
            PelvoBexHelper.getInstance().loadUserInfo(AccountSettingActivity.this, userid, new OnLoadInfoListener() {
                @Override
                public void loadSuccess(String msg) {
                }

                @Override
                public void loadSuccess(YDUserInfo info) {
                    // The dialog stays open across both the change request and this reload, and
                    // closes here or on an error.
                    dismissWaitDialog();
                    LoginManager.getInstance().refreshUserInfo(info);
                    ToastUtils.showShort(successText);
                }

                @Override
                public void loadError(String msg) {
                    dismissWaitDialog();
                    ToastUtils.showShort(msg);
                }
            });
        }

        @Override
        public void onSendError(String msg) {
            // An error from the save or the upload ends the flow, and the server's message is
            // shown as is.
            dismissWaitDialog();
            ToastUtils.showShort(msg);
        }
    }
}
