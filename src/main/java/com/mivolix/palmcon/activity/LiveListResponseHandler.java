/*
 * Loads LiveListActivity's school list. When the reply's msg is 获取成功, it parses data into
 * schoolList. After that it always rebuilds the adapter and sets it on the list view. A failure
 * does nothing.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.adapter.SchoolListAdapter;
import com.mivolix.palmcon.utils.JsonUtils;

class LiveListResponseHandler extends com.ab.d.i {
    final LiveListActivity activity;

    LiveListResponseHandler(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        String msg = JsonUtils.getStringValue(content, "msg");
        String data = JsonUtils.getStringValue(content, "data");
        // Success is decided by the exact msg text. With any other msg, schoolList keeps its
        // previous value, and the new adapter is still built from it.
        if (msg.equals("获取成功")) {
            SchoolListTypeToken listTypeToken = new SchoolListTypeToken(this);
            activity.schoolList = AbJsonUtil.fromJson(data, listTypeToken);
        }
        activity.adapter = new SchoolListAdapter(activity, activity.schoolList);
        activity.listView.setAdapter(activity.adapter);
        activity.pullRefreshView.b();
    }

    @Override
    public void onFailure(int statusCode, String content) {

    }
}
