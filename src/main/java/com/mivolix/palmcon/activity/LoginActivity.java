/*
 * Login screen offering phone and password login through LoginSubmitListener, plus QQ and WeChat
 * login through the Umeng social service. Register, forgot-password and browse links go to small
 * listener classes that hold this activity. A server reply reaches login(), which on success
 * starts ProfileSyncThread with the raw response and on failure toasts the error code.
 * loginInProgress is shared with those helpers, and this class only clears it: on failure, on a
 * key press while loadingDialog is showing, and in onDestroy.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.customview.CircleImageView;
import com.mivolix.palmcon.customview.LoadingDialog2;
import com.mivolix.palmcon.model.Menu;
import com.mivolix.palmcon.model.UserLogin;
import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;

import java.util.ArrayList;

public class LoginActivity extends AbActivity implements View.OnClickListener {

    /**
     * Eleven digits: 13 with any digit, 15 with any digit but 4, or 18 with 0 or 5 to 9, then
     * eight digits; so 13812345678 matches and 15412345678 does not.
     */
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$"; // 手机的正则

    EditText phoneEdit;
    EditText passwordEdit;
    private TextView registerText;
    private TextView loginText;
    private TextView forgetText;
    private TextView lookText;
    private CircleImageView qqButton;
    private CircleImageView weixinButton;

    public static final int RESULT_CODE_LOGIN = 101;
    /**
     * Request codes handed to the auth listeners so each reply can be told apart.
     */
    public static final int REQUEST_QQ = 3;
    public static final int REQUEST_SINA = 2;
    public static final int REQUEST_WEIXIN_LOGIN = 4;
    public static final int REQUEST_SHARE = 5;
    public static final int REQUEST_BIND = 6;

    ApiClient userApi;

    String phoneNumber, password;
    /**
     * Values for loginType.
     */
    public static final int LOGIN_MODE_PHONE = 1;
    public static final int LOGIN_MODE_THIRD = 2;
    int loginType;
    private CircleImageView thirdPartyButton;
    LoadingDialog2 loadingDialog;
    private int countdown;
    public static final int TIMEOUT_MS = 200;

    ArrayList<Menu> menuList = null;

    /**
     * One Umeng service instance, under the descriptor "com.umeng.login", is used by all three
     * service calls below.
     */
    UMSocialService umengService = UMServiceFactory
            .getUMSocialService("com.umeng.login");
    boolean loginInProgress = false;

    Handler loginHandler = new LoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_login);
        // Views must be found before bindListeners attaches listeners to them.
        initViews();
        initApi();
        bindListeners();
    }

    private void initViews() {
        registerText = (TextView) findViewById(R.id.tv_login_registerId);
        passwordEdit = (EditText) findViewById(R.id.et_login_passwordId);
        phoneEdit = (EditText) findViewById(R.id.et_login_phoneId);
        lookText = (TextView) findViewById(R.id.tv_look);
        loginText = (TextView) findViewById(R.id.tv_login_loginId);
        forgetText = (TextView) findViewById(R.id.tv_login_forgetId);
        qqButton = (CircleImageView) findViewById(R.id.qq);
        weixinButton = (CircleImageView) findViewById(R.id.weixin);

        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
    }

    private void initApi() {
        userApi = new ApiClient(this);
    }

    private void bindListeners() {
        lookText.setOnClickListener(new LoginCancelListener(this));
        registerText.setOnClickListener(new LoginRegisterClickListener(this));
        loginText.setOnClickListener(new LoginSubmitListener(this));
        forgetText.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    /**
     * 成功登录后的操作
     * 
     * @param response
     */
    void login(String response, int source) {
        // Only the failure branch clears loginInProgress here, so the user can try again.
        if (JsonUtils.isSuccess(response)) {
            new ProfileSyncThread(this, response).start();
        } else {
            ErrorCodeToaster.showErrorToast(this, JsonUtils.getCode(response));
            loginInProgress = false;
        }
    }

    /**
     * 根据服务器返回数据，生成用户信息类
     * 
     * @param response
     * @return
     */
    UserLogin parseUserLogin(String response) {
        return AbJsonUtil.fromJson(response, UserLogin.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any key, not just Back, clears loginInProgress while the loading dialog is up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loginInProgress = false;
        }
        // Only the first Back press (repeat count 0) finishes the activity; the event still goes
        // on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 第三方登录
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.qq:
            // A new QQ SSO handler is created and i() is called on it on each tap, before
            // authorising with SHARE_MEDIA.QQ and REQUEST_QQ.
            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
                    LoginActivity.this, "YOUR_QQ_APP_ID",
                    "YOUR_QQ_APP_KEY");
            qqSsoHandler.i();
            loginThirdParty(SHARE_MEDIA.QQ, REQUEST_QQ);
            break;
        case R.id.weixin:
            // WeChat follows the same pattern, then continues with REQUEST_WEIXIN_LOGIN.
            com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(
                    this, "YOUR_WEIXIN_APP_ID",
                    "YOUR_WEIXIN_APP_SECRET");
            wxHandler.i();
            loginWeixin(REQUEST_WEIXIN_LOGIN);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the flag is false once the activity is gone.
        loginInProgress = false;
        super.onDestroy();
    }

    /**
     * 微信登录
     * 
     * @param requestLogin
     */
    private void loginWeixin(final int requestLogin) {
        // The WeChat reply goes to ThirdPartyAuthListener, while QQ uses LoginAuthListener; both
        // carry the request code.
        umengService.a(LoginActivity.this,
                SHARE_MEDIA.WEIXIN, new ThirdPartyAuthListener(this,
                        requestLogin));
    }

    /**
     * 授权。将会调用dialog或者是activity的授权页面授权
     * 
     * @param platform
     *            目标平台
     */
    private void loginThirdParty(SHARE_MEDIA platform, final int requestType) {
        umengService.a(LoginActivity.this, platform,
                new LoginAuthListener(this, requestType));
    }

    // 获取微博跟第三方等联合登录用户信息
    final void authThirdParty(final SHARE_MEDIA platform, final String thirdId,
            final int requestType) {
        // A further service call for the platform, whose listener carries both the request code
        // and thirdId so the result can be tied back to that id.
        umengService.a(LoginActivity.this, platform,
                new WeiboUserInfoListener(this, requestType, thirdId));
    }

}
