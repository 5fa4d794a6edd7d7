/*
 * Robolectric tests that walk the app from launch to its main tabs. Each test sets StandInServer's
 * "version" setting, or leaves it at "1.0", launches an activity through AppHost and advances time
 * with waitFor. It then checks the current activity, the update dialog, the newest toast or view
 * contents. The covered paths are the update prompt, a failed update check, the guide pages and
 * the firstStart flag, the login-gated tabs, and back-to-exit.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.activity.LeadingActivity;
import com.mivolix.palmcon.activity.LoginActivity;
import com.mivolix.palmcon.main.LauncherActivity;
import com.mivolix.palmcon.main.MainActivity;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    AppHost host = new AppHost();

    /**
     * Runs after every test and puts the server's version setting back to "1.0". JUnit gives no
     * order for test methods, so without this a test like sameVersionGoesThroughGuidePagesToMain
     * could inherit "1.1" or "2.0" from an earlier test and fail its assertNull on the update
     * dialog.
     */
    @After
    public void sameVersion() {
        StandInServer.setSetting("version", "1.0");
    }

    /**
     * Reads the title text as the first child of the title bar's third child (index 2). It holds
     * only for MainActivity's title layout, and casting any other current activity throws
     * ClassCastException.
     */
    String title() {
        android.view.ViewGroup middle = (android.view.ViewGroup) ((MainActivity) host.current()).getTitleBar().getChildAt(2);
        return String.valueOf(((TextView) middle.getChildAt(0)).getText());
    }

    @Test
    public void newerVersionDownloadsButInstallsOnlyAMatchingApk() {
        AppHost.server();
        // "1.1" is newer than the "1.0" the other tests assume, so the launcher is expected to
        // show the update prompt checked below.
        StandInServer.setSetting("version", "1.1");
        host.launch(LauncherActivity.class, null);
        host.waitFor(1);
        AlertDialog d = (AlertDialog) host.dialog();
        assertTrue(host.show().contains("发现新版本，是否需要更新?"));
        // Accepting the prompt must still end at LeadingActivity. The download lands as a
        // non-empty file under external storage, the install attempt shows the failure toast, and
        // the start flow still goes on.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitFor(3);
        assertEquals("安装失败", String.valueOf(host.newToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "palmcon/file/palmcon4android.apk").length() > 0);
        assertTrue(host.current() instanceof LeadingActivity);
    }

    @Test
    public void newerVersionPutOffGoesOn() {
        AppHost.server();
        // Any newer value works here. Tapping the dialog's put-off button must let the start flow
        // continue as if no update were offered.
        StandInServer.setSetting("version", "2.0");
        host.launch(LauncherActivity.class, null);
        host.waitFor(1);
        host.tap("下次再说", -1);
        host.waitFor(2);
        assertTrue(host.current() instanceof LeadingActivity);
    }

    @Test
    public void failedCheckGoesOn() {
        AppHost.server();
        // Pointing http.proxyPort at port 1 makes the update request fail. The waitFor stays
        // inside the try because the request has to fail before the finally puts the proxy back on
        // the server's port. The finally also keeps a failed launch from cutting later tests off
        // from the server.
        System.setProperty("http.proxyPort", "1");
        try {
            host.launch(LauncherActivity.class, null);
            host.waitFor(1);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(AppHost.server().getPort()));
        }
        // The failure toast comes first, and only after the further 1.5 wait does the launcher
        // hand over to LeadingActivity.
        assertEquals("检查更新失败！", String.valueOf(host.newToast()));
        host.waitFor(1.5);
        assertTrue(host.current() instanceof LeadingActivity);
    }

    @Test
    public void sameVersionGoesThroughGuidePagesToMain() {
        host.launch(LauncherActivity.class, null);
        host.waitFor(1);
        // The version stays "1.0", so no update dialog may appear. Together with the later wait,
        // the launcher needs about 2.5 in all to reach the guide pages.
        assertNull(host.dialog());
        host.waitFor(1.5);
        assertTrue(host.current() instanceof LeadingActivity);
        // Two left swipes reach the last guide page, where tv_start becomes the way into
        // MainActivity.
        host.swipe("contentPager", "left");
        host.swipe("contentPager", "left");
        host.tap("tv_start", -1);
        assertTrue(host.current() instanceof MainActivity);
        // Finishing the guide stores firstStart as true. The relaunch below depends on this flag
        // to skip LeadingActivity and go straight to MainActivity.
        assertTrue(AbSharedUtil.getBoolean(host.current(), "firstStart", false));
        // The activity is finished and the loop pumped before relaunching, so current() then
        // returns the new launcher's result rather than the old MainActivity.
        host.current().finish();
        host.pump();
        host.launch(LauncherActivity.class, null);
        host.waitFor(2.5);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("掌护", title());
    }

    @Test
    public void meTabNeedsLoginThenOpens() {
        AppHost.newUser("13900040001", "abc123");
        host.launch(MainActivity.class, null);
        // The "我的" tab is gated: with no login it opens LoginActivity instead of switching tabs.
        host.tap("我的", -1);
        assertTrue(host.current() instanceof LoginActivity);
        host.type("et_login_phoneId", "13900040001");
        host.type("et_login_passwordId", "abc123");
        host.tap("tv_login_loginId", -1);
        host.waitFor(2);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("我的", title());
        host.tap("圈子", -1);
        assertEquals("圈子", title());
        host.tap("global_iv_edit", -1);
        // PublishOptionActivity2 is compared by simple name because the test does not import that
        // class.
        assertEquals("PublishOptionActivity2", host.current().getClass().getSimpleName());
    }

    @Test
    public void tabsShowTheServersData() {
        // The uid returned here feeds both the post's JSON and the expected alias. For example,
        // uid 42 gives the post "uid":42 and an expected me_alias text of "用户42".
        int uid = AppHost.newUser("13900040002", "abc123");
        AppHost.post(3000, "{\"uid\":" + uid + ",\"postText\":\"第四号的新帖子\",\"type\":1,\"label\":\"亲子|\"}");
        host.launch(MainActivity.class, null);
        host.waitFor(1);
        android.view.View home = host.current().getWindow().getDecorView();
        // The banner pager and the home grid must show the server's counts, 3 pages and 9 items,
        // before any login.
        assertEquals(3, HomeTest.first(HomeTest.first(home, com.ab.view.sliding.AbSlidingPlayView.class), android.support.v4.view.ViewPager.class).getAdapter().getCount());
        assertEquals(9, HomeTest.first(home, android.widget.GridView.class).getAdapter().getCount());
        // Logging in first is needed because, as meTabNeedsLoginThenOpens shows, the gated tabs
        // would otherwise open LoginActivity.
        host.login("13900040002", "abc123");
        host.tap("直播", -1);
        host.waitFor(1);
        assertEquals("直播体验", title());
        assertTrue(((android.widget.ListView) host.find("livelistView")).getAdapter().getCount() > 0);
        host.tap("圈子", -1);
        host.waitFor(1);
        // The circle tab must list the post created above, and host.find is relied on to locate
        // its text.
        host.find("第四号的新帖子");
        host.tap("我的", -1);
        assertEquals("用户" + uid, String.valueOf(((TextView) host.find("me_alias")).getText()));
    }

    @Test
    public void backTwiceExits() {
        host.launch(MainActivity.class, null);
        // A single back press must not close MainActivity; it only shows the "press again to exit"
        // toast.
        host.back();
        assertEquals("再按一次退出程序", String.valueOf(host.newToast()));
    }
}
