package com.mivolix.palmcon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ab.view.pullview.AbPullToRefreshView;

import server.StandInServer;

/** Plays the part of Android for the app under Robolectric: starts the activities the app asks for, hands results back, and drives the screen. */
public class AppHost {
    static StandInServer server;

    /** Starts the stand-in server once and points the JVM's HTTP proxy at it: the app's URLs stay as written. */
    public static StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    static class Screen {
        ActivityController<? extends Activity> controller;
        Screen caller;
        int requestCode;
        Screen(ActivityController<? extends Activity> c, Screen caller, int requestCode) { this.controller = c; this.caller = caller; this.requestCode = requestCode; }
    }

    final List<Screen> stack = new ArrayList<Screen>();
    final List<Intent> external = new ArrayList<Intent>();
    CharSequence lastToast;

    public Activity launch(Class<? extends Activity> c, Intent intent) {
        server();
        stack.add(new Screen(Robolectric.buildActivity(c, intent).setup(), null, -1));
        pump();
        return current();
    }

    public Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get(); }

    /** Runs what is due on the main thread, then starts requested activities and closes finished ones until nothing changes. */
    @SuppressWarnings("unchecked")
    public void pump() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Activity top = current();
            if (top == null) return;
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                changed = true;
                Intent intent = next.intent;
                if (intent.getComponent() == null) { external.add(intent); continue; }
                try {
                    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    Screen caller = stack.get(stack.size() - 1);
                    if (!top.isFinishing()) caller.controller.pause().stop();
                    stack.add(new Screen(Robolectric.buildActivity(c, intent).setup(), caller, next.requestCode));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.controller.get().isFinishing() || s.controller.get().isDestroyed()) {
                    close(s);
                    changed = true;
                }
            }
        }
    }

    void close(Screen s) {
        Activity a = s.controller.get();
        boolean wasTop = s == stack.get(stack.size() - 1);
        stack.remove(s);
        if (!a.isDestroyed()) s.controller.pause().stop().destroy();
        if (s.caller != null && stack.contains(s.caller)) {
            if (s.requestCode >= 0) {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(s.caller.controller.get(), s.requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            if (wasTop && s.caller == stack.get(stack.size() - 1)) s.caller.controller.restart().resume();
        }
    }

    /** Lets real and Robolectric time pass, so that answers from the server and delayed tasks arrive. */
    public void waitFor(double seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump();
        }
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The visible view whose id name or text is KEY, on the dialog when one shows, else on the screen. */
    public View find(String key) {
        View v = find(root(), key);
        if (v == null && dialog() != null) v = find(current().getWindow().getDecorView(), key);
        if (v == null) throw new IllegalArgumentException("no visible view " + key + " on " + current().getClass().getSimpleName());
        return v;
    }

    View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (key.equals(idName(v)) || v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String idName(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps the view KEY; on a list or grid, taps its item at POSITION. */
    public void tap(String key, int position) {
        View v = find(key);
        if (v instanceof AdapterView && position >= 0) {
            AdapterView<?> list = (AdapterView<?>) v;
            shadowOf(Looper.getMainLooper()).idle();
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        } else {
            v.performClick();
        }
        pump();
    }

    public void type(String key, String text) {
        ((TextView) find(key)).setText(text);
        pump();
    }

    /** A swipe on the view KEY: a pager turns to the next page (right: the previous), a pull-to-refresh view refreshes (up: loads more). */
    public void swipe(String key, String direction) {
        View v = find(key);
        if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + ("right".equals(direction) ? -1 : 1));
        } else if ("up".equals(direction)) {
            ((AbPullToRefreshView) v).footerLoading();
        } else {
            ((AbPullToRefreshView) v).headerRefreshing();
        }
        pump();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed(); else current().onBackPressed();
        pump();
    }

    public CharSequence newToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t == null || t == lastToast) return null;
        lastToast = t;
        return t;
    }

    /** The screen as text: the activity, then each visible view with its id, type and text. */
    public String show() {
        StringBuilder b = new StringBuilder("screen " + current().getClass().getName() + "\n");
        if (dialog() != null) b.append("dialog:\n");
        show(root(), 1, b);
        return b.toString();
    }

    void show(View v, int depth, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        if (id != null || text != null && !text.isEmpty()) {
            for (int i = 0; i < depth; i++) b.append("  ");
            b.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) b.append(" items=").append(((AdapterView<?>) v).getAdapter().getCount());
            if (text != null) b.append(" \"").append(text.replace("\n", "\\n")).append('"');
            b.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) show(((ViewGroup) v).getChildAt(i), depth + 1, b);
        }
    }

    public void shot(String file) throws Exception {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
