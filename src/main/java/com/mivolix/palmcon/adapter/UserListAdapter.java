/*
 * Binds CircleItem entries to commentlist rows, showing each alias and an avatar fetched from the
 * item's user icon address. One com.ab.e.a_2 instance is set up once in the constructor and serves
 * every row. The comment text of each row is always set empty.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.CircleItem;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private Context context;
    private List<CircleItem> items;
    private com.ab.e.a_2 avatarLoader;

    public UserListAdapter(Context context, List<CircleItem> items) {
        this.context = context;
        this.items = items;
        // A single loader object is reused by every getView call. The numbers and drawables below
        // are applied once, before any row is bound.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list offers no recycled view. Every field must therefore
        // be set on each call, including the comment text, which is cleared so a recycled row
        // shows nothing there.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.commentlist, parent, false);
        }
        CircleItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.commentname)).setText(item.getAlias());
        ((TextView) convertView.findViewById(R.id.comment)).setText("");
        avatarLoader.a((ImageView) convertView.findViewById(R.id.iv_head), item.getUserIcon());
        return convertView;
    }
}
