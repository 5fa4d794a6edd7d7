/*
 * Stores ExperienceLook's access state from the open-time reply, then always loads the video list,
 * on failure as well.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivolix.palmcon.model.OpenTime;
import com.mivolix.palmcon.utils.JsonUtils;

class OpenTimeCallback extends com.ab.d.i
{
    final ExperienceLook owner;

    OpenTimeCallback(ExperienceLook owner)
    {
        super();
        this.owner = owner;
    }

    public void onSuccess(int statusCode, String content)
    {
        // The fields hold reply values under their existing names: pageIndex takes "bls" and
        // pageSize takes "code", and ExperienceItemClickListener tests both.
        owner.pageIndex = JsonUtils.getIntField(content, "bls");
        owner.pageSize = JsonUtils.getIntField(content, "code");
        String data = JsonUtils.getStringValue(content, "data");
        if (data != null && !TextUtils.isEmpty(data))
        {
            Gson gson = new Gson();
            owner.openTime = gson.fromJson(data, OpenTime.class);
            // params is set before loadVideos runs; VideoListCallback later hands it to the
            // adapter.
            owner.params = owner.openTime.now_list;
            (new LoadDateThread(this)).start();
        }
        owner.loadVideos();
    }

    /**
     * On failure, pageIndex, pageSize and openTime keep their previous values.
     */
    public void onFailure(int statusCode, String content)
    {
        owner.loadVideos();
    }
}
