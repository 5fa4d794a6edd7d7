/*
 * Drives MainActivity's home screen through AppHost: the banner pager, reloading it after a failed
 * load, the web menu cells and the menu grid a logged-in user gets. Each test launches
 * MainActivity and lets AppHost run the looper with waitFor or pump. It then checks which activity
 * is current, its intent extras and the URL its WebView last loaded. Views are found by walking
 * the window's view tree with first, so a test depends on a view's type rather than its id.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ab.view.sliding.AbSlidingPlayView;
import com.mivolix.palmcon.activity.AMWebInfoActivity;
import com.mivolix.palmcon.activity.ActivityActivity;
import com.mivolix.palmcon.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    AppHost host = new AppHost();

    /**
     * Depth-first search in child order. The view itself is returned if it is a C; otherwise the
     * first match in its subtree is returned, or null if there is none.
     */
    static <T extends View> T first(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }

    String loaded() {
        // This is the URL Robolectric's WebView shadow recorded for the first WebView on the
        // current screen. The page itself is not fetched.
        return shadowOf(first(host.current().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void bannerTapOpensItsPage() {
        host.launch(MainActivity.class, null);
        host.waitFor(2);
        ViewPager pager = first(first(host.current().getWindow().getDecorView(), AbSlidingPlayView.class), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        host.pump();
        // Clicks the last attached page child after moving to the third page; the checks below
        // expect that page's target id 3.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        host.pump();
        assertTrue(host.current() instanceof ActivityActivity);
        assertEquals(3, host.current().getIntent().getBundleExtra("bundle").getInt("targetId"));
        assertEquals("http://203.0.113.10/home/banner/view/id/3/type/2", loaded());
    }

    @Test
    public void failedBannerLoadShowsRefreshAndReloads() {
        AppHost.server();
        // With the proxy port at 1 the banner request can't reach the server, so the load fails.
        // The finally puts the server's port back even if find throws, so later requests still
        // succeed.
        System.setProperty("http.proxyPort", "1");
        try {
            host.launch(MainActivity.class, null);
            host.waitFor(2);
            host.find("加载失败，请重试!");
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(AppHost.server().getPort()));
        }
        host.tap("加载失败，请重试!", -1);
        host.waitFor(2);
        assertEquals(3, first(first(host.current().getWindow().getDecorView(), AbSlidingPlayView.class), ViewPager.class).getAdapter().getCount());
        host.find("宝宝视频");
    }

    @Test
    public void menuCellOpensItsWebPage() {
        host.launch(MainActivity.class, null);
        host.waitFor(1);
        host.tap("亲子活动", -1);
        assertTrue(host.current() instanceof AMWebInfoActivity);
        assertEquals("亲子活动", host.current().getIntent().getStringExtra("web_title"));
        assertEquals("http://203.0.113.10/h5/qingzi.html", loaded());
        host.find("亲子活动");
        WebView w = first(host.current().getWindow().getDecorView(), WebView.class);
        assertEquals(null, host.dialog());
        // Calls the client directly, as a tapped link would, to check that the new page loads in
        // the same WebView.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "http://203.0.113.10/h5/more.html");
        assertEquals("http://203.0.113.10/h5/more.html", loaded());
        View logo = ((AMWebInfoActivity) host.current()).getTitleBar().getLogoView();
        // The logo acts as back: with history it calls goBack once and keeps the screen. Without
        // history it finishes, and after pump MainActivity is on top.
        shadowOf(w).setCanGoBack(true);
        logo.performClick();
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        shadowOf(w).setCanGoBack(false);
        logo.performClick();
        host.pump();
        assertTrue(host.current() instanceof MainActivity);
    }

    /** A new user logged in on the home tab: its menu grid. */
    private android.widget.GridView loggedInGrid(String phone) {
        AppHost.newUser(phone, "abc123");
        host.launch(MainActivity.class, null);
        host.login(phone, "abc123");
        host.waitFor(1);
        return first(host.current().getWindow().getDecorView(), android.widget.GridView.class);
    }

    @Test
    public void loggedInMenuComesFromTheServer() {
        android.widget.GridView grid = loggedInGrid("13900080001");
        assertTrue(grid.getAdapter().getCount() > 1);
        // Taps the second cell by its title; a null item falls back to an empty title.
        host.tap(String.valueOf(grid.getAdapter().getItem(1) == null ? "" : ((com.mivolix.palmcon.model.Menu) grid.getAdapter().getItem(1)).getTitle()), -1);
        assertEquals("http://203.0.113.10/home/menu/index/id/1", loaded());
    }

    @Test
    public void loggedInWithNoStoredMenuShowsOnlyTheVideoCell() {
        android.widget.GridView grid = loggedInGrid("13900080002");
        // Stores -1 under "size+", then leaves and comes back so the home screen rebuilds the same
        // grid from that value, leaving one cell.
        com.ab.util.AbSharedUtil.putInt(host.current(), "size+", -1);
        host.tap("宝宝视频", -1);
        host.back();
        assertEquals(1, grid.getChildCount());
    }
}
