/*
 * Robolectric tests of the account flows: phone login, switching accounts, refused input, SMS
 * registration, password reset, and the QQ and WeChat logins. Each test drives the real activities
 * through an AppHost, whose requests reach the StandInServer, and first creates any users it needs
 * there with AppHost.newUser. The checks read the latest toast, the current activity, the Me tab's
 * alias, saved preferences and the chat manager's current user. Every test uses its own phone
 * numbers, so a user one test registers never clashes with another test's.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ab.util.AbSharedUtil;
import com.easemob.chat.EMChatManager;
import com.mivolix.palmcon.activity.ForgetPasswordTwoActivity;
import com.mivolix.palmcon.activity.LoginActivity;
import com.mivolix.palmcon.activity.RegisterOneActivity;
import com.mivolix.palmcon.main.MainActivity;
import com.umeng.socialize.controller.UMServiceFactory;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs after every test, letting outstanding answers arrive and closing this host's screens
     * before the next test starts.
     */
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    AppHost host = new AppHost();

    /**
     * Taps the tab labelled 我的 on a fresh launch; the assertion pins that, with no login yet, this
     * opens LoginActivity.
     */
    void openLogin() {
        host.launch(MainActivity.class, null);
        host.tap("我的", -1);
        assertTrue(host.current() instanceof LoginActivity);
    }

    void submit(String phone, String password) {
        host.type("et_login_phoneId", phone);
        host.type("et_login_passwordId", password);
        host.tap("tv_login_loginId", -1);
        // Two seconds of real and looper time let the login answer arrive before the caller checks
        // the outcome.
        host.waitFor(2);
    }

    void assertOnMeTab(String alias) {
        assertTrue(host.current() instanceof MainActivity);
        // A phone user's alias is 用户 followed by its uid, as loginOpensMeTabAndChat expects.
        assertEquals(alias, String.valueOf(((TextView) host.find("me_alias")).getText()));
    }

    @Test
    public void loginOpensMeTabAndChat() {
        int uid = AppHost.newUser("13900050011", "abc123");
        openLogin();
        submit("13900050011", "abc123");
        assertEquals("登录成功", String.valueOf(host.newToast()));
        assertOnMeTab("用户" + uid);
        // loginType 1 marks a phone login; qqLogin expects 2.
        assertEquals(1, AbSharedUtil.getInt(host.current(), "loginType"));
        // The chat login takes parent plus the uid as its user name.
        assertEquals("parent" + uid, EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void switchAccountLogsInAnotherUser() {
        AppHost.newUser("13900050015", "abc123");
        int other = AppHost.newUser("13900050016", "abc123");
        openLogin();
        submit("13900050015", "abc123");
        // The switch-account entry lies lower in the Me tab's scroll view, so it is scrolled to
        // the end first; the later swipe down brings the alias back into view, since find sees
        // only on-screen views.
        host.swipe("me_scroll", "up");
        host.tap("切换账号", -1);
        assertTrue(host.current() instanceof LoginActivity);
        submit("13900050016", "abc123");
        host.tap("我的", -1);
        host.swipe("me_scroll", "down");
        assertOnMeTab("用户" + other);
        assertEquals("parent" + other, EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppHost.newUser("13900050012", "abc123");
        openLogin();
        submit("13900050012", "abc999");
        assertEquals("密码错误", String.valueOf(host.newToast()));
        // A refusal leaves no dialog showing, and the same form then accepts the right password.
        assertNull(host.dialog());
        submit("13900050012", "abc123");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void emptyFieldsAreRefused() {
        openLogin();
        // An empty password is refused on login; on the register screen, a password with no SMS
        // code is refused too.
        submit("13900050013", "");
        assertEquals("密码不可以为空", String.valueOf(host.newToast()));
        host.tap("tv_login_registerId", -1);
        host.type("et_registerone_password", "abc123");
        host.tap("tv_registerone_nextId", -1);
        assertEquals("验证码不可以为空", String.valueOf(host.newToast()));
    }

    @Test
    public void registerWithSmsCode() {
        openLogin();
        host.tap("tv_login_registerId", -1);
        assertTrue(host.current() instanceof RegisterOneActivity);
        host.type("et_registerone_phoneNumId", "13900050021");
        host.tap("btn_match_codeId", -1);
        host.waitFor(1);
        String countdown = String.valueOf(((TextView) host.find("btn_match_codeId")).getText());
        // One second after the request the button counts down; 5[0-9] accepts anything from 59
        // down to 50 seconds left.
        assertTrue(countdown, countdown.matches("5[0-9]秒后可重新发送"));
        host.type("et_registerone_password", "abc123");
        // StandInServer.smsCode reports the code issued for this phone.
        host.type("et_match_code", StandInServer.smsCode("13900050021"));
        host.tap("tv_registerone_nextId", -1);
        host.waitFor(1);
        assertEquals("注册成功，请登陆", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof LoginActivity);
        // uidOf is positive once a phone is registered and -1 otherwise, as wrongSmsCodeIsRefused
        // checks.
        assertTrue(StandInServer.uidOf("13900050021") > 0);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        openLogin();
        host.tap("tv_login_registerId", -1);
        host.type("et_registerone_phoneNumId", "13900050022");
        host.tap("btn_match_codeId", -1);
        host.waitFor(1);
        host.type("et_registerone_password", "abc123");
        host.type("et_match_code", "1");
        host.tap("tv_registerone_nextId", -1);
        assertEquals("验证码不匹配，请重新获取", String.valueOf(host.newToast()));
        // A code containing a letter is refused just like the one-digit code, and no account is
        // created.
        host.type("et_match_code", "12a");
        host.tap("tv_registerone_nextId", -1);
        assertEquals("验证码不匹配，请重新获取", String.valueOf(host.newToast()));
        assertEquals(-1, StandInServer.uidOf("13900050022"));
    }

    /** Opens the forgot-password screen from the login screen and asks for PHONE's code. */
    void askResetCode(String phone) {
        host.tap("tv_login_forgetId", -1);
        host.type("et_forget_phone", phone);
        host.tap("btn_match_codeId", -1);
        host.waitFor(1);
    }

    /** Types CODE, goes on to the second step and sets PASSWORD. */
    void resetWith(String code, String password) {
        host.type("et_match_code", code);
        host.tap("tv_forget_nextId", -1);
        assertTrue(host.current() instanceof ForgetPasswordTwoActivity);
        host.type("et_password", password);
        host.type("et_password_repeat", password);
        host.tap("tv_registertwo_nextId", -1);
        host.waitFor(1);
    }

    @Test
    public void forgotPasswordThenLogin() {
        AppHost.newUser("13900050031", "abc123");
        openLogin();
        // An unregistered phone is refused when the code is requested; back then returns to the
        // login screen for the real attempt.
        askResetCode("13900050039");
        assertEquals("账户不存在", String.valueOf(host.newToast()));
        host.back();
        askResetCode("13900050031");
        // A malformed code is refused on the first step, which stays open so resetWith can enter
        // the real code.
        host.type("et_match_code", "12a");
        host.tap("tv_forget_nextId", -1);
        assertEquals("验证码错误，请重新获取", String.valueOf(host.newToast()));
        resetWith(StandInServer.smsCode("13900050031"), "new456");
        assertTrue(host.current() instanceof LoginActivity);
        submit("13900050031", "new456");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void forgotPasswordWithWrongCodeKeepsThePassword() {
        AppHost.newUser("13900050032", "abc123");
        openLogin();
        askResetCode("13900050032");
        // Code 1 passes the first step; only the reset itself fails, which sends the user back to
        // login with the old password still valid.
        resetWith("1", "new456");
        assertEquals("重置密码失败，请重新获取验证码", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof LoginActivity);
        submit("13900050032", "abc123");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void qqLogin() {
        openLogin();
        host.tap("qq", -1);
        host.waitFor(2);
        assertEquals("登录成功", String.valueOf(host.newToast()));
        // A QQ login gets the alias QQ用户 and loginType 2.
        assertOnMeTab("QQ用户");
        assertEquals(2, AbSharedUtil.getInt(host.current(), "loginType"));
    }

    @Test
    public void weixinLoginWithoutACity() {
        // The WeChat city setting is removed for this test only and put back in finally, so later
        // tests still see it.
        Object city = UMServiceFactory.SETTINGS.remove("weixin.city");
        try {
            openLogin();
            host.tap("weixin", -1);
            host.waitFor(2);
            assertEquals("登录成功", String.valueOf(host.newToast()));
        } finally {
            UMServiceFactory.SETTINGS.put("weixin.city", city);
        }
    }

    @Test
    public void weixinLogin() {
        openLogin();
        host.tap("weixin", -1);
        host.waitFor(2);
        assertEquals("登录成功", String.valueOf(host.newToast()));
        assertOnMeTab("微信用户");
    }
}
