/*
 * Drives the app's me tab and the screens behind it through AppHost, checking each change both on
 * screen and in the server's stored profile. Most tests start from personalData, which creates or
 * reuses an account, logs in and opens the personal-data screen; user then reads the saved user
 * and baby records back from the server as raw JSON text, so assertions can look for exact field
 * pairs. Server-side setup such as user type, alias, icon or baby record is posted before logging
 * in, so the app loads it on its first fetch.
 */
package com.mivolix.palmcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.activity.BabyInformationActivity;
import com.mivolix.palmcon.activity.FriendActivity;
import com.mivolix.palmcon.activity.PersonalDataActivity;
import com.mivolix.palmcon.main.MainActivity;
import com.mivolix.palmcon.utils.JsonUtils;

import server.StandInServer;

/** The me tab and the screens it opens: personal data, avatar, city picker, baby info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ProfileTest {
    @Rule
    public final AppHost.Finish finish = new AppHost.Finish();

    /**
     * JUnit builds a new ProfileTest for each test method, so every test gets its own AppHost.
     */
    final AppHost host = new AppHost();

    void personalData(String phone, boolean kindergarten) {
        // uidOf gives a negative value for an unknown phone, so the account is created only once
        // and later calls with the same phone reuse it;
        // ageBeforeABirthdayLaterThisMonthCountsElevenMonths relies on this after posting a baby
        // record for an account it made itself.
        int uid = StandInServer.uidOf(phone) < 0 ? AppHost.newUser(phone, "abc123") : StandInServer.uidOf(phone);
        // Set before logging in so the app sees user type 5 from the start; the tests that open
        // the baby-information row pass true.
        if (kindergarten) StandInServer.setUserType(uid, 5);
        host.login(phone, "abc123");
        host.launch(MainActivity.class, new Intent());
        host.tap("我的", -1);
        host.tap("me_personal", -1);
        // Fails here if the row did not open the personal-data screen, so callers can assume they
        // are on it.
        assertTrue(host.current() instanceof PersonalDataActivity);
    }

    String text(String key) {
        return ((TextView) host.find(key)).getText().toString();
    }

    String user(String phone) {
        // Posts the account and password with loginType 1 and takes the reply's data member, whose
        // user and baby members are read as JSON strings.
        String data = JsonUtils.getStringValue(AppHost.post(1006, "{\"account\":\"" + phone + "\",\"password\":\"abc123\",\"loginType\":1}"), "data");
        // Escaped slashes are turned back into plain ones, so a URL such as the avatar's icon can
        // be matched with a plain contains check.
        return (JsonUtils.getStringValue(data, "user") + JsonUtils.getStringValue(data, "baby")).replace("\\/", "/");
    }

    void save(String toast) {
        host.tap("保存", -1);
        host.waitFor(2);
        // String.valueOf turns a missing toast into "null", so the assert fails with a message
        // instead of a NullPointerException; the two-second wait lets the request answer first.
        assertEquals(toast, String.valueOf(host.newToast()));
    }

    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // Opaque colour with red 0x33 and blue 0xcc; the avatar check allows for JPEG drift by
        // only asking for red below 0x50 and blue above 0xb0.
        b.eraseColor(0xff3366cc);
        return b;
    }

    @Test
    public void mePageShowsProfileAndOpensScreens() {
        int uid = AppHost.newUser("13900100101", "abc123");
        StandInServer.setUserType(uid, 5);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two lowercase hex digits: Formatter widens a negative Byte by 256, so
        // -1 prints as ff rather than ffffffff.
        for (byte x : jpg.toByteArray()) hex.append(String.format("%02x", x));
        // The hex JPEG is uploaded as type 4, and the reply's data.sourceUrl becomes the icon set
        // on the profile just below.
        String icon = JsonUtils.getStringValue(JsonUtils.getStringValue(AppHost.post(3001, "{\"type\":4,\"format\":\"jpg\",\"data\":\"" + hex + "\"}"), "data"), "sourceUrl");
        AppHost.post(1008, "{\"uid\":" + uid + ",\"alias\":\"乐乐妈1010\",\"userIcon\":\"" + icon + "\"}");
        // The baby record gives the me page an alias to show after its 宝宝： prefix.
        AppHost.post(1012, "{\"uid\":" + uid + ",\"alias\":\"乐乐\",\"gender\":2,\"birthday\":1500000000}");
        host.login("13900100101", "abc123");
        host.launch(MainActivity.class, new Intent());
        host.tap("我的", -1);
        // The wait lets the me tab fetch the profile and load the avatar before they are read.
        host.waitFor(2);
        assertEquals("乐乐妈1010", text("me_alias"));
        assertEquals("宝宝：乐乐", text("me_baby"));
        // Samples one pixel well inside the avatar; the assert message is that pixel in hex, so a
        // failed colour check shows what was drawn.
        int pixel = ((BitmapDrawable) ((ImageView) host.find("me_avatar")).getDrawable()).getBitmap().getPixel(40, 40);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 0x50 && Color.blue(pixel) > 0xb0);
        host.tap("me_personal", -1);
        assertTrue(host.current() instanceof PersonalDataActivity);
        host.back();
        host.tap("me_friends", -1);
        assertTrue(host.current() instanceof FriendActivity);
        // The friends screen must receive position 1 in its intent; the -1 default makes a missing
        // extra fail.
        assertEquals(1, host.current().getIntent().getIntExtra("position", -1));
    }

    @Test
    public void personalDataSaveReachesServer() {
        personalData("13900100102", false);
        host.type("et_nick", "小明爸爸1010");
        host.tap("rl_pd_cityId", -1);
        host.waitFor(1);
        // Province row 2, then city row 1, then district row 1, each level loading during a
        // one-second wait; the three picks show joined with dashes.
        host.tap("listView", 2);
        host.waitFor(1);
        host.tap("listView", 1);
        host.waitFor(1);
        host.tap("listView", 1);
        assertEquals("广东-广州-白云区", text("tv_pd_areaId"));
        host.tap("rl_pd_identityId", -1);
        host.tap("ll_state_mather", -1);
        // This Save closes the identity chooser; save below then taps the page's own Save to send
        // the profile.
        host.tap("保存", -1);
        assertEquals("妈妈", text("tv_pd_usertypeId"));
        save("设置成功");
        String u = user("13900100102");
        // Choosing the mother entry is stored as userType 2, next to the new alias.
        assertTrue(u, u.contains("\"alias\":\"小明爸爸1010\"") && u.contains("\"userType\":2"));
        assertTrue(u, u.contains("\"province\":\"广东\",\"city\":\"广州\",\"district\":\"白云区\""));
    }

    @Test
    public void userTypeStaysWhenSavedUnchanged() {
        personalData("13900240003", false);
        host.tap("rl_pd_identityId", -1);
        host.tap("ll_state_mather", -1);
        host.tap("保存", -1);
        // The chooser is reopened and confirmed without a new pick; the label must still read 妈妈
        // rather than reset.
        host.tap("rl_pd_identityId", -1);
        host.tap("保存", -1);
        assertEquals("妈妈", text("tv_pd_usertypeId"));
    }

    @Test
    public void avatarIsCroppedUploadedAndSaved() throws Exception {
        personalData("13900100103", false);
        host.tap("iv_pd_iconId", -1);
        host.tap("从相册选择", -1);
        Activity a = host.current();
        // host.external lists intents sent outside the app, newest last; choosing the album must
        // send ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, host.external.get(host.external.size() - 1).getAction());
        // The gallery's reply is handed straight to the waiting activity as a content URI; pump
        // then lets it react by starting the crop.
        shadowOf(a).receiveResult(host.external.get(host.external.size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        host.pump();
        Intent crop = host.external.get(host.external.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(320, crop.getIntExtra("outputX", 0));
        // The cropped bitmap comes back in the data extra; the three-second wait covers the
        // upload, after which the icon URL sits in shared preferences.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
        host.waitFor(3);
        String icon = AbSharedUtil.getString(a, "user_userIcon");
        assertTrue(icon, icon.startsWith("http://"));
        // Fetching the URL shows the server kept the uploaded bytes, not just a name.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(icon).openConnection();
        assertTrue(c.getInputStream().readAllBytes().length > 0);
        // A city is chosen because a profile without one is refused on save, as personalDataChecks
        // shows.
        host.tap("rl_pd_cityId", -1);
        host.waitFor(1);
        host.tap("listView", 1);
        host.waitFor(1);
        host.tap("listView", 1);
        host.waitFor(1);
        host.tap("listView", 1);
        save("设置成功");
        // This match depends on user having unescaped the slashes in the server's JSON.
        assertTrue(user("13900100103").contains("\"userIcon\":\"" + icon + "\""));
    }

    @Test
    public void cityPickerLevelsAndSearch() {
        personalData("13900100104", false);
        host.tap("rl_pd_cityId", -1);
        host.waitFor(1);
        // One ListView serves all three levels, so this reference is still the one checked at the
        // district level.
        ListView list = (ListView) host.find("listView");
        host.find("选择省份");
        // Seven provinces in all; each type replaces the search text, so 江, x and z are separate
        // searches giving 3, 1 and 2 rows.
        assertEquals(7, list.getCount());
        host.type("editText", "江");
        assertEquals(3, list.getCount());
        host.type("editText", "x");
        assertEquals(1, list.getCount());
        host.type("editText", "z");
        assertEquals(2, list.getCount());
        // The adapter is asked directly for row 1's view, which must carry the letter header Z.
        assertEquals("Z", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.city_letter)).getText());
        host.tap("listView", 1);
        host.waitFor(1);
        host.find("选择城市");
        host.type("editText", "宁");
        host.tap("listView", 1);
        host.waitFor(1);
        host.find("选择区域");
        host.type("editText", "h");
        assertEquals(2, list.getCount());
        host.tap("listView", 1);
        // The picks show joined with dashes, while only the district is kept under the temp_aera
        // preference.
        assertEquals("浙江-宁波-海曙区", text("tv_pd_areaId"));
        assertEquals("海曙区", AbSharedUtil.getString(host.current(), "temp_aera"));
    }

    @Test
    public void babyInfoSavedWith1012() {
        personalData("13900100105", true);
        host.tap("rl_pd_stateId", -1);
        assertTrue(host.current() instanceof BabyInformationActivity);
        host.type("et_bi_nickId", "豆豆");
        host.tap("ll_bi_sexId", -1);
        // Row 1 of the sex list shows as 公主 and is sent as gender 2, as the server check below
        // expects.
        host.tap("list", 1);
        assertEquals("公主", text("tv_bi_sexId"));
        // Reopening the list must show the earlier pick checked; back then closes it.
        host.tap("ll_bi_sexId", -1);
        assertEquals(1, ((ListView) host.find("list")).getCheckedItemPosition());
        host.back();
        // Two years before the current year keeps the birthday in the past, so the date check
        // passes.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 2;
        host.tap("ll_bi_brithdayId", -1);
        host.tap(year + "年", -1);
        host.tap("tv_bi_commitId", -1);
        host.waitFor(2);
        assertEquals("保存成功", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof PersonalDataActivity);
        assertTrue(text("tv_pd_stateId"), text("tv_pd_stateId").contains("岁"));
        String u = user("13900100105");
        // The stored birthday must equal the value the app kept under baby_birthday.
        assertTrue(u, u.contains("\"alias\":\"豆豆\",\"gender\":2") && u.contains("\"birthday\":" + AbSharedUtil.getLong(host.current(), "baby_birthday")));
        host.back();
        // Back on the me tab, the baby line carries the new alias.
        assertEquals("宝宝：豆豆", text("me_baby"));
    }

    @Test
    public void ageBeforeABirthdayLaterThisMonthCountsElevenMonths() {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -2);
        // Two years ago plus one day: the second birthday has not come yet, so the age is 1 year
        // 11 months, not 2 years.
        born.add(Calendar.DAY_OF_MONTH, 1);
        int uid = AppHost.newUser("13900100110", "abc123");
        AppHost.post(1012, "{\"uid\":" + uid + ",\"alias\":\"豆豆\",\"gender\":2,\"birthday\":" + born.getTimeInMillis() / 1000 + "}");
        personalData("13900100110", true);
        // As loaded from the server the age has a space after 宝宝; after committing the baby screen
        // unchanged it shows without one.
        assertEquals("宝宝 1岁11个月", text("tv_pd_stateId"));
        host.tap("rl_pd_stateId", -1);
        host.tap("tv_bi_commitId", -1);
        host.waitFor(2);
        assertEquals("宝宝1岁11个月", text("tv_pd_stateId"));
    }

    @Test
    public void meTabShowsWhoLoggedInFromTheCircleTab() {
        int uid = AppHost.newUser("13900100108", "abc123");
        host.launch(MainActivity.class, new Intent());
        // Never logged in through host.login; the circle tab's edit icon leads to the login form
        // typed into below.
        host.tap("圈子", -1);
        host.tap("global_iv_edit", -1);
        host.type("et_login_phoneId", "13900100108");
        host.type("et_login_passwordId", "abc123");
        host.tap("tv_login_loginId", -1);
        host.waitFor(2);
        host.tap("我的", -1);
        // A user with no alias set shows as 用户 followed by the uid.
        assertEquals("用户" + uid, text("me_alias"));
    }

    @Test
    public void personalDataChecks() {
        // Another account takes this alias first, so reusing it must be refused.
        AppHost.post(1008, "{\"uid\":" + AppHost.newUser("13900100106", "abc123") + ",\"alias\":\"重名1010\"}");
        int uid = AppHost.newUser("13900100107", "abc123");
        // This user gets a city up front, so only the nickname can make its saves fail.
        AppHost.post(1008, "{\"uid\":" + uid + ",\"province\":\"北京\",\"city\":\"北京\",\"district\":\"东城区\"}");
        personalData("13900100107", false);
        host.type("et_nick", "");
        save("昵称不能为空");
        host.type("et_nick", "重名1010");
        save("昵称已存在！");
        // The refused names leave the default 用户 alias on the server.
        assertTrue(user("13900100107").contains("\"alias\":\"用户"));
        host.back();
        // A second account with no city; back has returned to the me tab, so after logging in the
        // personal row can be tapped directly.
        AppHost.newUser("13900100108", "abc123");
        host.login("13900100108", "abc123");
        host.tap("me_personal", -1);
        assertEquals("请选择", text("tv_pd_areaId"));
        save("城市不能为空");
    }

    @Test
    public void babyInfoChecks() {
        personalData("13900100109", true);
        host.tap("rl_pd_stateId", -1);
        host.tap("tv_bi_commitId", -1);
        // Each commit reports the first field still missing: nickname, then sex, then birthday,
        // then a birthday two years ahead of today.
        assertEquals("宝贝昵称不能为空", String.valueOf(host.newToast()));
        host.type("et_bi_nickId", "豆豆");
        host.tap("tv_bi_commitId", -1);
        assertEquals("宝贝性别不能为空", String.valueOf(host.newToast()));
        host.tap("ll_bi_sexId", -1);
        host.tap("list", 0);
        host.tap("tv_bi_commitId", -1);
        assertEquals("宝贝生日不能为空", String.valueOf(host.newToast()));
        host.tap("ll_bi_brithdayId", -1);
        host.tap((Calendar.getInstance().get(Calendar.YEAR) + 2) + "年", -1);
        host.tap("tv_bi_commitId", -1);
        assertEquals("所选生日不应大于当前日期", String.valueOf(host.newToast()));
        assertTrue(host.current() instanceof BabyInformationActivity);
    }

    @Test
    public void birthdayPickerClosesEachTime() {
        personalData("13900240004", true);
        host.tap("rl_pd_stateId", -1);
        // Run twice so the picker must close again when opened a second time, not only the first.
        for (int i = 0; i < 2; i++) {
            host.tap("ll_bi_brithdayId", -1);
            host.tap("ll_winddow", -1);
            host.waitFor(1);
            assertEquals(android.view.View.GONE, host.current().findViewById(R.id.ll_data_picker).getVisibility());
        }
    }
}
