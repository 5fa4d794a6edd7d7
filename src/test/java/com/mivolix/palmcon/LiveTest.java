/*
 * Tests the live-video flows: the free preview from the 直播 tab, the 宝宝视频 list and its reload
 * broadcast, the paid, expired and user-type checks, the open times, and the player with its
 * previous/next steps and errors. openCameras sets up a logged-in parent and stops on the camera
 * grid of the first kindergarten. Tests that change the server's settings or the proxy port put
 * them back before returning, in finally where a failure could skip it. Streams are checked
 * through the URI that Robolectric's VideoView shadow was given.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mivolix.palmcon.activity.AMWebInfoActivity;
import com.mivolix.palmcon.activity.ExperienceLook;
import com.mivolix.palmcon.activity.LiveActivity;
import com.mivolix.palmcon.activity.LiveListActivity;
import com.mivolix.palmcon.activity.OpenTimeActivity;
import com.mivolix.palmcon.main.MainActivity;

import server.StandInServer;

/** Live video: the live tab's free preview, the baby video list, the paid permission and open times, the player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    final AppHost host = new AppHost();

    /** Open times with the same window every day of the week. */
    static String everyDay(String begin, String end) {
        StringBuilder b = new StringBuilder("{");
        // Single-quoted JSON with keys day0 to day6 that share one window named 开放. For example,
        // ("10:00","10:30") gives
        // "{'day0':{'time_list':[{'begin':'10:00','end':'10:30','name':'开放'}]},'day1':…}". Only
        // the first day gets no leading comma.
        for (int d = 0; d < 7; d++) b.append(d == 0 ? "" : ",").append("'day").append(d).append("':{'time_list':[{'begin':'")
                .append(begin).append("','end':'").append(end).append("','name':'开放'}]}");
        return b.append("}").toString();
    }

    /** A new parent, paid or not, logs in and opens 宝宝视频 (home cell 0) and the first kindergarten's cameras. */
    int openCameras(String phone, boolean paid) {
        int uid = AppHost.newUser(phone, "pw0909");
        // Unpaid users keep whatever payment state the caller set before, as the expired test
        // does.
        if (paid) StandInServer.setPaid(uid, true);
        host.launch(MainActivity.class, new Intent());
        host.login(phone, "pw0909");
        host.tap("宝宝视频", -1);
        host.waitFor(2);
        host.tap("livelistView", 0);
        host.waitFor(2);
        assertTrue(host.current() instanceof ExperienceLook);
        return uid;
    }

    String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    String stream() {
        return shadowOf((VideoView) host.find("vv_video")).getVideoURIString();
    }

    @Test
    public void liveTabPreviewPlaysAtOnce() {
        host.launch(MainActivity.class, new Intent());
        host.tap("直播", -1);
        host.waitFor(2);
        assertEquals(2, ((ListView) host.find("livelistView")).getAdapter().getCount());
        host.tap("livelistView", 0);
        host.waitFor(2);
        assertEquals(2, ((android.widget.GridView) host.find("mGridView")).getAdapter().getCount());
        host.tap("mGridView", 0);
        host.waitFor(2);
        // Playback first asks about the non-WiFi connection; 确定 starts it.
        assertEquals("你当前网络连接处于非WIFI状态，是否继续观看视频", text("message"));
        host.tap("确定", -1);
        assertTrue(host.current() instanceof LiveActivity);
        assertTrue(((VideoView) host.find("vv_video")).isPlaying());
        assertEquals("http://www.service.example/live/901/1.mp4", stream());
        assertEquals(View.GONE, host.current().findViewById(R.id.video_loading).getVisibility());
        assertEquals("体验教室", text("tv_devicename"));
        // A volume key is left to the device while the video plays.
        assertFalse(host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void failedStreamRequestSaysSoAndCloses() {
        host.launch(MainActivity.class, new Intent());
        host.tap("直播", -1);
        host.waitFor(2);
        host.tap("livelistView", 0);
        host.waitFor(2);
        // While the port is 1, the stream request for the tapped camera cannot reach the server.
        // The finally restores it so later requests work.
        System.setProperty("http.proxyPort", "1");
        try {
            host.tap("mGridView", 0);
            host.waitFor(2);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(AppHost.server().getPort()));
        }
        assertEquals("网络请求失败", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof ExperienceLook);
    }

    @Test
    public void babyVideoListShowsTheCamerasAndReloads() {
        AppHost.newUser("13900090001", "pw0909");
        host.launch(MainActivity.class, new Intent());
        host.login("13900090001", "pw0909");
        host.tap("宝宝视频", -1);
        host.waitFor(2);
        assertTrue(host.current() instanceof LiveListActivity);
        ListView list = (ListView) host.find("livelistView");
        assertEquals(2, list.getAdapter().getCount());
        host.find("阳光幼儿园");
        host.find("离线");
        Adapter first = list.getAdapter();
        // This broadcast makes the list reload; a new adapter instance proves the list was
        // rebuilt.
        host.current().sendBroadcast(new Intent("com.wanwang"));
        host.waitFor(2);
        assertNotSame(first, list.getAdapter());
        host.tap("livelistView", 1);
        host.waitFor(2);
        assertTrue(host.current() instanceof ExperienceLook);
        host.find("彩虹幼儿园");
        host.find("小二班教室");
    }

    @Test
    public void notPaidShowsTheRechargeDialogAndItsPayPage() {
        int uid = openCameras("13900090002", false);
        host.tap("mGridView", 0);
        assertEquals("请充值后观看视频", text("message"));
        host.tap("确认", -1);
        assertTrue(host.current() instanceof AMWebInfoActivity);
        host.find("直播观看充值");
        WebView web = (WebView) host.current().findViewById(R.id.webvw);
        // The pay page's URL ends with the id of the logged-in user.
        assertEquals("http://www.paycenter.example/Mobile/Pay/index/user_id/" + uid, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void expiredShowsTheExpiredRechargeDialog() {
        int uid = AppHost.newUser("13900090007", "pw0909");
        // The payment ran out a second ago; openCameras is passed false so it leaves this state
        // alone.
        StandInServer.setPaidUntil(uid, System.currentTimeMillis() - 1000);
        openCameras("13900090007", false);
        host.tap("mGridView", 0);
        assertEquals("已过期，请充值后观看视频", text("message"));
    }

    @Test
    public void userTypeTwoHasNoRightEvenWhenPaid() {
        int uid = AppHost.newUser("13900090006", "pw0909");
        StandInServer.setUserType(uid, 2);
        openCameras("13900090006", true);
        host.tap("mGridView", 0);
        assertEquals("当前用户无权限观看", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof ExperienceLook);
    }

    @Test
    public void outsideOpenTimeShowsTheOpenTimes() {
        // Two hours ahead of now, wrapped at midnight. At 23:xx, for example, h is "01", so the
        // current hour is never inside h:00–h:30.
        String h = String.format("%02d", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24);
        // Starts the server before its settings are changed.
        AppHost.server();
        StandInServer.setSetting("openTimes", everyDay(h + ":00", h + ":30"));
        openCameras("13900090003", true);
        host.tap("mGridView", 0);
        assertEquals("该视频不在开放时间", host.newToast());
        assertTrue(host.current() instanceof OpenTimeActivity);
        host.find("星期日");
        host.find(h + ":00-" + h + ":30");
    }

    @Test
    public void paidAndOpenPlaysStepsAndClosesWhenTheOpenTimeEnds() {
        Calendar c = Calendar.getInstance();
        // Minutes since midnight plus two, capped at 1440. At 14:05 that gives 847, shown as
        // "14:07"; at 23:59 the cap gives "24:00". The window 00:00–end is therefore open now and
        // closes about two minutes later.
        int end = Math.min(24 * 60, c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + 2);
        AppHost.server();
        StandInServer.setSetting("openTimes", everyDay("00:00", String.format("%02d:%02d", end / 60, end % 60)));
        openCameras("13900090004", true);
        host.find("正在直播00:00-" + String.format("%02d:%02d", end / 60, end % 60));
        host.tap("mGridView", 0);
        host.waitFor(2);
        host.tap("确定", -1);
        assertTrue(((VideoView) host.find("vv_video")).isPlaying());
        host.tap("上一个", -1);
        // The first camera has no previous one. 下一个 moves to the second camera, 操场, and its
        // stream.
        assertEquals("已经是第一个视频了...", host.newToast());
        host.tap("下一个", -1);
        host.waitFor(2);
        host.tap("确定", -1);
        assertEquals("操场", text("tv_devicename"));
        assertEquals("http://www.service.example/live/101/2.mp4", stream());
        host.waitFor(1);
        // Runs the main looper three minutes ahead, past the two minutes left in the window. The
        // player finds the time closed and moves to OpenTimeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        host.pump();
        assertEquals("该视频不在开放时间", host.newToast());
        assertTrue(host.current() instanceof OpenTimeActivity);
    }

    @Test
    public void playerErrorShowsTheErrorDialog() {
        AppHost.server();
        // Points the streams setting at a different base, so the stream the player gets fails to
        // play. The finally restores the usual base for later tests.
        StandInServer.setSetting("streams", "http://www.service.example/upload/");
        try {
            host.launch(MainActivity.class, new Intent());
            host.tap("直播", -1);
            host.waitFor(2);
            host.tap("livelistView", 1);
            host.waitFor(2);
            host.tap("mGridView", 1);
            host.waitFor(2);
            host.tap("确定", -1);
            assertEquals("视频播放失败", text("message"));
            host.tap("确定", -1);
            assertTrue(host.current() instanceof ExperienceLook);
        } finally {
            StandInServer.setSetting("streams", "http://www.service.example/live/");
        }
    }
}
