/*
 * Runs the app's activities under Robolectric as a device would. launch builds the first activity.
 * pump repeatedly idles the main looper, starts any activity the top one asked for, hands finished
 * screens' results to their callers, and plays the device's part for video, surface and web views.
 * Activities form a stack of Screen records, each remembering its caller and request code. Tests
 * drive the screen with tap, type, swipe, hold and back, all of which end in pump, and read it
 * with find, newToast, dialog and show. Static helpers prepare server data, files on external
 * storage and media shadows, and the Finish rule drains outstanding requests and destroys the
 * screens after each test.
 */
package com.mivolix.palmcon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.ab.view.pullview.AbPullToRefreshView;

import server.StandInServer;

/** Plays the part of Android for the app under Robolectric: starts the activities the app asks for, hands results back, and drives the screen. */
public class AppHost {
    /**
     * Shared by all hosts and created lazily by server().
     */
    static StandInServer server;

    /** Starts the stand-in server once and points the JVM's HTTP proxy at it: the app's URLs stay as written. */
    public static StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Set only after a successful start; a failed start throws and leaves server null, so
            // the next call tries again.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    /** Sends one message to the server as the app does (msg_type, msg_data), for setting up a test's data. */
    public static String post(int msgType, String json) {
        server();
        try {
            // The request goes through the proxy that server() set, so this host name never has to
            // resolve.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://www.service.example:8000/server").openConnection();
            c.setDoOutput(true);
            // Form-encoded body: msg_type is a bare number and msg_data is URL-encoded JSON, so
            // its quotes and braces survive.
            c.getOutputStream().write(("msg_type=" + msgType + "&msg_data=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
            // Reading the response sends the POST and returns the server's body; an error status
            // throws IOException, which is rethrown unchecked.
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Android's MediaStore (authority "media"): each query lists the picture (or, for a video address, video) files on the external storage, with their folder as bucket. */
    public static class Media extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(p);
            // A URI whose path contains /video/ lists mp4 and 3gp files; every other URI lists
            // jpg, jpeg and png files, matched case-insensitively in scan.
            scan(android.os.Environment.getExternalStorageDirectory(), c, u.getPath().contains("/video/") ? "mp4|3gp" : "jpe?g|png");
            return c;
        }
        static void scan(java.io.File dir, android.database.MatrixCursor c, String ext) {
            java.io.File[] files = dir.listFiles();
            // listFiles gives null for a missing or unreadable directory, which is simply skipped.
            if (files != null) for (java.io.File f : files) {
                if (f.isDirectory()) scan(f, c, ext);
                else if (f.getName().matches("(?i).*\\.(" + ext + ")")) {
                    Object[] row = new Object[c.getColumnCount()];
                    // Every requested column gets the file's absolute path except
                    // bucket_display_name, which gets the folder name: a query for both on
                    // DCIM/Camera/a.jpg yields the path and Camera.
                    for (int i = 0; i < row.length; i++) row[i] = "bucket_display_name".equals(c.getColumnName(i)) ? dir.getName() : f.getAbsolutePath();
                    c.addRow(row);
                }
            }
        }
        public String getType(android.net.Uri u) { return null; }
        public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        /** The file scan Android asks for when a capture names its output file: the file's own address stays. */
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // ARG is taken as a file path; nothing is scanned or recorded.
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            return out;
        }
    }

    /** Puts a COLOR picture at DCIM/Camera/NAME on the external storage, where the MediaStore finds it. */
    public static String picture(String name, int color) {
        // Registers the Media provider under the media authority on every call, so the app's
        // MediaStore queries reach scan.
        Robolectric.setupContentProvider(Media.class, "media");
        java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        f.getParentFile().mkdirs();
        // A 40x30 bitmap filled with COLOR, saved as JPEG at quality 90 whatever extension NAME
        // has.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return f.getAbsolutePath();
    }

    /** The device's recorder (robolectric.properties): a stop leaves a sample video in the output file. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            super.stop();
            // getOutputPath is the file the app named for the recording, so after stop the app
            // finds a video there.
            video(getOutputPath());
        }
    }

    /** Puts a sample video (the head of an MP4 file) at PATH, with a first frame for the media retriever. */
    public static void video(String path) {
        try {
            // Replaces any file already at PATH.
            java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Robolectric answers getFrameAtTime() with the frame stored at 1 µs.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
    }

    /** The device's media player (robolectric.properties): before a source is set, its duration is 0, as on a device. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        protected int getDuration() {
            return getMediaInfo() == null ? 0 : super.getDuration();
        }
    }

    /** What the device's media player plays: a source that the server serves as video or sound, or a video file on the device, plays for 30 seconds. */
    static ShadowMediaPlayer.MediaInfo media(DataSource s) {
        // DataSource keeps its string in the private field dataSource, which is read reflectively.
        String source = ReflectionHelpers.getField(s, "dataSource");
        try {
            // A path starting with / is a local file, whose content type the JDK guesses from its
            // name; anything else is fetched as a URL, which goes to the server through the proxy.
            String type = (source.startsWith("/") ? new java.io.File(source).toURI().toURL() : new java.net.URL(source)).openConnection().getContentType();
            // Video or audio plays for 30000 ms with no preparation delay; any other type, a null
            // type or a failed connection gives null, so the player has no media info.
            return type.matches("(video|audio)/.*") ? new ShadowMediaPlayer.MediaInfo(30000, 0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Registers PHONE with PASSWORD on the server through its SMS code; returns the new uid. */
    public static int newUser(String phone, String password) {
        // Message 1000 must come first, because 1005 carries the code that StandInServer.smsCode
        // then reports for PHONE.
        post(1000, "{\"phone\":\"" + phone + "\",\"type\":0}");
        post(1005, "{\"account\":\"" + phone + "\",\"password\":\"" + password + "\",\"registerType\":1,\"smsCode\":" + StandInServer.smsCode(phone) + "}");
        // Gives -1 when the registration did not take, as wrongSmsCodeIsRefused relies on.
        return StandInServer.uidOf(phone);
    }

    /** Logs in through the login screen, opened over the current screen, and waits for the answer. */
    public void login(String phone, String password) {
        // The current top screen becomes the login screen's caller and is paused and stopped, as
        // when one activity opens over another.
        Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (caller != null) caller.controller.pause().stop();
        // Request code -1 means close() resumes the caller but hands it no result.
        stack.add(new Screen(Robolectric.buildActivity(com.mivolix.palmcon.activity.LoginActivity.class).setup(), caller, -1));
        type("et_login_phoneId", phone);
        type("et_login_passwordId", password);
        tap("tv_login_loginId", -1);
        waitFor(2);
    }

    /**
     * One activity on the host's stack: its controller, the screen that opened it (null for a
     * launched one), and the request code it was started with, -1 when there is none.
     */
    static class Screen {
        ActivityController<? extends Activity> controller;
        Screen caller;
        int requestCode;
        Screen(ActivityController<? extends Activity> c, Screen caller, int requestCode) { this.controller = c; this.caller = caller; this.requestCode = requestCode; }
    }

    /** The hosts of the running test, which Finish closes when it ends. */
    static final List<AppHost> running = new ArrayList<AppHost>();

    public AppHost() {
        // Every host built during a test stays in running until Finish clears it.
        running.add(this);
    }

    /**
     * Ends each test with its answers in and its screens closed: Robolectric runs the main looper while it sets up the
     * next test, before that test's application exists, and an answer still on its way would then lay out an old screen
     * (a video row's MediaPlayer fails with no application).
     */
    public static class Finish extends org.junit.rules.ExternalResource {
        @Override
        protected void after() {
            for (AppHost h : running) {
                // Pumps first so that pending starts and finished screens settle.
                if (h.current() != null) h.pump();
                // Then waits up to 50 x 0.1 s = 5 s while any request is still outstanding,
                // stopping early if no screen is left.
                for (int i = 0; i < 50 && h.current() != null && requests() > 0; i++) h.waitFor(0.1);
                // Destroys from the top down; only the top screen is still resumed, so only it is
                // paused and stopped first, while lower ones were stopped when another screen
                // opened over them.
                for (int i = h.stack.size() - 1; i >= 0; i--) {
                    Screen s = h.stack.get(i);
                    if (!s.controller.get().isDestroyed()) (i == h.stack.size() - 1 ? s.controller.pause().stop() : s.controller).destroy();
                }
            }
            // Clearing the list here keeps one test's hosts out of the next test's rule.
            running.clear();
        }
    }

    /** The requests that the app's HTTP client (com.ab.d.l) has not answered yet. */
    static int requests() {
        try {
            java.lang.reflect.Field instance = com.ab.d.l.class.getDeclaredField("instance"), pool = com.ab.d.l.class.getDeclaredField("pool");
            instance.setAccessible(true);
            pool.setAccessible(true);
            // Before the first request the instance field is null, which counts as nothing
            // pending.
            if (instance.get(null) == null) return 0;
            java.util.concurrent.ThreadPoolExecutor e = (java.util.concurrent.ThreadPoolExecutor) pool.get(instance.get(null));
            // Running tasks plus queued ones: 1 active and 2 waiting gives 3.
            return e.getActiveCount() + e.getQueue().size();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ordered bottom to top; the last entry is the current screen.
     */
    final List<Screen> stack = new ArrayList<Screen>();
    /**
     * Intents without a component, which pump records whether or not apps answers them.
     */
    final List<Intent> external = new ArrayList<Intent>();
    /**
     * The last address each video or web view was handled for, or "surface" for a surface view, so
     * device() acts once per new address.
     */
    final Map<View, String> played = new HashMap<View, String>();
    /**
     * The toast count newToast has already reported.
     */
    int toasts;

    public Activity launch(Class<? extends Activity> c, Intent intent) {
        server();
        // Storage state and the media info provider are set on every launch, because Robolectric
        // resets shadow state between tests.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::media);
        // The first screen has no caller, so finishing it closes it without delivering a result.
        stack.add(new Screen(Robolectric.buildActivity(c, intent).setup(), null, -1));
        pump();
        return current();
    }

    public Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get(); }

    /** Runs what is due on the main thread, then starts requested activities and closes finished ones until nothing changes. */
    @SuppressWarnings("unchecked")
    public void pump() {
        // Loops until a pass changes nothing, since each start or close can post new work or open
        // another screen.
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            if (top == null) return;
            // A video, surface or web view handled in this pass counts as a change.
            changed = device(top.getWindow().getDecorView());
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                changed = true;
                Intent intent = next.intent;
                // An implicit intent is logged in external; with apps set it is answered straight
                // away to top, and the loop goes round again.
                if (intent.getComponent() == null) { external.add(intent); if (apps) answer(top, next); continue; }
                try {
                    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    Screen caller = stack.get(stack.size() - 1);
                    // A top that is already finishing is not stopped here; the close loop below
                    // pauses, stops and destroys it once.
                    if (!top.isFinishing()) caller.controller.pause().stop();
                    // The new screen's caller is the current stack top, and next.requestCode is
                    // kept so close() can deliver the result back to it.
                    stack.add(new Screen(Robolectric.buildActivity(c, intent).setup(), caller, next.requestCode));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            // Scans from the top down, so removing an entry does not shift the ones still to
            // visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.controller.get().isFinishing() || s.controller.get().isDestroyed()) {
                    close(s);
                    changed = true;
                }
            }
        }
    }

    /**
     * The device's part in the screen: a video view given a new address is prepared when the server serves it as video, else reports an error;
     * a shown surface view gets its surface; a web view given a new address loads it through the server and tells its client, as a browser does.
     */
    boolean device(View v) {
        // Walks the whole view tree and returns true when any view in it was handled on this call.
        boolean played = false;
        if (v instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) v);
            String uri = video.getVideoURIString();
            // played.put returns the previous address, so only a changed, non-null URI is played
            // again.
            if (uri != null && !uri.equals(this.played.put(v, uri))) {
                played = true;
                String type = null;
                try {
                    // Any failure to connect leaves type null, which takes the error branch.
                    type = new java.net.URL(uri).openConnection().getContentType();
                } catch (Exception ignored) {
                }
                // Each callback gets a new MediaPlayer, not one belonging to the view.
                if (type != null && type.startsWith("video/")) video.getOnPreparedListener().onPrepared(new MediaPlayer());
                else video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        } else if (v instanceof SurfaceView && v.isShown() && this.played.put(v, "surface") == null) {
            played = true;
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            // Copies the callback list first, since a callback may add or remove callbacks while
            // surfaceCreated runs.
            for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) c.surfaceCreated(holder);
        } else if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            WebViewClient client = shadowOf((WebView) v).getWebViewClient();
            // The address is recorded before the client check, so a page loaded while no client is
            // set is not reported later, when one is.
            if (url != null && !url.equals(this.played.put(v, url)) && client != null) {
                played = true;
                try {
                    // Only opening and closing the stream matters: an IOException becomes
                    // onReceivedError with ERROR_CONNECT, and onPageFinished follows in either
                    // case.
                    new java.net.URL(url).openConnection().getInputStream().close();
                } catch (java.io.IOException e) {
                    client.onReceivedError((WebView) v, WebViewClient.ERROR_CONNECT, String.valueOf(e), url);
                }
                client.onPageFinished((WebView) v, url);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) played |= device(((ViewGroup) v).getChildAt(i));
        return played;
    }

    /** When set (the shell), plays the gallery, camera and crop apps: a pick answers the first album picture, a capture writes it to the asked file, a crop answers it scaled. */
    boolean apps;

    void answer(Activity a, ShadowActivity.IntentForResult r) {
        // Each call rewrites shell_1.jpg through picture(), which also registers the media
        // provider; a null action becomes the string "null" and falls to the last branch.
        String action = String.valueOf(r.intent.getAction()), sample = picture("shell_1.jpg", 0xffe07030);
        Intent data = new Intent();
        if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) {
            data.setData(android.net.Uri.fromFile(new java.io.File(sample)));
        } else if (action.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)) {
            try {
                // The file named by the capture's EXTRA_OUTPUT is overwritten with the sample, and
                // the result intent stays empty.
                java.nio.file.Files.copy(java.nio.file.Paths.get(sample), java.nio.file.Paths.get(((android.net.Uri) r.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        } else if (action.equals("com.android.camera.action.CROP")) {
            Bitmap b = android.graphics.BitmapFactory.decodeFile(r.intent.getData().getPath());
            // Scales to outputX by outputY, each defaulting to the source's own size: the 40x30
            // sample with outputX and outputY of 100 comes back as a 100x100 bitmap in the data
            // extra.
            data.putExtra("data", Bitmap.createScaledBitmap(b, r.intent.getIntExtra("outputX", b.getWidth()), r.intent.getIntExtra("outputY", b.getHeight()), true));
        } else {
            return;
        }
        // Goes straight to the asking activity's onActivityResult, without starting any screen.
        result(a, r.requestCode, Activity.RESULT_OK, data);
    }

    static void result(Activity a, int requestCode, int resultCode, Intent data) {
        try {
            // onActivityResult is protected, so it is called by reflection; anything it throws
            // comes back wrapped in a RuntimeException.
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(a, requestCode, resultCode, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void close(Screen s) {
        Activity a = s.controller.get();
        // Worked out before the removal, because it decides below whether the caller is brought
        // back to the front.
        boolean wasTop = s == stack.get(stack.size() - 1);
        stack.remove(s);
        if (!a.isDestroyed()) s.controller.pause().stop().destroy();
        if (s.caller != null && stack.contains(s.caller)) {
            // Only screens started for a result (request code 0 or more) report back, and the
            // caller gets S's result code and intent as S set them.
            if (s.requestCode >= 0) result(s.caller.controller.get(), s.requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            // The caller is restarted and resumed only when S was on top and the caller is now on
            // top, so closing a screen under others wakes nothing.
            if (wasTop && s.caller == stack.get(stack.size() - 1)) s.caller.controller.restart().resume();
        }
    }

    /** Lets real and Robolectric time pass, so that answers from the server and delayed tasks arrive. */
    public void waitFor(double seconds) {
        // Works in 100 ms steps, so 2 seconds gives 20 steps; each sleeps 100 ms of real time for
        // background threads, then advances the looper clock by 100 ms and pumps.
        for (int i = 0; i < seconds * 10; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump();
        }
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The visible view whose id name or text is KEY, on the dialog when one shows, else on the screen. */
    public View find(String key) {
        return find(key, View.class);
    }

    /** The visible view of TYPE whose id name or text is KEY. */
    View find(String key, Class<? extends View> type) {
        View v = find(root(), key, type);
        // With a dialog showing, a view not found on it is looked for on the screen below.
        if (v == null && dialog() != null) v = find(current().getWindow().getDecorView(), key, type);
        if (v == null) throw new IllegalArgumentException("no visible view " + key + " on " + current().getClass().getSimpleName());
        return v;
    }

    View find(View v, String key, Class<? extends View> type) {
        // A view that is not VISIBLE, or has no on-screen rectangle, hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        // KEY matches an id name, the view's simple class name, or a TextView's full text; the
        // first match in depth-first order wins.
        if (type.isInstance(v) && (key.equals(idName(v)) || key.equals(v.getClass().getSimpleName()) || v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key, type);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String idName(View v) {
        try {
            // Any failure to look up the name yields null, so such a view can be matched only by
            // class or text.
            return v.getId() > 0xffffff ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps the view KEY; on a list or grid, taps its item at POSITION. */
    public void tap(String key, int position) {
        View v = find(key);
        // A negative POSITION taps the list view itself, not one of its items.
        if (v instanceof AdapterView && position >= 0) {
            AdapterView<?> list = (AdapterView<?>) v;
            // Pending main-thread work runs before the adapter is asked for the row.
            shadowOf(Looper.getMainLooper()).idle();
            // The row is a new view built by the adapter, not the one on screen; its own click
            // listener wins, else the list's item click gets the position and item id.
            View item = list.getAdapter().getView(position, null, list);
            if (item.hasOnClickListeners()) item.performClick(); else list.performItemClick(item, position, list.getAdapter().getItemId(position));
        } else {
            ViewPager pager = pagerOf(v);
            // A non-clickable pager, or a container whose first child is a pager, taps the current
            // page instead: the child whose left edge is current item times width plus margin, so
            // item 2 of a 300-wide pager with margin 10 is the child at left 620.
            if (pager != null && !v.isClickable()) {
                for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) v = pager.getChildAt(i);
            }
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
            if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // Takes the adapter position of the row on screen and its item id for the item
                // click.
                int p = list.getPositionForView(v);
                list.performItemClick(v, p, list.getAdapter().getItemId(p));
            } else {
                v.performClick();
            }
        }
        pump();
    }

    static ViewPager pagerOf(View v) {
        // Returns the view itself when it is a pager, else its first child when that is one, else
        // null; deeper pagers are not found.
        if (v instanceof ViewPager) return (ViewPager) v;
        return v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && ((ViewGroup) v).getChildAt(0) instanceof ViewPager ? (ViewPager) ((ViewGroup) v).getChildAt(0) : null;
    }

    /** A long press on the view KEY, or on the list KEY's item at POSITION (its own long-press listener, else the list's). */
    public void hold(String key, int position) {
        View v = find(key);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // POSITION is an adapter position, turned into a child index by subtracting the first
            // visible one: position 7 with 5 first visible is child 2, and an off-screen row gives
            // null.
            v = list.getChildAt(position - list.getFirstVisiblePosition());
            if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getAdapter().getItemId(position));
            else v.performLongClick();
        } else {
            v.performLongClick();
        }
        pump();
    }

    public void type(String key, String text) {
        ((TextView) find(key, TextView.class)).setText(text);
        pump();
    }

    public void swipe(String key, String direction) {
        swipe(key, direction, 0);
    }

    /**
     * A swipe on the view KEY: a pager turns to the next page (right: the previous), a list's row at POSITION is swiped to the left (or right),
     * a pull-to-refresh view refreshes (up: loads more), a scroll view scrolls to its end (down: its top).
     */
    public void swipe(String key, String direction, int position) {
        View v = find(key);
        if (v instanceof AdapterView) {
            View row = ((AdapterView<?>) v).getChildAt(position - ((AdapterView<?>) v).getFirstVisiblePosition());
            // The touch starts 20 px in from the left edge for right and from the right edge
            // otherwise, at the row's vertical middle, and ends mirrored: on a 400-wide list, a
            // left swipe goes from 380 to 20.
            float y = row.getTop() + row.getHeight() / 2f, from = "right".equals(direction) ? 20 : v.getWidth() - 20;
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
            // DOWN and UP are 100 ms apart, with no MOVE in between.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth() - from, y, 0));
        } else if (pagerOf(v) != null) {
            // Every direction but right turns forward, and ViewPager keeps the index within its
            // pages.
            pagerOf(v).setCurrentItem(pagerOf(v).getCurrentItem() + ("right".equals(direction) ? -1 : 1));
        } else if (v instanceof android.widget.ScrollView) {
            // Down scrolls to the top; any other direction scrolls to the child's height, which
            // ScrollView clamps to its last position.
            v.scrollTo(0, "down".equals(direction) ? 0 : ((ViewGroup) v).getChildAt(0).getHeight());
        } else if ("up".equals(direction)) {
            ((AbPullToRefreshView) v).footerLoading();
        } else {
            ((AbPullToRefreshView) v).headerRefreshing();
        }
        pump();
    }

    public void back() {
        Dialog d = dialog();
        // A showing dialog takes the back press; otherwise the activity gets a key down and then a
        // key up, as a hardware key sends them.
        if (d != null) d.onBackPressed();
        else for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) current().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        pump();
    }

    /** The text of the latest toast when one was shown since the last call, else null. */
    public CharSequence newToast() {
        // Compares with the count last seen, so each toast is reported once; two toasts since the
        // last call return only the second.
        if (ShadowToast.shownToastCount() == toasts) return null;
        toasts = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen as text: the activity, then each visible view with its id, type and text. */
    public String show() {
        StringBuilder b = new StringBuilder("screen " + current().getClass().getName() + "\n");
        if (dialog() != null) b.append("dialog:\n");
        show(root(), 1, b);
        return b.toString();
    }

    void show(View v, int depth, StringBuilder b) {
        // The host's web view is never given a size; it shows while its parent does.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect()) && !(v instanceof WebView)) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        // A pager without an id is not listed as its own line, because its container, found by
        // pagerOf, already reports page=; a pager with an id reports itself.
        ViewPager pager = v instanceof ViewPager && id == null ? null : pagerOf(v);
        // Lines are written only for views with an id, some text, a pager or an adapter; other
        // views add no line, but their children are still visited one level deeper.
        if (id != null || text != null && !text.isEmpty() || pager != null || v instanceof AdapterView) {
            for (int i = 0; i < depth; i++) b.append("  ");
            b.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            // page= counts from 1: current item 0 of 3 prints page=1/3.
            if (pager != null && pager.getAdapter() != null) b.append(" page=").append(pager.getCurrentItem() + 1).append('/').append(pager.getAdapter().getCount());
            if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) b.append(" items=").append(((AdapterView<?>) v).getAdapter().getCount());
            if (v instanceof WebView) b.append(" url=").append(((WebView) v).getUrl());
            // Newlines are escaped so each view stays on one line.
            if (text != null) b.append(" \"").append(text.replace("\n", "\\n")).append('"');
            b.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) show(((ViewGroup) v).getChildAt(i), depth + 1, b);
        }
    }

    public void shot(String file) throws Exception {
        View v = root();
        // A view not yet laid out has zero size, so the bitmap is kept at least 1x1, since
        // createBitmap rejects a zero edge.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
