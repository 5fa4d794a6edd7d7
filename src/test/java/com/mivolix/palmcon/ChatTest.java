/*
 * Drives the chat features end to end through AppHost. Each test creates users with
 * AppHost.newUser, logs one in on MainActivity, and taps through the me tab to the friend list,
 * contact search, blacklist or remark screens. It then checks views by id or text, the newest
 * toast, the chat SDK singletons and the server's replies to AppHost.post. Chat identities are
 * "parent" followed by the uid that newUser returns. me and friends share the login and navigation
 * steps, and tests that need a contact in place add it through EMContactManager before opening the
 * list.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.easemob.chatuidemo.activity.BlacklistActivity;
import com.easemob.chatuidemo.db.UserDao;
import com.mivolix.palmcon.activity.FriendActivity;
import com.mivolix.palmcon.activity.InviteCodeActivity;
import com.mivolix.palmcon.main.MainActivity;
import com.mivolix.palmcon.utils.MapStore;

/** Chat login, conversations, contacts, add contact, blacklist, friend remark. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    /**
     * Casts whatever host.find returns for KEY, so KEY must name a TextView or a subclass; any
     * other view throws ClassCastException.
     */
    static String text(AppHost host, String key) {
        return String.valueOf(((TextView) host.find(key)).getText());
    }

    /** Logs PHONE in from the main screen and opens the me tab, scrolled to its end. */
    static AppHost me(String phone, String pwd) {
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.login(phone, pwd);
        host.tap("我的", -1);
        host.swipe("me_scroll", "up");
        return host;
    }

    /**
     * Waits one second after me_friends and fails right there when FriendActivity is not in front,
     * so later failures are not blamed on the wrong step.
     */
    static AppHost friends(String phone, String pwd) {
        AppHost host = me(phone, pwd);
        host.tap("me_friends", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof FriendActivity);
        return host;
    }

    @Test
    public void appLoginLogsIntoChatAndStoresContacts() {
        int uid = AppHost.newUser("13900120001", "pw1201");
        AppHost host = new AppHost();
        host.launch(MainActivity.class, new Intent());
        host.login("13900120001", "pw1201");
        // The SDK and the application both hold the chat name "parent" + uid, so uid 42 gives
        // "parent42". After login, the contacts stored by UserDao must include the
        // item_new_friends entry.
        assertEquals("parent" + uid, EMChatManager.getInstance().getCurrentUser());
        assertEquals("parent" + uid, DemoApplication.getInstance().getUserName());
        assertTrue(new UserDao(RuntimeEnvironment.getApplication()).getContactList().containsKey("item_new_friends"));
    }

    @Test
    public void messagesShowTheConversationList() {
        AppHost.newUser("13900120011", "pw1211");
        AppHost host = me("13900120011", "pw1211");
        host.tap("me_messages", -1);
        host.waitFor(1);
        assertTrue(host.current() instanceof FriendActivity);
        // The messages entry opens the same FriendActivity as the friends entry, here showing the
        // 消息 view and the empty-list text.
        assertNotNull(host.find("消息"));
        assertNotNull(host.find("暂无消息"));
    }

    @Test
    public void aVolumeKeyLeavesTheChatScreenOpen() {
        AppHost.newUser("13900240005", "pw2405");
        AppHost host = friends("13900240005", "pw2405");
        // A volume key must not close the chat screen; pump runs whatever the key posted before
        // the check.
        host.current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        host.pump();
        assertTrue(host.current() instanceof FriendActivity);
    }

    @Test
    public void twoUsersFindEachOtherAndSeeEachOtherAsFriends() {
        int a = AppHost.newUser("13900120021", "pw1221");
        int b = AppHost.newUser("13900120022", "pw1222");
        // Both users get an alias and a userIcon address through AppHost.post before anyone logs
        // in, so the search result, the list row and MapStore can show them.
        AppHost.post(1008, "{\"uid\":" + a + ",\"alias\":\"安安12\",\"userIcon\":\"http://www.service.example:8000/a12.png\"}");
        AppHost.post(1008, "{\"uid\":" + b + ",\"alias\":\"贝贝12\",\"userIcon\":\"http://www.service.example:8000/b12.png\"}");
        AppHost host = friends("13900120021", "pw1221");
        host.tap("global_iv_edit", -1);
        host.type("chat_search_input", "13900120022");
        host.tap("chat_search_button", -1);
        host.waitFor(1);
        // A search by B's phone shows B's alias, and tapping indicator adds B and raises the
        // success toast.
        assertEquals("贝贝12", text(host, "name"));
        host.tap("indicator", -1);
        host.waitFor(1);
        assertEquals("添加好友成功", String.valueOf(host.newToast()));
        host.back();
        host.waitFor(1);
        assertEquals("贝贝12", text(host, "chat_name"));
        // The expected header is the Latin initial of the alias's pronunciation: 贝贝12 gives B,
        // just as 老王 in the remark test gives L.
        assertEquals("B", text(host, "chat_header"));
        // MapStore keeps the avatar under the chat name "parent" + b, not under the bare uid.
        assertEquals("http://www.service.example:8000/b12.png", MapStore.getAvatar("parent" + b));

        // Logging in as B on a fresh AppHost must show A in B's list, so the add holds on both
        // sides.
        host = friends("13900120022", "pw1222");
        assertEquals("安安12", text(host, "chat_name"));
        assertEquals("http://www.service.example:8000/a12.png", MapStore.getAvatar("parent" + a));
    }

    /**
     * Needs the search screen opened by global_iv_edit to be in front. It expects an AlertDialog
     * carrying MESSAGE after the search and the tap on indicator, then closes it with
     * chat_alert_ok so the next attempt starts from the search screen.
     */
    void tryToAdd(AppHost host, String phone, String message) {
        host.type("chat_search_input", phone);
        host.tap("chat_search_button", -1);
        host.waitFor(1);
        host.tap("indicator", -1);
        assertTrue(host.current() instanceof AlertDialog);
        assertEquals(message, text(host, "chat_alert_msg"));
        host.tap("chat_alert_ok", -1);
    }

    @Test
    public void addContactRefusesYourselfFriendsAndBlacklisted() {
        int b = AppHost.newUser("13900120032", "pw1232");
        AppHost.newUser("13900120031", "pw1231");
        AppHost host = friends("13900120031", "pw1231");
        host.tap("global_iv_edit", -1);
        tryToAdd(host, "13900120031", "不能添加自己");
        // The order matters. This search adds B for real and gets no dialog, so the next attempt
        // hits the already-a-friend case. Only after the SDK blacklists B does the third attempt
        // get the blacklist message.
        host.type("chat_search_input", "13900120032");
        host.tap("chat_search_button", -1);
        host.waitFor(1);
        host.tap("indicator", -1);
        host.waitFor(1);
        tryToAdd(host, "13900120032", "此用户已是你的好友");
        EMContactManager.getInstance().addUserToBlackList("parent" + b);
        tryToAdd(host, "13900120032", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可");
    }

    @Test
    public void blacklistingRemovesTheContactAndSettingsTakeItOff() {
        int b = AppHost.newUser("13900120042", "pw1242");
        AppHost.newUser("13900120041", "pw1241");
        AppHost host = me("13900120041", "pw1241");
        // The contact is added straight through the SDK before the list opens. B has no alias, so
        // the row shows the default name "用户" + b.
        EMContactManager.getInstance().addContact("parent" + b, "");
        host.tap("me_friends", -1);
        host.waitFor(1);
        assertEquals("用户" + b, text(host, "chat_name"));
        // A long press on row 0 of chat_list opens the menu holding 加入黑名单. After it, the row
        // leaves the list and the empty-list text shows.
        host.hold("chat_list", 0);
        host.tap("加入黑名单", -1);
        assertEquals("已加入黑名单", String.valueOf(host.newToast()));
        assertNotNull(host.find("暂无好友"));
        host.back();
        host.tap("me_set", -1);
        // The blacklist is reached from the me tab through me_set and ll_black_manager. Tapping
        // row 0 offers 移出, which must also clear B from the SDK's blacklist.
        host.tap("ll_black_manager", -1);
        assertTrue(host.current() instanceof BlacklistActivity);
        host.tap("chat_list", 0);
        host.tap("移出", -1);
        assertEquals("已移出黑名单", String.valueOf(host.newToast()));
        assertNotNull(host.find("黑名单为空"));
        assertFalse(EMContactManager.getInstance().getBlackListUsernames().contains("parent" + b));
    }

    @Test
    public void remarkRenamesTheContactOnTheServerAndInTheList() {
        int b = AppHost.newUser("13900120052", "pw1252");
        int a = AppHost.newUser("13900120051", "pw1251");
        AppHost host = me("13900120051", "pw1251");
        EMContactManager.getInstance().addContact("parent" + b, "");
        host.tap("me_friends", -1);
        host.waitFor(1);
        // chat_remark on the list row opens InviteCodeActivity, whose global_iv_edit button saves
        // the remark.
        host.tap("chat_remark", -1);
        assertTrue(host.current() instanceof InviteCodeActivity);
        host.tap("global_iv_edit", -1);
        // An empty remark only raises a toast and stays on InviteCodeActivity. A typed remark
        // returns to FriendActivity with the new name and its header letter.
        assertEquals("备注不能为空", String.valueOf(host.newToast()));
        host.type("et_invite", "老王");
        host.tap("global_iv_edit", -1);
        host.waitFor(1);
        assertEquals("修改备注成功", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof FriendActivity);
        assertEquals("老王", text(host, "chat_name"));
        assertEquals("L", text(host, "chat_header"));
        // The server's reply for B under users and A under who must contain the remark, so the
        // change is stored on the server and not only in the list.
        assertTrue(AppHost.post(1099, "{\"users\":\"parent" + b + "\",\"who\":\"parent" + a + "\"}").contains("老王"));
    }
}
