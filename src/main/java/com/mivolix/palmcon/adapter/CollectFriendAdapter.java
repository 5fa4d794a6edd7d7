/*
 * Supplies rows built from item_collect for a list of CollectGoodFriend entries, caching the row's
 * checkbox, CircleImageView and three text views in a holder kept as the view tag. A recycled row
 * hands back its tagged holder instead of repeating the findViewById calls. The adapter registers
 * itself as the click listener of each newly built row, so row clicks reach its onClick. The
 * constructor sets up an a_2 instance, passing 72 to both e and f and ic_touxiang to a, b and c.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ab.e.a_2;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.customview.CircleImageView;
import com.mivolix.palmcon.model.CollectGoodFriend;

import java.util.List;

public class CollectFriendAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CollectGoodFriend> friends;
    private Context context;
    private a_2 imageLoader = null; //头像图片加载器

    public CollectFriendAdapter(Context context, List<CollectGoodFriend> friends) {
        this.context = context;
        this.friends = friends;
        imageLoader = new a_2(context);
        imageLoader.e(72);
        imageLoader.f(72);
        imageLoader.a(R.drawable.ic_touxiang);
        imageLoader.b(R.drawable.ic_touxiang);
        imageLoader.c(R.drawable.ic_touxiang);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached for it through a
        // list view.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectFriendViewHolder holder = null;
        if (view == null) {
            holder = new CollectFriendViewHolder();
            // View.inflate is given a null root, so the row's own root layout params are not
            // applied from a parent.
            view = View.inflate(context, R.layout.item_collect, null);
            holder.checkBox = (CheckBox)view.findViewById(R.id.cb_select);
            holder.avatar = (CircleImageView)view.findViewById(R.id.civ_head_image);
            holder.babyNick = (TextView)view.findViewById(R.id.tv_badynick);
            holder.nick = (TextView)view.findViewById(R.id.tv_nick);
            holder.time = (TextView)view.findViewById(R.id.tv_time);
            // Set only when the row is first created; a recycled row is the same view object and
            // keeps this listener.
            view.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (CollectFriendViewHolder)view.getTag();
        }
        return view;
    }

    @Override
    public void onClick(View view) {

    }
    static public class CollectFriendViewHolder{
        CheckBox checkBox;
        CircleImageView avatar;
        TextView babyNick;
        TextView nick;
        TextView time;
    }
}
