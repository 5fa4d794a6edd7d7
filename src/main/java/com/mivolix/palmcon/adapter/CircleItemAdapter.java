/*
 * Binds a list of CircleItem posts to list rows. Each row shows the author, time, text, label tags
 * and four counter checkboxes, plus one media area chosen by type: 2 is a single picture or a
 * grid, 3 a MusicView, 4 a VideoView. Rows are recycled through ViewHolder, and every clickable
 * child carries its row position as a tag so one onClick can look up the item. Praise and collect
 * clicks call postApi.votePost with a handler that receives the box and the item, and other clicks
 * open activities.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.AttentionActivity;
import com.mivolix.palmcon.activity.CommentActivity;
import com.mivolix.palmcon.activity.LoginActivity;
import com.mivolix.palmcon.activity.ShowPictureActivity;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.media.MusicView;
import com.mivolix.palmcon.media.VideoView;
import com.mivolix.palmcon.model.CircleItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleItemAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The list is held by reference, not copied, so changes the caller makes to it show up once
     * the adapter is told the data changed.
     */
    Context context;
    List<CircleItem> items;
    ApiClient2 postApi;
    /**
     * When mode is 2, clicks on the avatar or nickname do nothing. Any other mode opens
     * AttentionActivity.
     */
    private int mode;
    /**
     * The screen width minus the common 16dp margin. Single pictures are scaled to this width, and
     * grid cells are a third of it.
     */
    private int imageMaxWidth;
    private com.ab.e.a_2 picLoader;
    private com.ab.e.a_2 avatarLoader;
    /**
     * createTime holds seconds, so getView multiplies it by 1000 before formatting it to the
     * minute.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CircleItemAdapter(Context context, List<CircleItem> items, int mode, ListView listView) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        postApi = new ApiClient2(context);
        imageMaxWidth = AbAppUtil.getDisplayMetrics(context).widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.common_margin_16dp);
        picLoader = new com.ab.e.a_2(context);
        picLoader.a(R.drawable.pic_loading);
        picLoader.b(R.drawable.pic_error);
        picLoader.c(R.drawable.pic_error);
        avatarLoader = new com.ab.e.a_2(context);
        avatarLoader.e(72);
        avatarLoader.f(72);
        avatarLoader.a(R.drawable.ic_touxiang);
        avatarLoader.b(R.drawable.ic_touxiang);
        avatarLoader.c(R.drawable.ic_touxiang);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child listeners are attached only once. Recycled rows keep
        // those listeners and just get fresh tags below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_comment, parent, false);
            holder = new ViewHolder();
            holder.userInfoLayout = convertView.findViewById(R.id.iv_headimg);
            holder.avatarView = (ImageView) holder.userInfoLayout;
            holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.videoView = (VideoView) convertView.findViewById(R.id.vv_video);
            holder.musicView = (MusicView) convertView.findViewById(R.id.mv_sound);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.picturesView = (GridView) convertView.findViewById(R.id.gv_pictures);
            holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags);
            holder.praiseBox = (CheckBox) convertView.findViewById(R.id.cb_praise);
            holder.shareBox = (CheckBox) convertView.findViewById(R.id.cb_share);
            holder.collectBox = (CheckBox) convertView.findViewById(R.id.cb_collect);
            holder.commentBox = (CheckBox) convertView.findViewById(R.id.cb_comment);
            holder.avatarView.setOnClickListener(this);
            holder.nicknameView.setOnClickListener(this);
            holder.pictureView.setOnClickListener(this);
            holder.praiseBox.setOnClickListener(this);
            holder.collectBox.setOnClickListener(this);
            holder.commentBox.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CircleItem item = items.get(position);
        // Tags are reset on every bind because a recycled row may now stand for a different
        // position, and onClick finds its item through this tag.
        holder.userInfoLayout.setTag(position);
        holder.nicknameView.setTag(position);
        holder.pictureView.setTag(position);
        holder.praiseBox.setTag(position);
        holder.collectBox.setTag(position);
        holder.commentBox.setTag(position);
        // The long-click listener is replaced on every bind so it always acts on the row's current
        // item and holder.
        convertView.setOnLongClickListener(new DeleteLongClickListener(this, item, holder));

        avatarLoader.a(holder.avatarView, item.getUserIcon());
        holder.nicknameView.setText(item.getAlias());
        holder.timeView.setText(formatter.format(new Date(item.getCreateTime() * 1000L)));
        holder.titleView.setText(item.getPostText());
        // The tag area is cleared first because a recycled row still holds the previous item's tag
        // views.
        holder.tagsLayout.removeAllViews();
        if (!TextUtils.isEmpty(item.getLabel())) {
            // The label is split on '|', so "a|b" yields two views, #a# and #b#, each with an 8dp
            // left margin.
            for (String tag : item.getLabel().split("\\|")) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(context.getResources().getColor(R.color.text_color_common_blue));
                textView.setText("#" + tag + "#");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins((int) AbViewUtil.dip2px(context, 8), 0, 0, 0);
                holder.tagsLayout.addView(textView, lp);
            }
        }
        holder.praiseBox.setText(String.valueOf(item.getPraise()));
        // Once praised (isPraise 1), the box shows as checked and is made unclickable, so a praise
        // cannot be withdrawn from the list.
        holder.praiseBox.setChecked(item.getIsPraise() == 1);
        holder.praiseBox.setClickable(item.getIsPraise() != 1);
        holder.shareBox.setText(String.valueOf(item.getShare()));
        holder.collectBox.setText(String.valueOf(item.getFavorite()));
        holder.collectBox.setChecked(item.getIsFavorite() == 1);
        // The collect box is made clickable again on every bind because onClick disables it while
        // a vote request is pending.
        holder.collectBox.setClickable(true);
        holder.commentBox.setText(String.valueOf(item.getComment()));
        // The comment box is never shown as checked, because it acts as a button.
        holder.commentBox.setChecked(false);

        // A grid is used only for more than one URL. A type 2 item with a null, empty or
        // single-entry list uses the single picture view and its picUrl.
        boolean several = item.getPicUrls() != null && item.getPicUrls().size() > 1;
        holder.pictureView.setVisibility(item.getType() == 2 && !several ? View.VISIBLE : View.GONE);
        holder.picturesView.setVisibility(item.getType() == 2 && several ? View.VISIBLE : View.GONE);
        holder.musicView.setVisibility(item.getType() == 3 ? View.VISIBLE : View.GONE);
        holder.videoView.setVisibility(item.getType() == 4 ? View.VISIBLE : View.GONE);
        switch (item.getType()) {
            case 2:
                if (several) {
                    // Cells are a third of imageMaxWidth, so 990 px gives 330 by 330. The grid has
                    // (n + 2) / 3 rows, which is n divided by three rounded up, so 4 URLs give 2
                    // rows and 9 give 3.
                    int cell = imageMaxWidth / 3;
                    holder.picturesView.setAdapter(new ImageListAdapter(context, item.getPicUrls(), cell, cell));
                    holder.picturesView.setOnItemClickListener(new PicUrlItemClickListener(this, item));
                    // A grid in a list row measures one row only, so its height is set for all rows.
                    holder.picturesView.getLayoutParams().height = (item.getPicUrls().size() + 2) / 3 * cell;
                    break;
                }
                // Width and height stay at 0 when either dimension is not positive. Otherwise the
                // height keeps the picture's aspect at full width, so an 800 by 600 picture with
                // imageMaxWidth 1000 gives 1000 by 750.
                int scaleWidth = 0, scaleHeight = 0;
                if (item.getPicWidth() > 0 && item.getPicHeight() > 0) {
                    scaleWidth = imageMaxWidth;
                    scaleHeight = scaleWidth * item.getPicHeight() / item.getPicWidth();
                }
                // Pictures taller than 2048 px keep their aspect with FIT_CENTER. All others are
                // stretched to fill the view with FIT_XY.
                holder.pictureView.setScaleType(item.getPicHeight() > 2048 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
                picLoader.e(scaleWidth);
                picLoader.f(scaleHeight);
                picLoader.a(holder.pictureView, item.getPicUrl());
                break;
            case 3:
                // Music and video views get the row position, the source URL and picUrl, which
                // they use as the first frame.
                holder.musicView.setPosition(position);
                holder.musicView.setSourceUrl(item.getSourceUrl());
                holder.musicView.setFirstFrame(item.getPicUrl());
                break;
            case 4:
                holder.videoView.setPosition(position);
                holder.videoView.setSourceUrl(item.getSourceUrl());
                holder.videoView.setFirstFrame(item.getPicUrl());
                break;
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Every view wired to this listener carries its row position as an Integer tag set in
        // getView.
        CircleItem item = items.get((Integer) v.getTag());
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_headimg:
            case R.id.tv_nickname:
                if (mode != 2) {
                    intent = new Intent(context, AttentionActivity.class);
                    intent.putExtra("CIRCLE_ITEM", item);
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_picture:
                // When a URL list is present, the click is handed to a PicUrlClickListener for
                // index 0. Otherwise the single picUrl is opened directly.
                if (item.getPicUrls() != null && item.getPicUrls().size() > 0) {
                    new PicUrlClickListener(this, item, 0).onClick(v);
                } else {
                    openImagePager(0, new String[]{item.getPicUrl()});
                }
                break;
            case R.id.cb_comment:
                ((CheckBox) v).setChecked(false);
                intent = new Intent(context, CommentActivity.class);
                intent.putExtra("CIRCLE_ITEM", item);
                context.startActivity(intent);
                break;
            case R.id.cb_praise:
            case R.id.cb_collect:
                CheckBox box = (CheckBox) v;
                // For a logged-out user the automatic toggle is undone and LoginActivity opens,
                // and no request is sent.
                if (!AbSharedUtil.getBoolean(context, "isLogin", false)) {
                    box.setChecked(!box.isChecked());
                    context.startActivity(new Intent(context, LoginActivity.class));
                    break;
                }
                int uid = AbSharedUtil.getInt(context, "user_uid");
                // The box is disabled so repeated taps cannot send another vote while this one is
                // in flight.
                box.setClickable(false);
                if (v.getId() == R.id.cb_praise) {
                    postApi.votePost(uid, item.getPostId(), 1, new PraiseResponseHandler(this, box, item), true);
                } else if (item.getIsFavorite() == 1) {
                    postApi.votePost(uid, item.getPostId(), 33, new UnfavoriteResponseHandler(this, box, item), true);
                } else {
                    postApi.votePost(uid, item.getPostId(), 3, new FavoriteResponseHandler(this, box, item), true);
                }
                break;
        }
    }

    /**
     * Only urls[position] is sent to ShowPictureActivity, and a position outside the array throws.
     */
    void openImagePager(int position, String[] urls) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putExtra("url", urls[position]);
        context.startActivity(intent);
    }

    /**
     * Holds a row's child views so that findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        View userInfoLayout;
        ImageView avatarView, pictureView;
        GridView picturesView;
        TextView nicknameView, timeView, titleView;
        VideoView videoView;
        MusicView musicView;
        LinearLayout tagsLayout;
        CheckBox praiseBox, shareBox, collectBox, commentBox;
    }
}
