/*
 * Parses a user-profile reply and caches that user's alias and icon in MapStore under the username
 * given at construction. It reads the "data" string, parses it as a JSON object and looks up the
 * entry keyed by that username. It returns null in every case, so its only effect is the MapStore
 * update.
 */
package com.mivolix.palmcon.api;

import com.easemob.chatuidemo.domain.Friends;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivolix.palmcon.utils.JsonUtils;
import com.mivolix.palmcon.utils.MapStore;

/**
 * 解析用户资料，保存该用户的昵称和头像
 */
class ProfileFetchListener implements ResponseParsers.ResponseParser {
    final ApiClient2 owner;
    private final String username;

    ProfileFetchListener(ApiClient2 owner, String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public ArrayList<Friends> parse(int postOrder, String value) {
        String data = JsonUtils.getStringValue(value, "data");
        try {
            JSONObject obj = new JSONObject(data).getJSONObject(username);
            String alias = obj.getString("alias");
            String userIcon = obj.getString("userIcon");

            MapStore.putNick(username, alias);
            MapStore.putAvatar(username, userIcon);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
