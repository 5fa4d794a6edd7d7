/*
 * Walks the publishing chains (text, voice, picture and video posts), the picture and video
 * pickers, the older registration steps, the baby state screen, a commercial page, the fullscreen
 * player and the three camera-module screens. Most tests create a user through AppHost and log it
 * in with open. They then tap views by id name or text and let AppHost run the looper with waitFor
 * or pump. Publish tests finish by asking the server for the user's newest post with lastPost and
 * checking its type and fields. Robolectric's legacy graphics mode keeps bitmaps as shadows, which
 * lets commercialShowsPictureAndIntroduction read the bytes a bitmap was decoded from.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import com.ab.view.sliding.AbBottomTabView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivolix.palmcon.activity.*;
import com.mivolix.palmcon.main.*;
import com.mivolix.palmcon.media.RtspView;
import com.mivolix.palmcon.model.CommercialsItem;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LegacyTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    static AppHost open(String phone, Class<? extends Activity> c) {
        return open(phone, c, false);
    }

    /** A new parent (paid by the test's own call when PAID) logs in and opens C. */
    static AppHost open(String phone, Class<? extends Activity> c, boolean paid) {
        // newUser returns the user id that setPaid takes. A false PAID still calls setPaid, so the
        // user is explicitly unpaid.
        StandInServer.setPaid(AppHost.newUser(phone, "pw1313"), paid);
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.login(phone, "pw1313");
        // C is started from the logged-in screen so it lies on top of MainActivity; pump lets the
        // start run, so current() returns C afterwards.
        host.current().startActivity(new Intent(host.current(), c));
        host.pump();
        return host;
    }

    static String text(AppHost host, String key) {
        // The key is whatever AppHost.find accepts, an id name or visible text. The found view
        // must be a TextView.
        return ((TextView) host.find(key)).getText().toString();
    }

    static JsonObject lastPost(String phone) {
        // Asks for page 1 of the posts of the user with this phone and takes the first entry. The
        // tests rely on the newest post coming first.
        String posts = AppHost.post(3031, "{\"otherId\":" + StandInServer.uidOf(phone) + ",\"page\":1}");
        return JsonParser.parseString(posts).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void optionsAnimateInTextOpensPublishAndCancelAnimatesOut() {
        AppHost host = new AppHost();
        host.launch(PublishOptionActivity.class, new Intent());
        // The four options start hidden and only show after the enter animation, which waitFor(1)
        // lets run.
        assertEquals(View.INVISIBLE, host.current().findViewById(R.id.poi_txt).getVisibility());
        host.waitFor(1);
        for (int id : new int[]{R.id.poi_video, R.id.poi_voice, R.id.poi_pic, R.id.poi_txt}) assertEquals(View.VISIBLE, host.current().findViewById(id).getVisibility());
        host.tap("poi_txt", -1);
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("发表文字", text(host, "btn_title"));
        host.launch(PublishOptionActivity.class, new Intent());
        host.waitFor(1);
        // Kept because current() moves on once the menu finishes; the check below is about this
        // instance.
        Activity menu = host.current();
        host.tap("btn_cancel", -1);
        host.waitFor(2);
        // Cancel runs the exit animation first; only after waitFor(2) has the menu finished.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void voiceChainFromAlbumPictureToSoundPost() throws Exception {
        AppHost.picture("voice13.jpg", 0xff3366cc);
        AppHost host = open("13900130001", PublishOptionActivity.class);
        host.waitFor(1);
        host.tap("poi_voice", -1);
        assertTrue(host.current() instanceof MusicRecordOneActivity);
        host.tap("iv_from_local", -1);
        // The picker intent is not handled in-app; AppHost records it in external, so the test
        // answers it with a content URI.
        Intent pick = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(host.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        host.pump();
        assertTrue(host.current() instanceof CropImageActivity);
        host.tap("rotateRight", -1);
        host.tap("okBtn", -1);
        assertTrue(host.current() instanceof MusicRecordTwoActivity);
        View record = host.find("iv_record");
        // A press of 900 ms, from event time 0 to 900, records a clip long enough for btn_next to
        // continue.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 1, 1, 0));
        host.tap("btn_next", -1);
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("发表声音", text(host, "btn_title"));
        // No microphone here: the test writes the sound into the file the recorder handed on.
        File sound = new File(host.current().getIntent().getStringExtra("SOURCE_URL"));
        // The bytes start with the AMR file header "#!AMR\n", so the upload is an AMR file.
        Files.write(sound.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        host.type("et_description", "宝宝唱的歌");
        host.tap("btn_publish", -1);
        host.waitFor(3);
        // After a successful publish the screen closes and the recording screen underneath is
        // current again.
        assertTrue(host.current() instanceof MusicRecordTwoActivity);
        JsonObject post = lastPost("13900130001");
        // The post types checked in this file: 3 for sound, 2 for a picture, 4 for a video.
        assertEquals(3, post.get("type").getAsInt());
        assertEquals("宝宝唱的歌", post.get("postText").getAsString());
        assertTrue(post.get("sourceUrl").getAsString().endsWith(".amr"));
    }

    @Test
    public void leavingTheSoundRecorderReleasesTheMicrophone() {
        AppHost host = new AppHost();
        host.launch(MusicRecordTwoActivity.class, new Intent().putExtra("PATH", AppHost.picture("voice27.jpg", 0xff3366cc)));
        host.find("iv_record").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Reads the activity's private "recorder" field, and that object's own "recorder" field,
        // to reach the MediaRecorder it holds.
        MediaRecorder mic = ReflectionHelpers.getField(ReflectionHelpers.getField(host.current(), "recorder"), "recorder");
        host.back();
        // MusicRecordTwoActivity was the only activity, so back leaves none.
        assertNull(host.current());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
    }

    @Test
    public void photoTheCameraHandsOnGoesToCrop() throws Exception {
        AppHost host = new AppHost();
        host.launch(MusicRecordOneActivity.class, new Intent());
        host.tap("iv_take_photo", -1);
        assertTrue(host.current() instanceof CropImageActivity);
        // Robolectric's camera hands on an empty picture.
        assertTrue(new File(host.current().getIntent().getStringExtra("PATH")).isFile());
    }

    @Test
    public void musicRecordThreeBackCloses() {
        AppHost host = new AppHost();
        host.launch(MusicRecordThreeActivity.class, new Intent());
        host.tap("btn_back", -1);
        assertNull(host.current());
    }

    @Test
    public void singlePictureFromBucketToPicturePost() throws Exception {
        String a = AppHost.picture("grid13.jpg", 0xffcc3333);
        File b = new File(Environment.getExternalStorageDirectory(), "Pictures/shot13.jpg");
        b.getParentFile().mkdirs();
        Files.copy(new File(a).toPath(), b.toPath());
        AppHost host = open("13900130002", PublishOptionActivity.class);
        host.waitFor(1);
        host.tap("poi_pic", -1);
        assertTrue(host.current() instanceof ImageGridActivity);
        // Three cells: the camera cell at position 0 (cameraPicture… taps it) plus the two
        // pictures.
        assertEquals(3, ((GridView) host.find("image_grid")).getAdapter().getCount());
        host.tap("sel_bucket", -1);
        ListView buckets = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The bucket order is not fixed, so the index of the "Pictures" bucket is picked from the
        // first entry's name.
        buckets.performItemClick(null, buckets.getAdapter().getItem(0).toString().startsWith("Pictures") ? 0 : 1, 0);
        // With one bucket selected, two cells remain: the camera cell and shot13.jpg, which
        // position 1 then opens.
        assertEquals(2, ((GridView) host.find("image_grid")).getAdapter().getCount());
        host.tap("image_grid", 1);
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("发表图片", text(host, "btn_title"));
        host.type("et_description", "一张截图");
        host.tap("btn_publish", -1);
        host.waitFor(3);
        JsonObject post = lastPost("13900130002");
        assertEquals(2, post.get("type").getAsInt());
        assertEquals("一张截图", post.get("postText").getAsString());
        // 40 is the width AppHost.picture gives its pictures; the camera test below expects the
        // same width.
        assertEquals(40, post.get("picWidth").getAsInt());
    }

    @Test
    public void pictureFolderMadeSinceThePickerLastOpenedIsListed() throws Exception {
        String a = AppHost.picture("folder27.jpg", 0xffcc3333);
        AppHost host = new AppHost();
        host.launch(ImageGridActivity.class, new Intent());
        // Opening and closing the picker once first means the Screenshots folder appears only
        // after a previous scan.
        host.back();
        File b = new File(Environment.getExternalStorageDirectory(), "Screenshots/shot27.jpg");
        b.getParentFile().mkdirs();
        Files.copy(new File(a).toPath(), b.toPath());
        host.launch(ImageGridActivity.class, new Intent());
        host.tap("sel_bucket", -1);
        // The list holds two buckets: the folder AppHost.picture wrote into and the new
        // Screenshots folder.
        assertEquals(2, ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getAdapter().getCount());
    }

    @Test
    public void croppedPictureReachesThePublishScreenWithItsSize() {
        AppHost.picture("crop27.jpg", 0xff336699);
        AppHost host = new AppHost();
        host.launch(ImageGridActivity.class, new Intent());
        // Delivers a crop result carrying a 64×64 bitmap under "data" without running the crop
        // screen.
        AppHost.result(host.current(), ImageGridActivity.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        host.pump();
        assertTrue(host.current() instanceof PublishActivity);
        // "wight" is the extra name the publish screen reads; it carries the picture's width, 64
        // here.
        assertEquals(64, host.current().getIntent().getIntExtra("wight", 0));
        // A picture upload that fails keeps the screen and says so.
        PublishTest.publishFailsAndStays(host);
    }

    @Test
    public void cameraPictureReachesThePublishScreenAfterThePickerIsRecreated() throws Exception {
        String a = AppHost.picture("cam27.jpg", 0xff336699);
        AppHost host = new AppHost();
        host.launch(ImageGridActivity.class, new Intent());
        host.tap("image_grid", 0);
        // The camera cell sends a capture intent whose EXTRA_OUTPUT names the file the photo must
        // land in. The test writes the picture there, as a camera would.
        String out = ((Uri) host.external.get(host.external.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        Files.copy(new File(a).toPath(), new File(out).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Recreating the picker before the result arrives checks that the output path survives the
        // activity being rebuilt. The result then carries no data, so only the kept path can lead
        // to the picture.
        host.stack.get(host.stack.size() - 1).controller.recreate();
        AppHost.result(host.current(), ImageGridActivity.REQUEST_CAMERA, Activity.RESULT_OK, null);
        host.pump();
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals(out, host.current().getIntent().getStringExtra("PATH"));
        assertEquals(40, host.current().getIntent().getIntExtra("wight", 0));
    }

    @Test
    public void videoFromGalleryToVideoPost() throws Exception {
        // Registers AppHost.Media under the "media" authority, so the picker's MediaStore queries
        // are answered by AppHost.
        Robolectric.setupContentProvider(AppHost.Media.class, "media");
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/v13.mp4");
        video.getParentFile().mkdirs();
        AppHost.video(video.getAbsolutePath());
        AppHost host = open("13900130003", VideoChooseActivity.class);
        assertEquals(1, ((ListView) host.find("listview")).getAdapter().getCount());
        host.tap("listview", 0);
        assertTrue(host.current() instanceof PublishActivity);
        assertEquals("发表视频", text(host, "btn_title"));
        host.type("et_description", "相册里的视频");
        host.tap("btn_publish", -1);
        host.waitFor(3);
        JsonObject post = lastPost("13900130003");
        assertEquals(4, post.get("type").getAsInt());
        assertTrue(post.get("sourceUrl").getAsString().endsWith(".mp4"));
    }

    @Test
    public void videoPickerTurnedKeepsEveryThumbnail() {
        Robolectric.setupContentProvider(AppHost.Media.class, "media");
        for (int i = 0; i < 12; i++) {
            File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/v27_" + i + ".mp4");
            video.getParentFile().mkdirs();
            AppHost.video(video.getAbsolutePath());
            // What the device's thumbnail maker reads: the size and length, and the frame in the middle.
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "36");
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        }
        AppHost host = new AppHost();
        host.launch(VideoChooseActivity.class, new Intent());
        host.waitFor(1);
        ListView list = (ListView) host.find("listview");
        // The list is found again after recreate, because the rebuilt activity has new views.
        host.stack.get(host.stack.size() - 1).controller.recreate();
        host.waitFor(1);
        list = (ListView) host.find("listview");
        // Position 11 is the last of the twelve videos. Its view must still get a thumbnail after
        // the rebuild.
        assertNotNull(((ImageView) list.getAdapter().getView(11, null, list)).getDrawable());
    }

    @Test
    public void olderRegisterStepsTwoAndThreeMakeTheAccount() {
        String phone = "13900130004";
        AppHost host = new AppHost();
        host.launch(RegisterTwoActivity.class, new Intent().putExtra("phone", phone));
        host.tap("btn_registertwo_sendId", -1);
        host.waitFor(2);
        // After the code is sent, the button shows a countdown ending in "秒后可重新发送".
        assertTrue(text(host, "btn_registertwo_sendId").endsWith("秒后可重新发送"));
        host.type("et_registertwo_codeNumId", "1");
        host.tap("tv_registertwo_nextId", -1);
        // A wrong code ("1") is rejected with a toast. The right code is then read from the server
        // for this phone.
        assertEquals("验证码不匹配，请重新获取", String.valueOf(host.newToast()));
        host.type("et_registertwo_codeNumId", StandInServer.smsCode(phone));
        host.tap("tv_registertwo_nextId", -1);
        assertTrue(host.current() instanceof RegisterThreeActivity);
        host.type("et_registerthree_passwordId", "12345");
        host.tap("tv_registerthree_nextId", -1);
        // Five characters are rejected; "pw1313" has six and passes.
        assertEquals("密码必须要6-12位的字母，数字，特殊符号", String.valueOf(host.newToast()));
        host.type("et_registerthree_passwordId", "pw1313");
        host.tap("tv_registerthree_nextId", -1);
        host.waitFor(2);
        assertEquals("注册成功，请登陆", String.valueOf(host.newToast()));
        assertTrue(StandInServer.uidOf(phone) > 0);
        // Registration ends by closing the last step with no activity left, and the server now
        // knows the phone.
        assertNull(host.current());
    }

    @Test
    public void babyStateIsKeptAndOpensBabyInfo() {
        AppHost host = new AppHost();
        host.launch(StateActivity.class, new Intent());
        host.tap("怀孕中", -1);
        host.back();
        host.launch(StateActivity.class, new Intent());
        // Choosing 怀孕中 checks rb_state_twoId, and the choice survives closing and reopening the
        // screen.
        assertTrue(((RadioButton) host.find("rb_state_twoId")).isChecked());
        assertFalse(((RadioButton) host.find("rb_state_oneId")).isChecked());
        host.tap("填写宝宝资料", -1);
        assertTrue(host.current() instanceof BabyInformationActivity);
    }

    @Test
    public void commercialShowsPictureAndIntroduction() throws Exception {
        AppHost host = new AppHost();
        Bundle bundle = new Bundle();
        // Gson accepts the single-quoted JSON. The Java text "\\\\n" becomes the two characters
        // backslash and n in the description. The screen turns them into a real line break, as the
        // assertion expects.
        bundle.putSerializable("CommercialsItem", new Gson().fromJson("{'picUrl':'http://www.service.example/img/banner1.png','description':'春季招生\\\\n欢迎报名'}", CommercialsItem.class));
        host.launch(CommercialsActivit.class, new Intent().putExtra("bundle", bundle));
        host.waitFor(2);
        assertEquals("春季招生\n欢迎报名", text(host, "introduction"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) host.find("img")).getDrawable()).getBitmap();
        // Compares the bytes the shown bitmap was decoded from with the bytes the same URL serves.
        assertArrayEquals(new URL("http://www.service.example/img/banner1.png").openStream().readAllBytes(), shadowOf(shown).getCreatedFromBytes());
    }

    @Test
    public void fullscreenLivePlaysAndTapCloses() {
        String url = "http://www.service.example/live/901/1.mp4";
        AppHost host = new AppHost();
        host.launch(FullscreenLiveActivity.class, new Intent().putExtra("SOURCE_URL", url).putExtra("TITLE", "体验教室"));
        host.waitFor(1);
        assertNotNull(host.find("体验教室"));
        // The launch starts playback at once: the view becomes the current player, and its fourth
        // child's text is empty.
        assertEquals(host.find("rv_video"), RtspView.getCurPlaying());
        assertEquals("", ((TextView) ((ViewGroup) host.find("rv_video")).getChildAt(3)).getText().toString());
        host.tap("rv_video", -1);
        assertNull(host.current());
        // A tap closes the screen and clears the current player.
        assertNull(RtspView.getCurPlaying());
    }

    @Test
    public void cameraModuleShowsNoRightToAnUnpaidParent() {
        AppHost host = open("13900130005", VideoActivity.class);
        host.waitFor(2);
        // find succeeds only if the no-permission panel is shown to the unpaid parent.
        host.find("ll_no_right");
    }

    @Test
    public void cameraModuleListsCamerasPlaysFullscreenAndOpensHelp() {
        AppHost host = open("13900130006", VideoActivity.class, true);
        host.waitFor(2);
        assertNotNull(host.find("大一班教室"));
        host.tap("iv", -1);
        View full = host.find("rv_video_live_fullscreen");
        assertEquals(full, RtspView.getCurPlaying());
        // Tapping the fullscreen player hides it again; the screen stays open.
        host.tap("rv_video_live_fullscreen", -1);
        assertEquals(View.INVISIBLE, full.getVisibility());
        host.tap("回放", -1);
        assertEquals(1, ((AbBottomTabView) host.find("mBottomTabView")).getViewPager().getCurrentItem());
        host.tap("global_iv_more", -1);
        host.tap("文件管理", -1);
        // 文件管理 in the more menu only shows the toast "item2"; 帮助 opens HelpActivity.
        assertEquals("item2", String.valueOf(host.newToast()));
        host.tap("帮助", -1);
        assertTrue(host.current() instanceof HelpActivity);
    }

    @Test
    public void cameraGridLoadMoreRepeatsNoCamera() {
        AppHost host = open("13900130009", VideoActivity.class, true);
        host.waitFor(2);
        GridView grid = (GridView) host.find("mGridView");
        int shown = grid.getAdapter().getCount();
        // An upward swipe on the pull view asks for more cameras. The count must stay the same, so
        // no camera is listed twice.
        host.swipe("mPullRefreshView", "up");
        host.waitFor(2);
        assertEquals(shown, grid.getAdapter().getCount());
    }

    // AppHost draws frames on a 1x1 canvas, which skips the drawer's settling below the title bar: draw whole frames.
    static void frames(AppHost host) {
        View v = host.current().getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            // Ten steps of 100 ms give the drawer one second of looper time. Each step draws the
            // whole decor view, so the view must already have a width and height.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ALPHA_8)));
        }
    }

    @Test
    public void drawerVersionOpensMenuAndBackClosesIt() {
        AppHost host = open("13900130007", VideoActivity2.class, true);
        host.waitFor(2);
        assertNotNull(host.find("操场"));
        host.tap("global_iv_more", -1);
        frames(host);
        DrawerLayout drawer = (DrawerLayout) host.find("drawer_layout");
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // Back closes the open drawer first and keeps the screen.
        host.back();
        frames(host);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertNotNull(host.current());
    }

    @Test
    public void recordOnlyVersionBackLeavesFullscreenThenCloses() {
        AppHost host = open("13900130008", VideoActivity3.class, true);
        host.waitFor(2);
        host.tap("iv", -1);
        host.waitFor(1);
        View full = host.find("rv_video_live_fullscreen");
        // The first back only leaves fullscreen. The second closes VideoActivity3 and returns to
        // MainActivity.
        host.back();
        assertEquals(View.INVISIBLE, full.getVisibility());
        assertTrue(host.current() instanceof VideoActivity3);
        host.back();
        assertTrue(host.current() instanceof MainActivity);
    }
}
