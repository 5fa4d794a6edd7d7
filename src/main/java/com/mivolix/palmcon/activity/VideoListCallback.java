/*
 * Turns the video-list reply into ExperienceLook's items and binds them to the grid.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.adapter.VideoListAdapter;
import com.mivolix.palmcon.model.VideoItem;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class VideoListCallback extends com.ab.d.i
{
    final ExperienceLook owner;

    VideoListCallback(ExperienceLook owner)
    {
        super();
        this.owner = owner;
    }

    public void onSuccess(int statusCode, String content)
    {
        String msg = JsonUtils.getStringValue(content, "msg");
        // Success is recognised by the exact msg text rather than by a code, so any other text
        // leaves videoItems as it was.
        if (msg.equals("获取成功"))
        {
            String data = JsonUtils.getStringValue(content, "data");
            owner.videoItems = (ArrayList<VideoItem>) AbJsonUtil.fromJson(data, new VideoListTypeToken(
                    this));
        }
        // The adapter is rebuilt on every successful reply, using the earlier list if parsing was
        // skipped, and receives the params that OpenTimeCallback stored.
        owner.adapter = new VideoListAdapter(owner, owner.videoItems, owner.params);
        owner.gridView.setAdapter(owner.adapter);
        owner.refreshView.b();
    }

    /**
     * A failed request leaves the grid and the refresh view untouched.
     */
    public void onFailure(int statusCode, String content)
    {
    }
}
