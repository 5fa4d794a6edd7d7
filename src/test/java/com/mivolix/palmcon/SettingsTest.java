/*
 * Walks the settings screen and the other rows low on the me tab, each test starting from a new
 * account. open logs in, scrolls the me tab up and opens one row; settings also checks that the
 * settings screen came up and drops the login toast. Tests that change a server setting put it
 * back in a finally block so later tests see the default. applySubmit prepares a user type 5
 * account with no applications and opens the submit form.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ab.util.AbSharedUtil;
import com.easemob.chatuidemo.activity.BlacklistActivity;
import com.mivolix.palmcon.activity.AgainSetPassword;
import com.mivolix.palmcon.activity.ApplyForJiniActivity;
import com.mivolix.palmcon.activity.ApplyInfoActivity;
import com.mivolix.palmcon.activity.ApplySubmitActivity;
import com.mivolix.palmcon.activity.FeedBackActivity;
import com.mivolix.palmcon.activity.LinkUsActivity;
import com.mivolix.palmcon.activity.SetActivity;
import com.mivolix.palmcon.activity.UseragreementActivity;
import com.mivolix.palmcon.main.MainActivity;

import server.StandInServer;

/** Settings (update, cache, agreement, blacklist), change password, feedback, contact us, pick-up applications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    static String text(AppHost host, String key) {
        return String.valueOf(((TextView) host.find(key)).getText());
    }

    /** A new user logs in from the main screen and opens ROW of the me tab. */
    static AppHost open(String phone, String row) {
        AppHost.newUser(phone, "pw1100");
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.login(phone, "pw1100");
        host.tap("我的", -1);
        // The rows sit below the first screen of the me tab, so it is scrolled up before tapping.
        host.swipe("me_scroll", "up");
        host.tap(row, -1);
        host.waitFor(1);
        return host;
    }

    static AppHost settings(String phone) {
        AppHost host = open(phone, "me_set");
        assertTrue(host.current() instanceof SetActivity);
        // The toast from logging in is read and dropped, so later newToast checks read only what
        // this screen shows.
        host.newToast();
        return host;
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheDownload() {
        AppHost host = settings("13900110001");
        // The shown version matches the server's version setting, so the check reports the latest.
        assertEquals("1.0", text(host, "tv_verson_kk"));
        host.tap("ll_updata_version", -1);
        host.waitFor(1);
        assertEquals("当前是最新版本", host.newToast());
        // Raising the server's version makes the same tap offer a download.
        StandInServer.setSetting("version", "1.1");
        try {
            host.tap("ll_updata_version", -1);
            host.waitFor(1);
            assertNotNull(host.find("发现新版本，是否需要更新?"));
            // Answering 是 downloads the package and hands it to the installer as an intent with
            // the APK MIME type; the file it points to must not be empty.
            host.tap("是", -1);
            host.waitFor(2);
            Intent install = host.external.get(host.external.size() - 1);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
        } finally {
            // Restored even when an assert fails, so other tests see no update on offer.
            StandInServer.setSetting("version", "1.0");
        }
    }

    @Test
    public void clearCacheAsksThenShowsZero() {
        AppHost host = settings("13900110002");
        host.tap("rl_set_clearId", -1);
        assertNotNull(host.find("是否清除缓存"));
        host.tap("是", -1);
        // Confirming empties the cache and the size label reads 0KB.
        assertEquals("0KB", text(host, "tv_cache_size"));
        assertEquals("缓存已清除", host.newToast());
    }

    @Test
    public void clearCacheAnsweredNoKeepsTheFiles() throws Exception {
        AppHost host = settings("13900240001");
        // A file placed in the app cache directory must survive when the dialog is answered 否.
        java.io.File kept = new java.io.File(com.mivolix.palmcon.utils.FileUtils.getAppCacheDir(host.current()), "kept.jpg");
        kept.getParentFile().mkdirs();
        kept.createNewFile();
        host.tap("rl_set_clearId", -1);
        host.tap("否", -1);
        assertTrue(kept.exists());
    }

    @Test
    public void agreementAndBlacklistOpen() {
        AppHost host = settings("13900110003");
        host.tap("ll_user_agreement", -1);
        assertTrue(host.current() instanceof UseragreementActivity);
        WebView web = (WebView) host.current().findViewById(R.id.webvw);
        // The agreement page loads into the webvw WebView, whose shadow records the last URL
        // loaded.
        assertEquals("http://203.0.113.10/home/index/user_deal", shadowOf(web).getLastLoadedUrl());
        host.back();
        host.tap("ll_black_manager", -1);
        assertTrue(host.current() instanceof BlacklistActivity);
    }

    @Test
    public void changedPasswordLogsIn() {
        AppHost host = settings("13900110004");
        // The saved password preference does not hold the plain password typed at login, and the
        // same holds after the change.
        assertNotEquals("pw1100", AbSharedUtil.getString(host.current(), "password"));
        host.tap("ll_set_password", -1);
        assertTrue(host.current() instanceof AgainSetPassword);
        host.type("et_password_old", "pw1100");
        host.type("et_password", "pw1199");
        host.type("et_password_repeat", "pw1199");
        host.tap("tv_registertwo_nextId", -1);
        host.waitFor(1);
        assertEquals("密码修改成功", host.newToast());
        assertNotEquals("pw1199", AbSharedUtil.getString(host.current(), "password"));
        assertTrue(host.current() instanceof SetActivity);
        // A separate AppHost logs in with the new password, showing the server took it.
        AppHost again = new AppHost();
        again.launch(MainActivity.class, new Intent());
        again.login("13900110004", "pw1199");
        assertEquals("登录成功", again.newToast());
    }

    @Test
    public void changePasswordChecksInOrder() {
        AppHost host = settings("13900110005");
        host.tap("ll_set_password", -1);
        // Each row holds old, new and repeated password and the expected toast, and gets past the
        // check that refused the row before it. Row three leaves the repeat empty yet reports a
        // wrong old password, so the old one is checked before the repeat; pw11 has four
        // characters, under the six-character minimum.
        String[][] steps = {
                {"", "", "", "旧密码不可以为空"}, {"pw1100", "", "", "新密码不可以为空"},
                {"pw1101", "pw1199", "", "旧密码输入不正确"}, {"pw1100", "pw11", "pw11", "新密码是6-12为的字符，数字，或英文字符"},
                {"pw1100", "pw1199", "pw1198", "两次密码不一致"}, {"pw1100", "pw1100", "pw1100", "新密码和旧密码一样"}};
        for (String[] s : steps) {
            host.type("et_password_old", s[0]);
            host.type("et_password", s[1]);
            host.type("et_password_repeat", s[2]);
            host.tap("tv_registertwo_nextId", -1);
            assertEquals(s[3], host.newToast());
        }
        // No row is accepted, so the screen stays open.
        assertTrue(host.current() instanceof AgainSetPassword);
    }

    @Test
    public void feedbackIsCheckedStoredAndThanked() {
        AppHost host = settings("13900110006");
        host.tap("ll_set_feedbackId", -1);
        assertTrue(host.current() instanceof FeedBackActivity);
        host.tap("btn_submit", -1);
        assertEquals("请输入您的意见或建议", host.newToast());
        host.type("et_advice", "希望多些活动11");
        host.tap("btn_submit", -1);
        // The advice is required before the contact.
        assertEquals("请输入您的联系方式", host.newToast());
        host.type("et_contact", "13900110006");
        host.tap("btn_submit", -1);
        host.waitFor(1);
        // A thank-you view appears and the server holds the advice; two seconds later the screen
        // closes back to settings.
        assertNotNull(host.find("tv_show_good"));
        assertTrue(StandInServer.feedback().contains("希望多些活动11"));
        host.waitFor(2);
        assertTrue(host.current() instanceof SetActivity);
    }

    @Test
    public void contactUsShowsTheCompanyAndOpensItsSite() {
        AppHost host = settings("13900110007");
        host.tap("ll_set_linkusId", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof LinkUsActivity);
        // The contact lines carry their labels; tapping tv_net then opens the site with
        // ACTION_VIEW.
        assertEquals("联系地址：北京市海淀区学院路1号", text(host, "tv_adddress"));
        assertEquals("企业邮箱：service@service.example", text(host, "tv_email"));
        assertEquals("商务合作：010-12345678", text(host, "tv_business_phone"));
        host.tap("tv_net", -1);
        Intent web = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.service.example", web.getDataString());
    }

    static AppHost applySubmit(String phone) {
        AppHost.newUser(phone, "pw1100");
        // User type 5 is set before logging in, and such an account can open the application list
        // from the me tab.
        StandInServer.setUserType(StandInServer.uidOf(phone), 5);
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.login(phone, "pw1100");
        host.tap("我的", -1);
        host.swipe("me_scroll", "up");
        host.tap("me_apply", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof ApplyForJiniActivity);
        // A new account has no applications yet, so the list reports no data.
        assertEquals("暂时没有数据", host.newToast());
        host.tap("tv_apply_submit", -1);
        assertTrue(host.current() instanceof ApplySubmitActivity);
        return host;
    }

    @Test
    public void typeFiveUserSubmitsAnApplicationAndReadsIt() {
        AppHost host = applySubmit("13900110008");
        host.tap("iv_touxiang3", -1);
        // btn_take_photo sends ACTION_PICK; its result and then the crop's result are fed back to
        // the form.
        host.tap("btn_take_photo", -1);
        Intent pick = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Activity submit = host.current();
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/1")));
        host.pump();
        Intent crop = host.external.get(host.external.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(submit).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
        // The wait covers handling the cropped 250 by 250 picture.
        host.waitFor(2);
        host.tap("et_data", -1);
        ((android.widget.DatePicker) host.find("datepicker")).updateDate(2026, 5, 1);
        host.tap("设置", -1);
        // DatePicker months start at zero, so month 5 shows as 06; a time follows the date in the
        // field, hence startsWith.
        assertTrue(text(host, "et_data").startsWith("2026年06月01日 "));
        host.type("et_comment", "奶奶来接11");
        host.tap("tv_submit", -1);
        host.waitFor(2);
        assertTrue(host.current() instanceof ApplyForJiniActivity);
        // Submitting returns to the list, whose first row shows the note as title and the date
        // without the time.
        assertEquals("奶奶来接11", text(host, "tv_title"));
        assertEquals("2026年06月01日", text(host, "tv_time"));
        host.tap("lv_applylist", 0);
        host.waitFor(1);
        assertTrue(host.current() instanceof ApplyInfoActivity);
        // The detail screen opened from row 0 shows the same note.
        assertEquals("奶奶来接11", text(host, "et_comment"));
    }

    @Test
    public void submitWithoutPhotoIsRefused() {
        AppHost host = applySubmit("13900110009");
        host.tap("tv_submit", -1);
        // The note is checked before the photo, and without a photo the form stays open.
        assertEquals("请添加备注", host.newToast());
        host.type("et_comment", "爷爷来接11");
        host.tap("tv_submit", -1);
        assertEquals("请上传图片", host.newToast());
        assertTrue(host.current() instanceof ApplySubmitActivity);
    }
}
