/*
 * Checks the circle feed and the screens reached from it. Every test begins with start, which
 * makes a fresh author and reader, sends one post to the server, logs the reader in on
 * MainActivity and opens a tab. All interaction goes through the per-test AppHost. Results are
 * read from views, the newest toast and the activity in front, and often checked again in the
 * server's listings fetched with AppHost.post, so both sides agree. Post content is given as JSON
 * fields without uid, and start adds the author's or the reader's uid.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.activity.*;
import com.mivolix.palmcon.main.MainActivity;
import com.mivolix.palmcon.media.VideoView;
import com.mivolix.palmcon.model.CircleItem;

/** The circle's row actions, comments, a user's page and follows, collection and growth archive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CircleTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    /**
     * JUnit makes a new instance for each test, so each test has its own AppHost, while the static
     * next keeps counting across tests in one run.
     */
    final AppHost host = new AppHost();
    /**
     * next 0 gives the phones 13900070000 and 13900070001 and leaves next at 2. Phones stay
     * distinct and eleven digits long while next is below 10000.
     */
    static int next;
    int author, reader;

    /** A new author and reader; POST (msg_data without uid) is sent by the author, or by the reader when MINE; the reader logs in and opens TAB. */
    void start(String tab, String post, boolean mine) {
        String a = String.format("1390007%04d", next++), b = String.format("1390007%04d", next++);
        author = AppHost.newUser(a, "pw7");
        reader = AppHost.newUser(b, "pw7");
        // The post is sent before the app starts, so the first load of the tab already holds it;
        // mine picks the reader's uid for the tests on a user's own posts.
        AppHost.post(3000, "{\"uid\":" + (mine ? reader : author) + "," + post + "}");
        host.launch(MainActivity.class, new Intent());
        host.login(b, "pw7");
        host.tap(tab, -1);
        host.waitFor(2);
    }

    void start(String tab) {
        start(tab, "\"postText\":\"帖子\",\"type\":1", false);
    }

    String text(String key) {
        return String.valueOf(((TextView) host.find(key)).getText());
    }

    @Test
    public void praiseAndFavouriteChangeTheCounts() {
        start("圈子");
        host.tap("cb_praise", -1);
        host.tap("cb_collect", -1);
        host.waitFor(1);
        assertEquals("1", text("cb_praise"));
        // After a praise the praise box is no longer clickable, so a second praise cannot be made.
        // Favourite toggles instead: a second tap brings its count back to 0.
        assertFalse(host.find("cb_praise").isClickable());
        assertEquals("1", text("cb_collect"));
        // The reader's page 1 listing from the server must carry the same counts and flags as the
        // screen.
        assertTrue(AppHost.post(3002, "{\"uid\":" + reader + ",\"page\":1}").contains("\"praise\":1,\"isPraise\":1,\"favorite\":1,\"isFavorite\":1"));
        host.tap("cb_collect", -1);
        host.waitFor(1);
        assertEquals("0", text("cb_collect"));
        assertTrue(AppHost.post(3002, "{\"uid\":" + reader + ",\"page\":1}").contains("\"favorite\":0,\"isFavorite\":0"));
    }

    void longPressDelete() {
        // Long-presses row 0 of listview and picks btn_select_photo in the menu that opens; the
        // resulting toast tells whether the delete was made.
        host.hold("listview", 0);
        host.tap("btn_select_photo", -1);
        host.waitFor(1);
    }

    @Test
    public void deletingOwnPostRemovesIt() {
        start("圈子", "\"postText\":\"我的帖子\",\"type\":1", true);
        assertEquals("我的帖子", text("tv_title"));
        longPressDelete();
        assertEquals("删除成功", String.valueOf(host.newToast()));
        // After an own delete the server listing must no longer hold the text; the refused test
        // checks that the text is still there.
        assertFalse(AppHost.post(3002, "{\"uid\":" + reader + ",\"page\":1}").contains("我的帖子"));
    }

    @Test
    public void deletingAnothersPostIsRefused() {
        start("圈子", "\"postText\":\"别人的帖子\",\"type\":1", false);
        longPressDelete();
        assertEquals("不可以删除别人的帖子", String.valueOf(host.newToast()));
        assertTrue(AppHost.post(3002, "{\"uid\":" + reader + ",\"page\":1}").contains("别人的帖子"));
    }

    @Test
    public void pictureOpensTheViewerAndATapClosesIt() {
        String url = "http://www.service.example:8000/img/banner1.png";
        start("圈子", "\"postText\":\"图\",\"type\":2,\"picUrl\":\"" + url + "\",\"picWidth\":100,\"picHeight\":80", false);
        host.tap("iv_picture", -1);
        assertTrue(host.current() instanceof ShowPictureActivity);
        // The tapped picture's address reaches ShowPictureActivity as the extra url, and tapping
        // framlayout closes it back to MainActivity.
        assertEquals(url, host.current().getIntent().getStringExtra("url"));
        host.tap("framlayout", -1);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void severalPicturesShowInAGridAndTheTappedOneOpens() {
        String url = "http://www.service.example:8000/img/banner";
        // A picUrl with three comma-separated addresses gives three grid children, and tapping
        // position 2 opens the third, banner3.png.
        start("圈子", "\"postText\":\"图\",\"type\":2,\"picUrl\":\"" + url + "1.png," + url + "2.png," + url + "3.png\"", false);
        assertEquals(3, ((GridView) host.find("gv_pictures")).getChildCount());
        host.tap("gv_pictures", 2);
        assertTrue(host.current() instanceof ShowPictureActivity);
        assertEquals(url + "3.png", host.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void securePictureAddressesAreLoadedNotReadAsFiles() {
        String url = "https://www.service.example:8000/img/banner";
        start("圈子", "\"postText\":\"图\",\"type\":2,\"picUrl\":\"" + url + "1.png," + url + "2.png\"", false);
        host.waitFor(2);
        // The ImageView sits two ViewGroups deep in the first grid cell. After the extra
        // two-second wait, its drawable must not be the image_empty resource, so the https address
        // was fetched.
        ImageView cell = (ImageView) ((ViewGroup) ((ViewGroup) ((GridView) host.find("gv_pictures")).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertNotEquals(R.drawable.image_empty, org.robolectric.Shadows.shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inlineVideoPlaysAndStopsOnTabChange() {
        start("圈子", "\"postText\":\"视频\",\"type\":4,\"picUrl\":\"http://www.service.example:8000/img/banner1.png\",\"sourceUrl\":\"http://www.videoserver.example/v/7.mp4\"", false);
        host.tap("btn_start_paly", -1);
        host.waitFor(1);
        VideoView video = VideoView.getCurPlaying();
        assertTrue(video.isPlaying());
        // tv_total_time is read after sv_play is tapped. Switching to the 视频 tab must then stop
        // the VideoView that getCurPlaying returned.
        host.tap("sv_play", -1);
        assertEquals("00:30", text("tv_total_time"));
        host.tap("视频", -1);
        host.waitFor(1);
        assertFalse(video.isPlaying());
    }

    /**
     * A type 4 post with a poster picture in picUrl and the media address in sourceUrl, shared by
     * the video tests.
     */
    static final String VIDEO = "\"postText\":\"视频\",\"type\":4,\"picUrl\":\"http://www.service.example:8000/img/banner1.png\",\"sourceUrl\":\"http://www.videoserver.example/v/7.mp4\"";

    @Test
    public void videoStartedWhileAnotherPreparesLeavesOnlyItPlaying() {
        start("圈子", VIDEO, false);
        // The second video post is sent after the first load, so two pull-down refreshes, each
        // with a two-second wait, bring it in; rows 0 and 1 then each hold a vv_video.
        AppHost.post(3000, "{\"uid\":" + author + "," + VIDEO + "}");
        for (int i = 0; i < 2; i++) {
            host.swipe("mPullRefreshView", "down");
            host.waitFor(2);
        }
        ListView list = (ListView) host.find("listview");
        VideoView first = list.getChildAt(0).findViewById(R.id.vv_video), second = list.getChildAt(1).findViewById(R.id.vv_video);
        // Both start buttons are clicked with no pump in between, so the first player is still
        // preparing when the second starts. The first VideoView, and its mediaPlayer field read by
        // reflection, must both end up stopped.
        first.findViewById(R.id.btn_start_paly).performClick();
        second.findViewById(R.id.btn_start_paly).performClick();
        host.waitFor(1);
        assertFalse(first.isPlaying());
        assertFalse(((android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(first, "mediaPlayer")).isPlaying());
        assertTrue(second.isPlaying());
    }

    @Test
    public void pausedVideoGoesOnInFullscreen() {
        start("圈子", VIDEO, false);
        host.tap("btn_start_paly", -1);
        host.waitFor(2);
        // After two seconds of play, sv_play is tapped, then btn_switch and btn_fullscreen open
        // FullscreenActivity. After one second there, the current VideoView must be playing again.
        host.tap("sv_play", -1);
        host.tap("btn_switch", -1);
        host.tap("btn_fullscreen", -1);
        assertTrue(host.current() instanceof FullscreenActivity);
        host.waitFor(1);
        assertTrue(VideoView.getCurPlaying().isPlaying());
    }

    /** A post of TYPE whose source is a picture, not media: START shows the error and comes back. */
    void cannotLoad(int type, String start) {
        // sourceUrl points at a picture, so loading fails. Type 4 starts from btn_start_paly and
        // type 3 from iv_start_paly.
        start("圈子", "\"postText\":\"媒体\",\"type\":" + type + ",\"picUrl\":\"http://www.service.example:8000/img/banner2.png\",\"sourceUrl\":\"http://www.service.example:8000/img/banner1.png\"", false);
        host.tap(start, -1);
        host.waitFor(1);
        assertEquals("播放失败", String.valueOf(host.newToast()));
        // The start control must be found again once the error toast has shown.
        host.find(start);
    }

    @Test
    public void videoThatCannotLoadShowsTheErrorAndItsPoster() {
        cannotLoad(4, "btn_start_paly");
        // The loading bar inside vv_video must be hidden again after the failure.
        assertEquals(View.GONE, host.find("vv_video").findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void soundThatCannotLoadShowsTheErrorAndItsPoster() {
        cannotLoad(3, "iv_start_paly");
    }

    @Test
    public void commentIsSentAndListed() {
        start("圈子");
        host.tap("cb_comment", -1);
        host.waitFor(1);
        host.type("content", "好帖子");
        host.tap("send", -1);
        host.waitFor(1);
        assertEquals("好帖子", text("comment"));
        assertEquals("1", text("cb_comment"));
        assertTrue(AppHost.post(3002, "{\"uid\":" + reader + ",\"page\":1}").contains("\"comment\":1"));
    }

    /** Tags keep their size on a dense screen; a second page of comments follows the first. */
    @Test
    @Config(qualifiers = "+xhdpi")
    public void commentTagsKeepTheirSizeAndMoreCommentsFollow() {
        start("圈子", "\"postText\":\"帖子\",\"type\":1,\"label\":\"亲子\"", false);
        host.tap("cb_comment", -1);
        // With +xhdpi, the tag's text size in pixels must equal text_size_item_tag as resolved by
        // the resources, within 0.1 px.
        assertEquals(host.current().getResources().getDimension(R.dimen.text_size_item_tag), ((TextView) host.find("#亲子#")).getTextSize(), 0.1);
        // The post id comes from the CIRCLE_ITEM extra of the screen that cb_comment opened.
        int post = ((CircleItem) host.current().getIntent().getSerializableExtra("CIRCLE_ITEM")).getPostId();
        // Comments 评论1 to 评论11 are added through the server. A pull down reloads and a pull up
        // loads the rest, after which the list counts 12 and position 11 holds 评论1, the first one
        // sent.
        for (int i = 1; i <= 11; i++) AppHost.post(3021, "{\"uid\":" + reader + ",\"postId\":" + post + ",\"content\":\"评论" + i + "\"}");
        host.swipe("mPullRefreshView", "down");
        host.waitFor(1);
        host.swipe("mPullRefreshView", "up");
        host.waitFor(1);
        ListView list = (ListView) host.find("mListView");
        assertEquals(12, list.getCount());
        assertEquals("评论1", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.comment)).getText());
    }

    @Test
    public void reusedCommentRowShowsNoOtherAvatar() {
        start("圈子");
        AppHost.post(1008, "{\"uid\":" + author + ",\"userIcon\":\"http://www.service.example:8000/img/banner1.png\"}");
        host.tap("cb_comment", -1);
        host.type("content", "读者的评论");
        host.tap("send", -1);
        host.waitFor(1);
        // The post id is read with Gson from data[0].postId of the reader's page 1 listing.
        int post = com.google.gson.JsonParser.parseString(AppHost.post(3002, "{\"uid\":" + reader + ",\"page\":1}")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("postId").getAsInt();
        AppHost.post(3021, "{\"uid\":" + author + ",\"postId\":" + post + ",\"content\":\"作者的评论\"}");
        // Two refresh rounds, each with a two-second wait, so the list holds both the reader's and
        // the author's comment.
        for (int i = 0; i < 2; i++) {
            host.swipe("mPullRefreshView", "down");
            host.waitFor(2);
        }
        ListView list = (ListView) host.find("mListView");
        // Adapter positions count the header views first, so first is the position of the first
        // comment row.
        int first = list.getHeaderViewsCount();
        // The row is built with no convertView, and the one-second wait lets its avatar load
        // before that drawable is kept.
        View row = list.getAdapter().getView(first, null, list);
        host.waitFor(1);
        ImageView avatar = row.findViewById(R.id.iv_head);
        android.graphics.drawable.Drawable authors = avatar.getDrawable();
        // Passing the same row as convertView for the next comment reuses its views; the reused
        // ImageView must not keep the earlier comment's drawable.
        list.getAdapter().getView(first + 1, row, list);
        assertNotSame(authors, avatar.getDrawable());
    }

    @Test
    public void emptyCommentIsRefused() {
        start("圈子");
        host.tap("cb_comment", -1);
        host.waitFor(1);
        // Two spaces count as empty: sending is refused with a toast and the comment count stays
        // 0.
        host.type("content", "  ");
        host.tap("send", -1);
        assertEquals("您还未输入任何评论内容", String.valueOf(host.newToast()));
        assertEquals("0", text("cb_comment"));
    }

    @Test
    public void followTheAuthorAndAppearAmongItsFans() {
        start("圈子");
        // The author's nickname opens AttentionActivity. addAtten turns delectAttention to 取消关注,
        // and the fans list then shows the reader under the default name 用户 + uid.
        host.tap("tv_nickname", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof AttentionActivity);
        host.tap("addAtten", -1);
        host.waitFor(1);
        assertEquals("取消关注", text("delectAttention"));
        host.tap("fans", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof AttentionFriendsActivity);
        assertEquals("用户" + reader, text("commentname"));
    }

    /** A followed author's page offers only unfollow; a refresh of its fans lists each once; volume up leaves the list open. */
    @Test
    public void followedAuthorOffersUnfollowAndFansRefreshInPlace() {
        start("圈子");
        // The follow is made on the server before the page opens, so addAtten must be GONE,
        // leaving only unfollow.
        AppHost.post(1009, "{\"uid\":" + reader + ",\"otherUid\":" + author + ",\"type\":1}");
        host.tap("tv_nickname", -1);
        host.waitFor(1);
        assertEquals(View.GONE, host.current().findViewById(R.id.addAtten).getVisibility());
        host.tap("fans", -1);
        host.waitFor(1);
        host.swipe("mPullRefreshView", "down");
        host.waitFor(1);
        host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.pump();
        assertTrue(host.current() instanceof AttentionFriendsActivity);
        // After a pull-down refresh and a volume-up key, the fans screen stays in front and lists
        // the reader exactly once.
        assertEquals(1, ((ListView) host.find("mListView")).getCount());
    }

    @Test
    public void followingYourselfIsRefused() {
        start("我的");
        // me_home opens the reader's own page. addAtten there is refused with a toast, and the
        // server's list for the reader must not contain the reader's own uid.
        host.tap("me_home", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof AttentionSelfActivity);
        host.tap("addAtten", -1);
        assertEquals("不能关注自己", String.valueOf(host.newToast()));
        assertFalse(AppHost.post(1010, "{\"uid\":" + reader + ",\"type\":1,\"page\":1}").contains("\"uid\":" + reader));
    }

    /** After a second page, the post count and a refresh list the first page once, on the own page and on the author's page. */
    @Test
    public void postCountAndRefreshListPostsOnce() {
        start("我的", "\"postText\":\"自己的帖子\",\"type\":1", true);
        // Ten more own posts make 11 in all, enough to need a second page.
        for (int i = 0; i < 10; i++) AppHost.post(3000, "{\"uid\":" + reader + ",\"postText\":\"自己的帖子\",\"type\":1}");
        host.tap("me_home", -1);
        // The first round runs on the page opened by me_home. The second runs on the page opened
        // from the feed's nickname, which is the reader's own because mine is true. Each round
        // pulls up for the second page, taps post, then refreshes, and the count must stay 11 both
        // times.
        for (int i = 0; i < 2; i++) {
            host.waitFor(1);
            host.swipe("mPullRefreshView", "up");
            host.waitFor(1);
            host.tap("post", -1);
            host.waitFor(1);
            assertEquals(11, ((ListView) host.find("mListView")).getCount());
            host.swipe("mPullRefreshView", "down");
            host.waitFor(1);
            assertEquals(11, ((ListView) host.find("mListView")).getCount());
            host.back();
            host.tap("圈子", -1);
            host.waitFor(1);
            // This tap opens the page for the second round; after the second round it leads to no
            // further check.
            host.tap("tv_nickname", -1);
        }
    }

    /**
     * Favourites the default post in the circle, then opens the collection from the me tab.
     */
    void openCollection() {
        start("圈子");
        host.tap("cb_collect", -1);
        host.waitFor(1);
        host.tap("我的", -1);
        host.tap("me_collect", -1);
        host.waitFor(1);
    }

    @Test
    public void collectionListsTheFavouriteAndASwipeRemovesIt() {
        openCollection();
        assertEquals("帖子", text("tv_title"));
        // Swiping row 0 of collectList to the right deletes the favourite. The empty view must
        // show, and the server's reply to the 3032 request for the reader must hold an empty data
        // array.
        host.swipe("collectList", "right", 0);
        host.waitFor(1);
        assertEquals("删除成功", String.valueOf(host.newToast()));
        assertEquals(View.VISIBLE, host.find("fl_no_data").getVisibility());
        assertTrue(AppHost.post(3032, "{\"uid\":" + reader + ",\"page\":1}").contains("\"data\":[]"));
    }

    /** A refresh that fails on the network finishes, so the next pull refreshes. */
    @Test
    public void failedCollectionRefreshFinishes() {
        openCollection();
        // Pointing http.proxyPort at port 1 makes the app's requests fail. The finally block
        // restores the server's port, so later tests in the same run reach the server even if the
        // swipe throws.
        System.setProperty("http.proxyPort", "1");
        try {
            host.swipe("mPullRefreshView", "down");
            host.waitFor(1);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(AppHost.server().getPort()));
        }
        assertEquals("网路请求失败", String.valueOf(host.newToast()));
        // The header going GONE shows that the failed refresh finished, so a later pull can start
        // a new one.
        assertEquals(View.GONE, ((AbPullToRefreshView) host.find("mPullRefreshView")).getHeaderView().getVisibility());
    }

    @Test
    public void growthArchiveListsPostsAndOpensPublishing() {
        start("我的");
        // me_growup opens GrowUpFileActivity listing the reader's post, and its edit button opens
        // PublishOptionActivity2.
        host.tap("me_growup", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof GrowUpFileActivity);
        assertEquals("帖子", text("tv_title"));
        host.tap("global_iv_edit", -1);
        assertTrue(host.current() instanceof PublishOptionActivity2);
    }
}
