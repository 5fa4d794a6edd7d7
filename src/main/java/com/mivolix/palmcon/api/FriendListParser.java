/*
 * Builds Friends records for the requested usernames from a reply whose "data" field is a JSON
 * object keyed by username. Each entry supplies alias and an optional userIcon, and the result
 * follows the order of usernames.
 */
package com.mivolix.palmcon.api;

import com.easemob.chatuidemo.domain.Friends;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivolix.palmcon.utils.JsonUtils;

class FriendListParser implements com.mivolix.palmcon.api.ResponseParsers.ResponseParser {
	final ApiClient2 owner;
	private final List usernames;

	FriendListParser(ApiClient2 owner, List usernames) {
		this.owner = owner;
		this.usernames = usernames;
	}

	@Override
	public ArrayList<Friends> parse(int messageId, String message) {
		String data = JsonUtils.getStringValue(message, "data");
		ArrayList<Friends> map = new ArrayList<>();

		for(int i = 0 ; i < usernames.size(); i++) {
			Friends friend = new Friends();
			
			try {
				// data is parsed again for each username. A missing entry or a missing alias
				// throws JSONException, which is logged and skipped: usernames [a, b] with data
				// {"a":{"alias":"A"}} yield one Friends for a.
				JSONObject map2 = (new JSONObject(data)).getJSONObject((String)usernames.get(i));
				String alias = map2.getString("alias");
				if (map2.has("userIcon")) {
					friend.setUserIcon(map2.getString("userIcon"));
				}
				
				friend.setUsername((String)usernames.get(i));
				friend.setAlias(alias);
				map.add(friend);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        return map;
	}
}
