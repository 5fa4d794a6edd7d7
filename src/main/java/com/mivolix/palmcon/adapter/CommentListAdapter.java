/*
 * Shows CommentItem objects as rows of the commentlist layout, each with comment text, an alias
 * and an avatar. Rows are recycled through a holder stored in the view tag. Every getView call
 * rebinds all three views from the comment at that position, so a reused row never keeps text or
 * an image from its previous comment. Avatars with a URL go through a single a_2 instance
 * configured in the constructor.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.e.a_2;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.CommentItem;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private Context context;
    private List<CommentItem> comments;
    private a_2 imageLoader = null; //头像图片加载器

    public CommentListAdapter(Context context, List<CommentItem> comments) {
        this.context = context;
        this.comments = comments;
        // Created once per adapter and shared by all rows, so its settings apply to every avatar
        // request.
        imageLoader = new a_2(context);
        imageLoader.e(72);
        imageLoader.f(72);
        imageLoader.a(R.drawable.ic_touxiang);
        imageLoader.b(R.drawable.ic_touxiang);
        imageLoader.c(R.drawable.ic_touxiang);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (null == convertView) {
            // Inflated with a null parent, so the row's root layout params come from defaults, not
            // from the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.commentlist, null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.content = (TextView) convertView.findViewById(R.id.comment);
            holder.alias = (TextView) convertView.findViewById(R.id.commentname);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        CommentItem comment = comments.get(position);
        holder.content.setText(comment.getContent());
        holder.alias.setText(comment.getAlias());
        // The avatar is requested only for a non-null, non-empty icon URL; otherwise the default
        // avatar replaces whatever a recycled row still shows.
        if (null != comment.getUserIcon() && !comment.getUserIcon().equals("")) {
            imageLoader.a(holder.avatar, null, comment.getUserIcon());
        } else {
            holder.avatar.setImageResource(R.drawable.ic_touxiang);
        }
        return convertView;
    }

    static class CommentViewHolder {
        ImageView avatar;
        TextView alias;
        TextView content;
    }
}
