/*
 * Publishes posts from the circle tab (text with labels, album pictures and a recorded video),
 * then reads them back from the refreshed circle list and, where useful, from the server's post
 * list; it also checks refusals and failure paths. publishFromCircle makes a fresh account, logs
 * in, opens the circle editor and picks the kind of post; firstPost refreshes the list and returns
 * its top row; texts flattens a row's text for contains checks. The class runs in LEGACY graphics
 * mode, where Robolectric's bitmap shadows record the bytes an image was decoded from and can be
 * told to reject invalid image data.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonParser;
import com.mivolix.palmcon.activity.PreviewActivity;
import com.mivolix.palmcon.activity.PublishActivity;
import com.mivolix.palmcon.activity.UploadMorePicActivity;
import com.mivolix.palmcon.main.MainActivity;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PublishTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    /**
     * Each call makes a new account with password pw0600 and a new AppHost, launching the main
     * screen before logging in.
     */
    static AppHost loggedIn(String phone) {
        AppHost.newUser(phone, "pw0600");
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.login(phone, "pw0600");
        return host;
    }

    /**
     * option names the kind of post chosen in the editor: poi_txt, poi_pic or poi_video.
     */
    static AppHost publishFromCircle(String phone, String option) {
        AppHost host = loggedIn(phone);
        host.tap("圈子", -1);
        host.tap("global_iv_edit", -1);
        host.waitFor(1);
        host.tap(option, -1);
        return host;
    }

    static View firstPost(AppHost host) {
        host.tap("圈子", -1);
        // The first pull after publishing answers from the disk copy (RequestSender's cache policy), the second asks the server.
        for (int i = 0; i < 2; i++) {
            host.swipe("mPullRefreshView", "down");
            host.waitFor(2);
        }
        // Child 0 is the top visible row, which the tests expect to be the post just published.
        return ((ListView) host.find("listview")).getChildAt(0);
    }

    static String texts(View v) {
        // Depth-first; each TextView adds its text and a space, and any other leaf adds nothing,
        // so pieces never run together.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void textPostWithTwoLabelsShowsFirstInCircle() {
        AppHost host = publishFromCircle("13900060001", "poi_txt");
        host.type("et_description", "今天带宝宝去公园");
        host.tap("addText", -1);
        host.waitFor(1);
        host.tap("亲子", -1);
        host.tap("确认", -1);
        // The picker opened again empties the list; left with back, no label stays shown.
        host.tap("addText", -1);
        host.waitFor(1);
        host.back();
        assertEquals(0, ((ViewGroup) host.find("ll_tags")).getChildCount());
        host.tap("addText", -1);
        host.waitFor(1);
        host.tap("亲子", -1);
        host.tap("成长", -1);
        host.tap("确认", -1);
        host.tap("btn_publish", -1);
        host.waitFor(2);
        String row = texts(firstPost(host));
        // Both chosen labels appear in the row, each wrapped as #label#.
        assertTrue(row, row.contains("今天带宝宝去公园") && row.contains("#亲子#") && row.contains("#成长#"));
    }

    @Test
    public void failedPublishStaysWithTheTextAndSaysSo() {
        AppHost host = publishFromCircle("13900062702", "poi_txt");
        host.type("et_description", "今天带宝宝去公园");
        publishFailsAndStays(host);
        // The typed text is still in the box after the failed publish.
        assertEquals("今天带宝宝去公园", ((TextView) host.find("et_description")).getText().toString());
    }

    /** Publishes with the server out of reach: the screen stays and says so. */
    static void publishFailsAndStays(AppHost host) {
        // The app's HTTP goes through the server as a proxy, so pointing the proxy port at 1
        // leaves the request unanswered.
        System.setProperty("http.proxyPort", "1");
        try {
            host.tap("btn_publish", -1);
            host.waitFor(2);
        } finally {
            // Put back even if the tap throws; otherwise every later test would lose the server.
            System.setProperty("http.proxyPort", String.valueOf(AppHost.server().getPort()));
        }
        assertEquals("网络请求失败", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof PublishActivity);
    }

    @Test
    public void twoPicturePostFromAlbumShowsInCircle() throws Exception {
        // Two album pictures in different colours, so the folder list reports 2张图片.
        AppHost.picture("a.jpg", 0xffff0000);
        AppHost.picture("b.jpg", 0xff00ff00);
        AppHost host = publishFromCircle("13900060002", "poi_pic");
        host.tap("ibtn_choose", -1);
        host.tap("从相册选择", -1);
        assertEquals("2张图片", ((TextView) host.find("filecount_textview")).getText().toString());
        host.tap("listView1", 0);
        host.tap("imgs_grid", 0);
        host.tap("imgs_grid", 1);
        // Picking grid items 0 and 1 sets the count to 2 before 完成 adds both as thumbnails.
        assertEquals("已选择(2)张", ((TextView) host.find("imgs_count")).getText().toString());
        host.tap("完成", -1);
        assertEquals(2, ((ViewGroup) host.find("selected_image_layout")).getChildCount());
        host.type("et_description", "两张图片");
        // Picture posts are sent with btn_right, not btn_publish.
        host.tap("btn_right", -1);
        host.waitFor(3);
        View row = firstPost(host);
        assertTrue(texts(row).contains("两张图片"));
        assertEquals(2, ((android.widget.GridView) row.findViewById(R.id.gv_pictures)).getAdapter().getCount());
        // The server's post list for this user, page 1, must hold two picture URLs on its first
        // post.
        String posts = AppHost.post(3031, "{\"otherId\":" + StandInServer.uidOf("13900060002") + ",\"page\":1}");
        assertEquals(2, JsonParser.parseString(posts).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("picUrls").size());
    }

    @Test
    public void albumFolderAndPictureViewsAreKeptOneAPosition() throws Exception {
        for (int i = 0; i < 40; i++) AppHost.picture("p" + i + ".jpg", 0xff000000 + i);
        AppHost host = publishFromCircle("13900060005", "poi_pic");
        host.tap("ibtn_choose", -1);
        host.tap("从相册选择", -1);
        ListView folders = (ListView) host.find("listView1");
        // getView with nothing to reuse still returns the very same object for a position, so one
        // view is kept per position; the grid check below also shows neighbouring positions get
        // different views.
        assertSame(folders.getAdapter().getView(0, null, folders), folders.getAdapter().getView(0, null, folders));
        host.tap("listView1", 0);
        android.widget.GridView grid = (android.widget.GridView) host.find("imgs_grid");
        int last = grid.getAdapter().getCount() - 1;
        View end = grid.getAdapter().getView(last, null, grid);
        assertSame(end, grid.getAdapter().getView(last, null, grid));
        assertNotSame(end, grid.getAdapter().getView(last - 1, null, grid));
    }

    @Test
    public void pictureGoneBeforeUploadIsRefused() {
        // As on a device, a missing file decodes to no bitmap.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        String path = AppHost.picture("c.jpg", 0xff0000ff);
        AppHost host = publishFromCircle("13900060004", "poi_pic");
        host.tap("ibtn_choose", -1);
        host.tap("从相册选择", -1);
        host.tap("listView1", 0);
        host.tap("imgs_grid", 0);
        host.tap("完成", -1);
        // The chosen file is deleted after selection but before publishing.
        assertTrue(new File(path).delete());
        host.type("et_description", "图片不见了");
        host.tap("btn_right", -1);
        host.waitFor(2);
        // Publishing the vanished picture must not leave a dialog showing.
        assertNull(host.dialog());
    }

    @Test
    public void recordedVideoPostShowsWithThumbnail() throws Exception {
        AppHost host = publishFromCircle("13900060003", "poi_video");
        host.tap("vr_record", -1);
        host.waitFor(1);
        // Two taps a second apart start and stop the recording; rl_shotcut then opens the preview
        // of its first frame.
        host.tap("vr_record", -1);
        host.tap("rl_shotcut", -1);
        assertEquals(PreviewActivity.class, host.current().getClass());
        assertNotNull(((ImageView) host.find("iv_first_frame")).getDrawable());
        host.back();
        host.type("et_description", "录的视频");
        host.tap("btn_publish", -1);
        host.waitFor(3);
        View row = firstPost(host);
        assertTrue(texts(row).contains("录的视频"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.vv_video).getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_first_frame)).getDrawable()).getBitmap();
        // The row's thumbnail must be decoded from exactly the bytes of temppic.png under
        // palmcon/video on external storage.
        assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "palmcon/video/temppic.png").toPath()), Shadows.shadowOf(shown).getCreatedFromBytes());
    }

    @Test
    public void failedVideoUploadEndsTheWait() throws Exception {
        AppHost host = new AppHost();
        File video = new File(Environment.getExternalStorageDirectory(), "v.mp4");
        // First round deletes the video before publishing; second round truncates it to zero
        // bytes.
        for (boolean missing : new boolean[]{true, false}) {
            AppHost.video(video.getPath());
            // TYPE 4, with PATH the parent folder ending in a slash and SOURCE_URL the file
            // itself, opens the editor directly without the circle flow.
            host.launch(PublishActivity.class, new Intent().putExtra("TYPE", 4).putExtra("PATH", video.getParent() + "/").putExtra("SOURCE_URL", video.getPath()));
            if (missing) assertTrue(video.delete());
            else new java.io.FileOutputStream(video).close();
            host.tap("btn_publish", -1);
            host.waitFor(3);
            // Either failure must end the wait, leaving no dialog.
            assertNull(host.dialog());
        }
    }

    @Test
    public void shortTextFourLabelsAndNoPictureAreRefused() {
        AppHost host = new AppHost();
        host.launch(PublishActivity.class, new Intent().putExtra("TYPE", 1));
        host.type("et_description", "太短了");
        // Three characters fall below the 5-character minimum.
        host.tap("btn_publish", -1);
        assertEquals("文字范围为5-500之间！", String.valueOf(host.newToast()));
        host.tap("addText", -1);
        host.waitFor(1);
        for (String label : new String[]{"lable1", "lable2", "lable3", "lable4"}) host.tap(label, -1);
        assertEquals("最多选择3个标签", String.valueOf(host.newToast()));
        // The fourth label is refused with a toast, so only three are added to linear.
        assertEquals(3, ((ViewGroup) host.find("linear")).getChildCount());
        host.launch(UploadMorePicActivity.class, new Intent());
        // Finishing the picture picker with nothing chosen is refused.
        host.tap("btn_right", -1);
        assertEquals("请选择图片", String.valueOf(host.newToast()));
    }
}
